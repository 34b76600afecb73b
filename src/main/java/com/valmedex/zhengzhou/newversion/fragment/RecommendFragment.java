/*
 * Lists the evaluation sheets of one house and opens a web view for a sheet the user may look at.
 * initView reads houseId and isPublic from the host activity's intent, sets up the list and shows
 * a loading state. initData posts both values to the server, and the callback hides loading and
 * then either fills the list or shows the no-data view. The list passed to the adapter is changed
 * in place and followed by notifyDataSetChanged.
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

public class RecommendFragment extends BaseFragment {
    private Intent mIntent;
    private String mHouseId;
    /**
     * Passed to RecommendAdapter and only ever changed in place, never reassigned.
     */
    private ArrayList<RecommendBean.DataBean.EvaluateVOListBean> mList = new ArrayList<>();
    private XRecyclerView mXrvReclist;
    private RecommendAdapter mRecommendAdapter;
    private boolean mIsPublic;
    private RelativeLayout mNoData;

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend_list;
    }

    @Override
    protected void initView(View view) {
        mIntent = getActivity().getIntent();
        mHouseId = mIntent.getStringExtra("houseId");
        // Defaults to true when the intent has no isPublic extra. The value goes both into the
        // request and into the web view's intent.
        mIsPublic = mIntent.getBooleanExtra("isPublic", true);
        mXrvReclist = (XRecyclerView) view.findViewById(R.id.xrv_reclist);
        mNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvReclist.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both off, so the single request in initData is the
        // only load.
        mXrvReclist.setPullRefreshEnabled(false);
        mXrvReclist.setLoadingMoreEnabled(false);
        mRecommendAdapter = new RecommendAdapter(mContext, true, mList, null);

        mRecommendAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                RecommendBean.DataBean.EvaluateVOListBean evaluate = (RecommendBean.DataBean.EvaluateVOListBean) data;

                // A sheet opens only when isLook converts to true. Otherwise a toast tells the
                // user to view the sheets in order.
                Boolean aBoolean = Boolean.valueOf(evaluate.isLook);
                if (aBoolean) {
                    int evaluateId = evaluate.id;
                    Intent intent = new Intent(mContext, EvaluateWebViewActivity.class);
                    // The web view gets the flag, the sheet's numeric id and the same isPublic
                    // value that was used for the list request.
                    intent.putExtra("isFlag", true);
                    intent.putExtra("evaluateId", evaluateId);
                    intent.putExtra("isPublic", mIsPublic);
                    startActivity(intent);

                } else {
                    ToastUtil.showToast("请按顺序查看推荐单!");
                }

            }
        });

        mXrvReclist.setAdapter(mRecommendAdapter);
        mRecommendAdapter.notifyDataSetChanged();
        // Loading is hidden again in both the error and the success callback.
        showLoading();

    }

    @Override
    protected void initData() {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("houseId", mHouseId);
        // The parameter map holds strings, so isPublic is sent as the text true or false.
        params.put("isPublic", mIsPublic + "");
        HttpHelper.postJson("/houseKeeper/houseManager/getListEvaluate", JsonUtil.toJsonString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast("亲,网络有问题,请检查网络!");
                // The error path shows the no-data view and leaves mList as it was.
                RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvReclist);
                // Parsed with Gson into RecommendBean, whose success, data.evaluateVOList and
                // error fields drive the branches below.
                RecommendBean recommendBean = new Gson().fromJson(response, RecommendBean.class);
                if (recommendBean.success) {
                    List<RecommendBean.DataBean.EvaluateVOListBean> evaluateVOList = recommendBean.data.evaluateVOList;
                    // A null or empty list counts as no data. For example, zero evaluations show
                    // the no-data view but do not clear mList.
                    if (evaluateVOList != null && evaluateVOList.size() > 0) {
                        RecyclerViewUtils.showData(mXrvReclist, mNoData);
                        // Entries replace those of any earlier response, so the list matches one
                        // response only.
                        mList.clear();
                        mList.addAll(evaluateVOList);
                        mRecommendAdapter.notifyDataSetChanged();
                    } else {
                        RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
                    }
                } else {
                    // On a failed response, earlier entries are cleared before the error toast.
                    // The notify is skipped when there was nothing to clear.
                    if (!mList.isEmpty()) {
                        mList.clear();
                        mRecommendAdapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToast(recommendBean.error);
                }
            }
        });
    }
}
