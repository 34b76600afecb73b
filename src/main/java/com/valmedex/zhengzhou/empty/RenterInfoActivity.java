/*
 * Lists the contracts tied to one tenant of one house, in the same way as the owner screen.
 * onCreate reads type, the house id and tenantId, initView binds an OwnerInfoAdapter in "renter"
 * mode to an empty list, and initData posts the tenant lookup. The response is parsed with the
 * owner bean, so both endpoints are read as the same shape. The back arrow uses an inline listener
 * instead of the activity.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.OwnerInfoAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.OwnerInfoBean;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.app.houseKeeper.vo.GetContractListByTenantIdRequest;

public class RenterInfoActivity extends BaseActivity {

    private ImageView iv_title_left;
    private TextView tv_title_middle;
    private ListView lv_renter_info;
    private String tenantId;//租客ID
    private String id;//房源ID
    /**
     * The adapter is built on this list, and the success callback appends to it and re-sets it.
     */
    private List<OwnerInfoBean.Owner> list=new ArrayList<>();
    private OwnerInfoAdapter rentInfoAdapter;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_info);
        type=getIntent().getStringExtra("type");
        id=getIntent().getStringExtra("id");
        tenantId=getIntent().getStringExtra("tenantId");
        initView();
        initData();
    }

    private void initData() {
        // Apart from the tenant id, the request mirrors the owner lookup: device id, device type,
        // token and version from sp (each "" when not stored), plus the house id.
        GetContractListByTenantIdRequest req=new GetContractListByTenantIdRequest();
        req.setDeviceID(sp.getString("deviceID",""));
        req.setDeviceType(sp.getString("deviceType", ""));
        req.setToken(sp.getString("token", ""));
        req.setVersion(sp.getString("version", ""));
        req.setHouseId(id);
        req.setTenantId(tenantId);
        final String jsonString = JSONObject.toJSONString(req);
        String url="https://203.0.113.10:20005/api/houseKeeper/getContractListByTenantId";
        MyHttpRequest.sendNetVoRequest(mContext, url, jsonString, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("TAG","业主合同信息"+response);
                if(CommonUtils.isNull(response)){
                    showToast("返回的json为空");
                }else{
                    // The tenant response is parsed into OwnerInfoBean, the same class the owner
                    // screen uses.
                    OwnerInfoBean rentInfoBean = JSONObject.parseObject(response, OwnerInfoBean.class);

                        // The outcomes are errorMsg when success is false, a "no data" toast for
                        // null or empty data, and otherwise rows appended and the view refreshed.
                        if(rentInfoBean.success){
                            if(null!=rentInfoBean.data&&rentInfoBean.data.size()>0) {
                                list.addAll(rentInfoBean.data);
                                rentInfoAdapter.setData(list);
                                rentInfoAdapter.notifyDataSetChanged();
                            }else{
                                showToast("未查询到数据");
                            }
                        }else{
                            showToast(rentInfoBean.errorMsg);
                        }

                }
            }
        });
    }

    private void initView() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_middle = (TextView)findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("租客信息");
        lv_renter_info = (ListView)findViewById(R.id.lv_renter_info);
        // "renter" is passed as the adapter's mode, where the owner screen passes "owner".
        rentInfoAdapter = new OwnerInfoAdapter(mContext, list, "renter");
        lv_renter_info.setAdapter(rentInfoAdapter);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The body is left empty, so unlike the sibling screens this one does not register itself with
     * app.
     */
    @Override
    protected void addToList() {

    }
}
