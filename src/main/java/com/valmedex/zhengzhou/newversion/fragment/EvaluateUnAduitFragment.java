/*
 * Shows a paged list of evaluations still waiting for audit, posting isAudit "waitAudit" with the
 * current pageNum. Refresh resets pageNum to 1 and load-more advances it before getHttpData runs;
 * a first-page response replaces mList and later pages append to it. Rows open through a view
 * click listener on the adapter rather than an item click, and the detail page is told the item is
 * not yet audited.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.EvaluateAduitWebViewActivity;
import com.valmedex.zhengzhou.newversion.adapter.EvaluateAduitAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.EvaluteAduitBean;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class EvaluateUnAduitFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private RelativeLayout mNoData;
    /**
     * 控件初始化
     */
    private XRecyclerView mXrvReclist;
    private EvaluateAduitAdapter mEvaluateAduitAdapter;
    /**
     * One-based page for the next request. A network error steps it back but a server-side failure
     * does not, so if page 3 fails on the server side, the next load-more requests page 4.
     */
    private int pageNum = 1;

    /**
     * 属性初始化
     */
    private ArrayList<EvaluteAduitBean.DataBean> mList = new ArrayList<>();


    @Override
    protected void initView(View view) {
        /**当前view的初始化*/
        mXrvReclist = view.findViewById(R.id.xrv_reclist);
        mNoData = view.findViewById(R.id.rl_no_data);

        /**RecyclerView 模块  BEGIN*/
        //布局管理器
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(mContext);
        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvReclist.setLayoutManager(mLinearLayout);
        mXrvReclist.setLoadingMoreEnabled(true);
        mXrvReclist.setLoadingListener(this);
        mXrvReclist.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXrvReclist.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        /**
         * 适配器绑定数据
         */
        mEvaluateAduitAdapter = new EvaluateAduitAdapter(mContext, mList);
        mXrvReclist.setAdapter(mEvaluateAduitAdapter);

        /**"审核"的点击事件（OnViewListener）*/
        mEvaluateAduitAdapter.setOnViewClickListener(new OnViewListener() {
            @Override
            public void onViewClick(View view, int position, Object entity) {
                Intent intent = new Intent(mContext, EvaluateAduitWebViewActivity.class);
                // position is one ahead of the mList index, so position 1 reads mList.get(0).
                intent.putExtra("evaluateId", mList.get(position - 1).evaluateId);
                intent.putExtra("estimateId", mList.get(position - 1).estimateId);
                intent.putExtra("visionOrder", mList.get(position - 1).visionOrder);
                intent.putExtra("isFalg", false);//未审核
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        showLoading();
        getHttpData();
    }

    private void getHttpData() {
        Map<String, String> map = HttpHelper.getParamMap();
        map.put("isAudit", "waitAudit");
        map.put("pageNum", pageNum + "");
        HttpHelper.postJson("/houseKeeper/houseManager/getListAuditEvaluate", JsonUtil.toJsonString(map)
                , new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Stepping back lets the next load-more retry the same page; page 1 is
                        // never decremented.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtil.showToast("亲,网络有问题,请检查网络!");
                        RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mXrvReclist);
                        Gson gson = new Gson();
                        EvaluteAduitBean Bean = gson.fromJson(response, EvaluteAduitBean.class);
                        if (Bean.success) {
                            // Page 1 replaces the list, as after onRefresh; later pages are
                            // appended.
                            if (pageNum == 1) {
                                mList.clear();
                            }
                            List<EvaluteAduitBean.DataBean> data = Bean.data;
                            if (data != null && data.size() > 0) {
                                RecyclerViewUtils.showData(mXrvReclist, mNoData);
                                mList.addAll(data);
                                mEvaluateAduitAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or null page leaves mList as is and hands pageNum to
                                // setNoData without stepping it back.
                                RecyclerViewUtils.setNoData(mXrvReclist, mNoData, pageNum);
                            }
                        } else {
                            ToastUtil.showToast(Bean.error);
                            // The error is toasted and the list redrawn, with pageNum left where
                            // onLoadMore put it.
                            mEvaluateAduitAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_evaluate_aduit;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear mList before adding rows.
        pageNum = 1;
        getHttpData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request; only the network-error path undoes it.
        pageNum++;
        getHttpData();
    }


}
