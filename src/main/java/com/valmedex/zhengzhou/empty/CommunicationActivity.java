/*
 * Shows a paged, pull-to-refresh list of follow-up records for either a tenant or an owner.
 * onCreate reads the intent extras, builds the list, then loads the first page. Refresh clears the
 * list and restarts at page one, and load-more asks for the next page. Every request goes through
 * initData, which advances pageNum before sending and steps it back on a failed call or an error
 * reply. Each page's rows are appended to the one list that backs the adapter.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CommunicationAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CommunicationListResultBean;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.app.houseKeeper.vo.ContactResultListVO;

/**
 * 沟通记录（跟进记录）：resultType "ke" 为租客的记录，否则为业主的记录
 */
public class CommunicationActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView lv_communication;
    private ArrayList<ContactResultListVO> list = new ArrayList<>();
    private CommunicationAdapter adapter;
    private String tenantId;
    private String tenantPhone;
    private String resultType;
    /**
     * Last page requested; it starts at 0 so that the first pre-increment in initData sends page
     * 1.
     */
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        tenantId = getIntent().getStringExtra("tenantId");
        tenantPhone = getIntent().getStringExtra("tenantPhone");
        resultType = getIntent().getStringExtra("resultType");
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title_middle)).setText("沟通记录");
        ((ImageView) findViewById(R.id.iv_title_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_communication = (XListView) findViewById(R.id.lv_communication);
        lv_communication.setPullLoadEnable(true);
        lv_communication.setPullRefreshEnable(true);
        lv_communication.setXListViewListener(this);
        adapter = new CommunicationAdapter(mContext, list);
        lv_communication.setAdapter(adapter);
    }

    private void initData() {
        Map<String, String> params = HttpHelper.getParamMap();
        // Pre-increment: after a refresh pageNum is 0, so this sends 1, a following load-more
        // sends 2, and so on.
        params.put("pageNum", ++pageNum + "");
        String url;
        // Only the tenant endpoint gets tenantId and tenantPhone; any other resultType, including
        // none, queries the owner endpoint with just the paging and shared parameters.
        if ("ke".equals(resultType)) {
            url = PortUrl.RENTER_COMMUNICATION;
            params.put("tenantId", tenantId);
            params.put("tenantPhone", tenantPhone);
        } else {
            url = PortUrl.OWNER_COMMUNICATION;
        }
        HttpHelper.postJson(url, JSONObject.toJSONString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Step the page back so the next load-more asks for the same page again instead of
                // skipping it.
                pageNum--;
                onFinish();
            }

            @Override
            public void onResponse(String result, int id) {
                // Stop the refresh and load-more indicators before looking at the body, so they
                // end on every response path, including the early returns.
                onFinish();
                if (CommonUtils.isNull(result)) {
                    pageNum--;
                    showToast("返回的json为空");
                    return;
                }
                CommunicationListResultBean resultBean = JSONObject.parseObject(result, CommunicationListResultBean.class);
                if (resultBean.success) {
                    if (resultBean.data != null && resultBean.data.size() > 0) {
                        // Pages accumulate in list, so after the adapter is notified it shows
                        // every page loaded so far.
                        list.addAll(resultBean.data);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    pageNum--;
                    showToast(resultBean.errorMsg);
                }
            }
        });
    }

    private void onFinish() {
        lv_communication.stopRefresh();
        lv_communication.stopLoadMore();
        lv_communication.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    @Override
    public void onRefresh() {
        list.clear();
        pageNum = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
