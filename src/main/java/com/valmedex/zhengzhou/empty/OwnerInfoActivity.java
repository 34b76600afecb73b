/*
 * Lists the contracts tied to one owner of one house. onCreate reads the house id and owner id
 * extras, initView binds an OwnerInfoAdapter in "owner" mode to an empty list, and initData posts
 * the lookup request. The success callback fills that same list, so the adapter must exist before
 * initData runs.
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

import org.app.houseKeeper.vo.GetContractListByOwnerIdRequest;

public class OwnerInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;
    private TextView tv_title_middle;
    private String id;//房源ID
    private String OwnerId;//业主ID
    private ListView xlv_owner;//业主信息列表
    private int pageNum;
    /**
     * The adapter is built on this list, and the network callback appends to it and hands it back
     * to the adapter.
     */
    private List<OwnerInfoBean.Owner> ownerList=new ArrayList<>();//业主信息列表
    private OwnerInfoAdapter ownerInfoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onwer_info);
        id=getIntent().getStringExtra("id");//房源ID
        // The key is read as "OwnerId" with a capital O; a missing extra leaves null, which goes
        // into the request as it is.
        OwnerId = getIntent().getStringExtra("OwnerId");//业主ID
        initView();
        initData();
    }

    private void initData() {
        // The request carries device id, device type, token and version from sp, each defaulting
        // to "" when not stored, plus the house and owner ids.
        GetContractListByOwnerIdRequest req=new GetContractListByOwnerIdRequest();
        req.setDeviceID(sp.getString("deviceID",""));
        req.setDeviceType(sp.getString("deviceType", ""));
        req.setToken(sp.getString("token", ""));
        req.setVersion(sp.getString("version", ""));
        req.setHouseId(id);
        req.setOwnerId(OwnerId);
        // fastjson serialises the request, and only a success listener is passed, so this class
        // handles no failure path itself.
        String jsonString = JSONObject.toJSONString(req);
        String url="https://203.0.113.10:20005/api/houseKeeper/getContractListByOwnerId";
        MyHttpRequest.sendNetVoRequest(mContext, url, jsonString, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("TAG","业主合同信息"+response);
                // There are four outcomes: an empty response, success false (errorMsg shown),
                // success with null or empty data (a "no data" toast), or rows appended and the
                // list refreshed.
                if(CommonUtils.isNull(response)){
                    showToast("返回的json为空");
                }else{
                    OwnerInfoBean ownerInfoBean = JSONObject.parseObject(response, OwnerInfoBean.class);
                    if(ownerInfoBean.success){
                        if(null!=ownerInfoBean.data &&ownerInfoBean.data.size()>0){
                            // addAll appends rather than replaces; because initData runs once per
                            // onCreate, the list starts empty.
                            ownerList.addAll(ownerInfoBean.data);
                            ownerInfoAdapter.setData(ownerList);
                            ownerInfoAdapter.notifyDataSetChanged();
                        }else{
                            showToast("未查询到数据");
                        }
                    }else{
                        showToast(ownerInfoBean.errorMsg);
                    }

                }

            }
        });
    }

    private void initView() {
        iv_title_left = (ImageView)findViewById(R.id.iv_title_left);//返回
        tv_title_middle = (TextView)findViewById(R.id.tv_title_middle);//标题
        tv_title_middle.setText("业主信息");
        xlv_owner = (ListView)findViewById(R.id.xlv_owner);//业主信息列表
        ownerInfoAdapter = new OwnerInfoAdapter(mContext, ownerList, "owner");//业主信息适配器
        xlv_owner.setAdapter(ownerInfoAdapter);
        iv_title_left.setOnClickListener(this);

    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;

        }
    }

}
