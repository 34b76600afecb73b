/*
 * Shows lease contracts for approval in a paged, pull-to-refresh list. The mode comes from the
 * "data" argument and is sent as requestType. initView builds the list and the empty hint, and
 * initData loads page 1. onRefresh, onLoadMore, setSearchData and a returning detail screen all go
 * through getHttpData, which shares pageNum, mCondition and mList with its callbacks and the
 * adapter. Tapping a row opens the detail screen for a result, and a CONTRACT_RESULT reply reloads
 * from page 1.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.LeaseContractDetailsActivity;
import com.valmedex.zhengzhou.newversion.adapter.LeaseContractAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.LeaseContractListBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeaseContractFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView mXrvAuditList;

    /**
     * Page number the next request sends. Page 1 replaces the rows and higher pages append.
     */
    private int pageNum = 1;
    /**
     * The value "D" selects the to-do hint text. Any other value, null included, selects the done
     * hint. The same value is sent as requestType.
     */
    private String content;
    /**
     * Search code sent with every request. It is null until setSearchData runs and is set to empty
     * in onDestroy.
     */
    private String mCondition;
    private RelativeLayout mNoAudit;
    private LeaseContractAdapter mLeaseContractAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private ArrayList<LeaseContractListBean.DataBean> mList = new ArrayList<>();
    private static final int CONTRACT_REQUEST = 0;
    /**
     * Result code that, when returned for CONTRACT_REQUEST, makes the list reload.
     */
    public static final int CONTRACT_RESULT = 1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_leasecontract_list;
    }


    @Override
    protected void initView(View mContentView) {
        Bundle data = getArguments();
        if (data != null) {
            content = data.getString("data");
        }
        mXrvAuditList = mContentView.findViewById(R.id.xrv_audit_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvAuditList.setLayoutManager(linearLayoutManager);
        mXrvAuditList.setLoadingMoreEnabled(true);
        mXrvAuditList.setLoadingListener(this);
        // 下拉刷新
        mXrvAuditList.setPullRefreshEnabled(true);
        mXrvAuditList.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXrvAuditList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mLeaseContractAdapter = new LeaseContractAdapter(mContext, mList);
        mXrvAuditList.setAdapter(mLeaseContractAdapter);
        mLeaseContractAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                // The adapter must pass the clicked row item as o, since it is cast straight to
                // DataBean.
                LeaseContractListBean.DataBean dataBean = (LeaseContractListBean.DataBean) o;
                String taskId = dataBean.taskId;
                String cfContractId = dataBean.cfContractId;
                contractDetails(taskId, cfContractId);

            }
        });
        //合同
        mNoAudit = mContentView.findViewById(R.id.rl_no_audit);

        TextView tv_text_hint = mContentView.findViewById(R.id.tv_text_hint);

        if ("D".equals(content)) {//待办
            tv_text_hint.setText("暂无待审合同");
        } else { //已办
            tv_text_hint.setText("暂无已审合同");
        }

    }

    /*
     *合同详情页面--新 审核
     * */
    private void contractDetails(String taskId, String cfContractId) {
        // Carries the task and contract ids to the detail screen and uses CONTRACT_REQUEST, so its
        // result returns to onActivityResult.
        Intent intent = new Intent(mContext, LeaseContractDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra(Constants.CFCONTRACTID, cfContractId);
        intent.putExtra("isFalg", true);
        startActivityForResult(intent, CONTRACT_REQUEST);
    }

    @Override
    protected void initData() {
        showLoading();
        getHttpData();
    }

    private void getHttpData() {

        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("searchCode", mCondition);
        // The page is captured when the request is sent, because pageNum can change before the
        // answer. For example, a refresh sets it to 1 while page 3 is still loading.
        final int requestPage = pageNum;
        paramMap.put("pageNum", requestPage + "");
        paramMap.put("requestType", content);


        HttpHelper.postJson("/cfContract/cfContractWork/appWorkCfContractApprovalTaskList", JsonUtil.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Rolls back only a failed load-more that no later call has overtaken. A failed
                // page 3 with pageNum still 3 goes back to 2. If a refresh already set pageNum to
                // 1, it stays 1.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum--;
                }
                RecyclerViewUtils.setNoInterData(mXrvAuditList, mNoAudit);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvAuditList);
                LeaseContractListBean leaseContractListBean = GsonUtils.toObject(response, LeaseContractListBean.class);

                if (leaseContractListBean.success) {

                    // Page 1 replaces the rows, and later pages append. The page number is the
                    // one this request was sent with.
                    if (requestPage == 1) {
                        mList.clear();
                    }
                    List<LeaseContractListBean.DataBean> data = leaseContractListBean.data;
                    // Rows are shown only when the page has items. An empty or missing data list
                    // leaves the decision to RecyclerViewUtils.setNoData with the page this
                    // request used.
                    if (data != null && data.size() > 0) {
                        RecyclerViewUtils.showData(mXrvAuditList, mNoAudit);
                        mList.addAll(data);
                        mLeaseContractAdapter.notifyDataSetChanged();
                    } else {
                        RecyclerViewUtils.setNoData(mXrvAuditList, mNoAudit, requestPage);

                    }
                } else {
                    ToastUtil.showToast(leaseContractListBean.error);
                    mLeaseContractAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads from page 1 with the current search code.
        if (requestCode == CONTRACT_REQUEST && resultCode == CONTRACT_RESULT) {//合同
            onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setSearchData(String condition) {
        // The new code is kept for later load-more pages, and the list reloads from page 1 with
        // it.
        mCondition = condition;
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Setting pageNum to 1 makes the next successful answer clear mList before adding rows.
        pageNum = 1;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        // pageNum advances before the request and is stepped back if it fails.
        pageNum++;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the search code is an empty string instead of null.
        mCondition = "";
    }

}
