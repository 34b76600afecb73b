/*
 * Shows a paged list of evaluations that are already audited. initView wires the XRecyclerView for
 * pull-to-refresh and load-more with this fragment as listener, and binds the adapter to mList;
 * initData shows the loading view and requests page 1. onRefresh resets pageNum to 1 and
 * onLoadMore advances it before calling getHttpData, which posts isAudit and pageNum and either
 * replaces or extends mList. Tapping an item opens EvaluateAduitWebViewActivity with that item's
 * ids.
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
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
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

public class EvaluateAduitFragment extends BaseFragment implements XRecyclerView.LoadingListener{
    private RelativeLayout mNoData;
    /**
     * 控件初始化
     */
    private XRecyclerView mXrvReclist;
    private EvaluateAduitAdapter mEvaluateAduitAdapter;
    /**
     * One-based page to request next. It is moved before each request and stepped back on failure,
     * so after an error on page 3 the next load-more asks for page 3 again.
     */
    private int pageNum=1;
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
        mEvaluateAduitAdapter = new EvaluateAduitAdapter(mContext,mList);
        mXrvReclist.setAdapter(mEvaluateAduitAdapter);

        /**条目的点击事件（OnItemClickListener）*/
        mEvaluateAduitAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object entity) {
                Intent intent = new Intent(mContext,EvaluateAduitWebViewActivity.class);
                // The position from the adapter is one ahead of the mList index, so position 1
                // reads mList.get(0).
                intent.putExtra("evaluateId",mList.get(position-1).evaluateId);
                intent.putExtra("estimateId",mList.get(position-1).estimateId);
                intent.putExtra("visionOrder",mList.get(position-1).visionOrder);
                intent.putExtra("isFalg",true);//已审核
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
        // The unaudited list posts to the same endpoint with "waitAudit" instead.
        map.put("isAudit","audited");
        map.put("pageNum",pageNum+"");
        HttpHelper.postJson("/houseKeeper/houseManager/getListAuditEvaluate",JsonUtil.toJsonString(map)
                , new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast("亲,网络有问题,请检查网络!");
                        RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
                        // Page 1 is never decremented, so pageNum stays at least 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mXrvReclist);
                        Gson gson = new Gson();
                        EvaluteAduitBean Bean = gson.fromJson(response, EvaluteAduitBean.class);
                        if (Bean.success) {
                            // A first-page response replaces the list, as after onRefresh; later
                            // pages are appended, so page 2 adds its rows after page 1's.
                            if(pageNum == 1){
                                mList.clear();
                            }
                            List<EvaluteAduitBean.DataBean> data = Bean.data;
                            if (data != null && data.size() > 0) {
                                RecyclerViewUtils.showData(mXrvReclist, mNoData);
                                mList.addAll(data);
                                mEvaluateAduitAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or null page keeps mList as it is (already emptied on
                                // page 1) and passes pageNum to setNoData; pageNum is not stepped
                                // back here.
                                RecyclerViewUtils.setNoData(mXrvReclist, mNoData, pageNum);
                            }
                        } else {
                            ToastUtil.showToast(Bean.error);
                            // A server-side failure toasts the error, redraws the current list and
                            // steps pageNum back as a network error does.
                            mEvaluateAduitAdapter.notifyDataSetChanged();
                            if (pageNum > 1) {
                                pageNum--;
                            }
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
        // Restarting at page 1 makes the response clear mList before adding rows.
        pageNum = 1;
        getHttpData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request; getHttpData's failure paths undo it.
        pageNum++;
        getHttpData();
    }


}
