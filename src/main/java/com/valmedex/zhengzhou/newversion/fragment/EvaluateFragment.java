/*
 * Lists the evaluations of one house, identified by the houseId and isPublic extras of the hosting
 * activity's intent. initView reads those extras, disables pull-to-refresh and load-more, binds
 * RecommendAdapter to mList and shows the loading view. initData then makes the single request, so
 * the list loads once per initData call. A successful non-empty response replaces mList and a
 * server failure empties it. Tapping an item opens EvaluateWebViewActivity only when that item's
 * isLook allows it.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.EvaluateWebViewActivity;
import com.valmedex.zhengzhou.newversion.adapter.RecommendAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.RecommendBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class EvaluateFragment extends BaseFragment {
    private RelativeLayout mNoData;
    private Intent mIntent;
    /**
     * Read from the intent in initView and sent as houseId; it is null when the extra is absent.
     */
    private String mHouseId;
    private boolean mIsPublic;
    /**
     * 控件初始化
     */
    private XRecyclerView mXrvReclist;
    private RecommendAdapter mRecommendAdapter;

    /**
     * 属性初始化
     */
    private ArrayList<RecommendBean.DataBean.EstimateVOListBean> mList = new ArrayList<>();


    @Override
    protected void initView(View view) {
        /**设置传递过来的值*/
        mIntent = getActivity().getIntent();
        mHouseId = mIntent.getStringExtra("houseId");
        // Defaults to true when the extra is missing, and is forwarded both to the request and to
        // the detail page.
        mIsPublic = mIntent.getBooleanExtra("isPublic", true);
        /**当前view的初始化*/
        mXrvReclist = view.findViewById(R.id.xrv_reclist);
        mNoData = view.findViewById(R.id.rl_no_data);
        /**RecyclerView 模块  BEGIN*/
        //布局管理器
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(mContext);
        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvReclist.setLayoutManager(mLinearLayout);
        //取消刷新加载更多的头部
        mXrvReclist.setPullRefreshEnabled(false);
        // With both gestures off, nothing here triggers a reload; initData is the only place data
        // is fetched.
        mXrvReclist.setLoadingMoreEnabled(false);
        //适配器
        mRecommendAdapter = new RecommendAdapter(mContext, false, null, mList);
        /**"评价"条目点击事件（OnItemClickListener）*/
        mRecommendAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object entity) {
                // The tapped item is taken from entity rather than looked up in mList by position.
                RecommendBean.DataBean.EstimateVOListBean resultBean = (RecommendBean.DataBean.EstimateVOListBean) entity;
                // Items whose isLook is not true are blocked with a toast asking to view
                // recommendations in order.
                if (Boolean.valueOf(resultBean.isLook)) {
                    int evaluateId = resultBean.id;//获取对应的评价ID（传递到详情页面）
                    Intent intent = new Intent(mContext, EvaluateWebViewActivity.class);
                    // isFlag is fixed to true on every open from this list.
                    intent.putExtra("isFlag", true);
                    intent.putExtra("evaluateId", evaluateId);
                    intent.putExtra("isPublic", mIsPublic);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("请按顺序查看推荐单!");
                }
            }
        });
        //绑定适配器
        mXrvReclist.setAdapter(mRecommendAdapter);
        //刷新
        mRecommendAdapter.notifyDataSetChanged();
        /**RecyclerView 模块 ending*/
        showLoading();
    }

    @Override
    protected void initData() {
        // Relies on mHouseId and mIsPublic set in initView, and on the loading view that initView
        // showed; each callback hides it.
        Map<String, String> map = HttpHelper.getParamMap();
        map.put("houseId", mHouseId);
        // The boolean is sent as the string "true" or "false".
        map.put("isPublic", mIsPublic + "");//公开房源
        HttpHelper.postJson("/houseKeeper/houseManager/getListEvaluate", JsonUtil.toJsonString(map)
                , new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast("亲,网络有问题,请检查网络!");
                        RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mXrvReclist);
                        Gson gson = new Gson();
                        //解析Bean
                        RecommendBean recommendBean = gson.fromJson(response, RecommendBean.class);
                        if (recommendBean.success) {
                            List<RecommendBean.DataBean.EstimateVOListBean> estimateVOList = recommendBean.data.estimateVOList;
                            if (estimateVOList != null && estimateVOList.size() > 0) {
                                RecyclerViewUtils.showData(mXrvReclist, mNoData);
                                // Items replace those of any earlier response.
                                mList.clear();
                                mList.addAll(estimateVOList);
                                mRecommendAdapter.notifyDataSetChanged();
                            } else {
                                // An empty list shows the same no-network state as onError and
                                // leaves mList holding any earlier items.
                                RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
                            }
                        } else {
                            // On a server failure earlier items are dropped; the adapter is
                            // notified only when there was something to remove.
                            if (!mList.isEmpty()) {
                                mList.clear();
                                mRecommendAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showToast(recommendBean.error);
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        // This layout must contain xrv_reclist and rl_no_data for the lookups in initView.
        return R.layout.fragment_recommend_list;
    }


}
