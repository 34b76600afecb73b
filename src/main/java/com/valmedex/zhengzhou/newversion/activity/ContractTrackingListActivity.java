/*
 * Lists the tracking records of one contract and opens a record's details on tap. initView binds a
 * vertical RecyclerView to an adapter built over mDataBeans. initData reads the contract id and
 * type from the Intent and posts them to the list endpoint. GsonUtils parses the response; its
 * records are appended to mDataBeans and the adapter is notified, or the list is hidden when no
 * records come back. An item click passes the record's contractTrackingId to UIHelper to open the
 * detail screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.adapter.ContractTrackingAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.ContractTrackingListBean;
import com.valmedex.zhengzhou.newversion.interf.OnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContractTrackingListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRvContractTrackingList;
    /**
     * Handed to the adapter at construction. Responses are added into this list in place, and the
     * adapter is then told to refresh.
     */
    private List<ContractTrackingListBean.DataBean> mDataBeans = new ArrayList<>();
    private ContractTrackingAdapter mContractTrackingAdapter;
    private String mContractId;
    private String mContractType;

    @Override
    protected void initTitle() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("追踪记录");
        ((TextView) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mRvContractTrackingList = (RecyclerView) findViewById(R.id.rv_contract_tracking_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContractTrackingList.setLayoutManager(layoutManager);
        // The adapter is created before any data arrives, so the list starts out empty until the
        // response fills mDataBeans.
        mContractTrackingAdapter = new ContractTrackingAdapter(mContext, mDataBeans);
        mRvContractTrackingList.setAdapter(mContractTrackingAdapter);
        mContractTrackingAdapter.setOnItemClickListener(new OnItemClickListener<ContractTrackingListBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ContractTrackingListBean.DataBean dataBean) {
                String contractTrackingId = dataBean.contractTrackingId;
                UIHelper.showContracctTrackingDetails(mContext,contractTrackingId);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mContractId = intent.getStringExtra("contractId");
        // Both values go to HttpParams to build the request body for the list call.
        mContractType = intent.getStringExtra("contractType");
        getHttpContractTrackingData();
    }

    private void getHttpContractTrackingData() {
        showLoading();
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkContractTrackingList",
                HttpParams.getContractTrackingParam(mContractId, mContractType), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // A failed request shows the exception message as a toast and leaves the list as
                // it was.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                ContractTrackingListBean contractTrackingListBean = GsonUtils.toObject(response, ContractTrackingListBean.class);
                List<ContractTrackingListBean.DataBean> data = contractTrackingListBean.data;
                // A null or empty record list hides the RecyclerView entirely.
                if (data != null && !data.isEmpty()) {
                    mRvContractTrackingList.setVisibility(View.VISIBLE);
                    // Records are appended to whatever the list already holds, and then one full
                    // refresh redraws every row.
                    mDataBeans.addAll(data);
                    mContractTrackingAdapter.notifyDataSetChanged();
                } else {
                    mRvContractTrackingList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_tracking_list;
    }
}
