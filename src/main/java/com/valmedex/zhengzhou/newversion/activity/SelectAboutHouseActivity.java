/*
 * Lets the user pick one or more houses from a paged list and return them to the caller.
 * getHouseList posts mGetWaitHouseParam, which holds the page number and an optional projectId
 * picked through SelectPlotActivity, and setHouseListData appends the parsed rows. The selection
 * is kept as row positions in mCountList, which is handed to the adapter. Each request captures
 * mRefreshGeneration and mCurrentPageNum, so replies for a list that onRefresh has since replaced
 * are dropped. The commit button returns the adapter's selected rows with result code 223.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.SelectRentHouseAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectAboutHouseActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {

    /**
     * Sent with startActivityForResult when opening SelectPlotActivity. onActivityResult checks
     * only the result code, against RESULT_CODE_PLOT_NAME.
     */
    public static final int REQUEST_CODE_PLOT_NAME = 2;
    public static final int RESULT_CODE_PLOT_NAME = 1;

    private ImageView iv_human, iv_news;
    private TextView tv_center, tv_right;
    private XRecyclerView mXrvReclist;
    private Button mBtCommit;
    private int mCurrentPageNum = 1;
    /**
     * Raised by each onRefresh. Requests compare their captured value with it, so a reply from
     * before a refresh is ignored.
     */
    private int mRefreshGeneration = 0;
    private SelectRentHouseAdapter mSelectRentHouseAdapter;
    /**
     * One shared object: projectId stays set across page loads and refreshes, and only pageNum is
     * rewritten for each request.
     */
    private GetWaitHouseParam mGetWaitHouseParam = new GetWaitHouseParam();
    private List<RentBean.DataBean> mWaitRentHouseList = new ArrayList<>();
    private RelativeLayout mNoData;
    /**
     * Selected row positions, toggled on each tap and cleared when page 1 reloads, because the
     * positions point at rows of the old list.
     */
    private List<Integer> mCountList = new ArrayList<>();
    private List<RentBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("选择房源");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mXrvReclist = (XRecyclerView) findViewById(R.id.xrv_reclist);
        RecyclerViewUtils.setAttribute(mXrvReclist, this);
        mSelectRentHouseAdapter = new SelectRentHouseAdapter(mContext, mWaitRentHouseList);
        mXrvReclist.setAdapter(mSelectRentHouseAdapter);
        mSelectRentHouseAdapter.notifyDataSetChanged();
        mSelectRentHouseAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                // remove(new Integer(position)) removes by value, not by index. With the list [5,
                // 3], tapping position 3 removes the element 3 and leaves [5].
                if (mCountList.contains(position)) {
                    mCountList.remove(new Integer(position));
                } else {
                    mCountList.add(position);
                }
                mSelectRentHouseAdapter.setPositionList(mCountList);
                mSelectRentHouseAdapter.notifyDataSetChanged();
            }
        });

        mBtCommit = (Button) findViewById(R.id.bt_commit);
        mBtCommit.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    protected void initData() {
        showLoading();
        getHouseList(getPostParam(mCurrentPageNum));
    }

    /**
     * Changes the shared mGetWaitHouseParam before turning it into JSON, so the posted body always
     * carries the current projectId filter.
     */
    private String getPostParam(int pageNum) {
        mGetWaitHouseParam.pageNum = String.valueOf(pageNum);
        return JsonUtil.toJsonString(mGetWaitHouseParam);
    }

    private void getHouseList(String param) {
        // Both values are captured when the request is sent, so the callbacks can tell whether
        // this request is still current.
        final int generation = mRefreshGeneration;
        final int pageNum = mCurrentPageNum;
        HttpHelper.postJson("/houseKeeper/v1/waitRentList", param, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: a page 2 request goes out at generation 0, then onRefresh raises it to
                // 1; when the old reply comes back it is dropped without touching the list or the
                // page number.
                if (generation != mRefreshGeneration) {
                    return;
                }
                hideLoading();
                // Goes back one page only if no other load has moved the counter since. A failed
                // page 3 turns 3 into 2, but page 1 is never lowered.
                if (pageNum > 1 && mCurrentPageNum == pageNum) {
                    mCurrentPageNum--;
                }
                RecyclerViewUtils.setNoInterData(mXrvReclist, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                if (generation != mRefreshGeneration) {
                    return;
                }
                hideLoading();
                // A page-1 reply replaces the list and clears the selection before the new rows
                // are appended.
                if (pageNum == 1) {
                    mWaitRentHouseList.clear();
                    mCountList.clear();
                    mSelectRentHouseAdapter.setPositionList(mCountList);
                }
                RecyclerViewUtils.setHideHeader(mXrvReclist);
                setHouseListData(response);
            }
        });
    }

    /**
     * 设置房源
     *
     * @param response
     */
    private void setHouseListData(String response) {
        RentBean rentBean = JsonUtil.toObject(response, RentBean.class);
        if (rentBean.isSuccess()) {
            List<RentBean.DataBean> dataList = rentBean.getData();
            if (dataList != null && !dataList.isEmpty()) {
                RecyclerViewUtils.showData(mXrvReclist, mNoData);
                mWaitRentHouseList.addAll(dataList);
                mSelectRentHouseAdapter.notifyDataSetChanged();
            } else {
                // Called with mCurrentPageNum, not the captured pageNum; an empty reply leaves any
                // rows already loaded in place.
                RecyclerViewUtils.setNoData(mXrvReclist, mNoData, mCurrentPageNum);
            }
        } else {
            // When success is false, only the server's errorMsg is shown and the list stays as it
            // was.
            ToastUtil.showToast(rentBean.getErrorMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_right:
                ShowSelectPlot();
                break;
            case R.id.bt_commit:
                // The selection is read back from the adapter, which holds the positions in
                // mCountList through setPositionList.
                mData = mSelectRentHouseAdapter.getSelectData();
                if (mData.size() > 0) {
                    Intent intent = new Intent();
                    // The caller receives the selected rows under the key "mData" with result code
                    // 223; with nothing selected, a toast is shown and the screen stays open.
                    intent.putExtra("mData", (Serializable) mData);
                    setResult(223, intent);
                    finish();
                } else {
                    ToastUtil.showToast("请选择房源!");
                }
                break;
        }

    }

    private void ShowSelectPlot() {
        Intent mIntent = new Intent(mContext, SelectPlotActivity.class);
        startActivityForResult(mIntent, REQUEST_CODE_PLOT_NAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with RESULT_CODE_PLOT_NAME is taken as a plot pick. Its "projectId" becomes
        // the filter and the list reloads from page 1 under a new generation.
        if (resultCode == RESULT_CODE_PLOT_NAME) {  // 返回小区选择数据
            String projectId = data.getStringExtra("projectId");
            mGetWaitHouseParam.projectId = projectId;
            showLoading();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The generation is raised before the page is reset, so every request still in flight from
        // the old list is ignored.
        mRefreshGeneration++;
        mCurrentPageNum = 1;
        getHouseList(getPostParam(mCurrentPageNum));
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the error handler lowers it again if this page fails.
        ++mCurrentPageNum;
        getHouseList(getPostParam(mCurrentPageNum));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_about_house;
    }
}
