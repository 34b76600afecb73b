/*
 * Lists public-pool houses page by page in an XRecyclerView, filtered by a project id sent as
 * projectId. pageNum and mStrSearch are shared by every request: refresh, search and picker
 * results reset to page 1, which replaces the list, while load-more raises the page and appends. A
 * failed request steps pageNum back. Rows open HouseDetailsActivity, and returning to the screen
 * reloads page 1.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.PublicBean;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.GongPanAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 公盘  列表
 */

public class PublicHouseActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private TextView tv_center;
    private ImageView iv_human;
    private ImageView iv_news;
    private TextView tv_right;

    private EditText mEtSearch;
    private XRecyclerView mXrvGongpanList;
    private GongPanAdapter mGongPanAdapter;
    private RelativeLayout mNoData;
    /**
     * Starts at 1. onLoadMore raises it before the request, and onError lowers it again when above
     * 1, so a failed page is fetched again next time.
     */
    private int pageNum = 1;
    /**
     * The same list instance is given to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<PublicBean.DataBean> list = new ArrayList<>();
    /**
     * Null until a search or a pick, so the first request sends a null projectId.
     */
    private String mStrSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_house;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublicHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        //将标题栏的图片设为可点击
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("公盘");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.onEvent(mContext, "a_hp_pubh_search");
                // Tapping the box opens the project picker; its reply comes back through
                // onActivityResult.
                startActivityForResult(new Intent(mContext, SelectPlotActivity.class), REQUEST_CODE_PLOT_NAME);
            }
        });
        mXrvGongpanList = (XRecyclerView) findViewById(R.id.xrv_gongpan_list);
        RecyclerViewUtils.setAttribute(mXrvGongpanList, this);

        mGongPanAdapter = new GongPanAdapter(mContext, list);
        mXrvGongpanList.setAdapter(mGongPanAdapter);
        mGongPanAdapter.notifyDataSetChanged();
        mGongPanAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                BaseActivity.onEvent(mContext, "a_hp_pubh_list");
                PublicBean.DataBean bean = (PublicBean.DataBean) data;
                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("houseId", bean.getHouseId());
                // An empty creator id and isPublic true go with the houseId to the detail screen.
                intent.putExtra("recordcreatorid", "");
                intent.putExtra("isPublic", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 with the current filter each time the activity comes back to the front.
        onRefresh();
    }

    @Override
    protected void initData() {
        showLoading();
        //EditText 监听（搜索）
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Here the typed text itself is sent as projectId, while the picker path sends
                    // the id it returns.
                    mStrSearch = mEtSearch.getText().toString().trim();
                    pageNum = 1;
                    showLoading();
                    getHttpData(mStrSearch);//搜索网络请求
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    return true;
                }
                return false;
            }
        });
        // The first load runs with whatever mStrSearch holds, which is null at start.
        getHttpData(mStrSearch);//搜索网络请求
    }

    private void getHttpData(String projectId) {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("projectId", projectId);
        HttpHelper.postJson("/house/listHousePublic", JsonUtil.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from onLoadMore; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoading();
                RecyclerViewUtils.setNoInterData(mXrvGongpanList, mNoData);
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvGongpanList);

                Gson gson = new Gson();
                PublicBean bean = gson.fromJson(response, PublicBean.class);
                if (bean.isSuccess()) {
                    // Clearing only on page 1 makes refreshes replace the list, while later pages
                    // add to it.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    List<PublicBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        RecyclerViewUtils.showData(mXrvGongpanList, mNoData);
                        list.addAll(data);
                        mGongPanAdapter.notifyDataSetChanged();
                    } else {
                        // pageNum is passed along with the views when a page comes back empty.
                        RecyclerViewUtils.setNoData(mXrvGongpanList, mNoData, pageNum);
                    }
                } else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        });
    }

    public static final int RESULT_CODE_PLOT_NAME = 1;
    public static final int REQUEST_CODE_PLOT_NAME = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The branch is chosen by the result code alone; the request code is not checked.
        if (resultCode == RESULT_CODE_PLOT_NAME) {//小区名称选择界面返回
            String projectId = data.getStringExtra("projectId");
            String projectName = data.getStringExtra("projectName");
            boolean isCancel = data.getBooleanExtra("isCancel", false);
            // When isCancel is true, the returned project id becomes the filter and its name is
            // shown. Otherwise the filter and the box are cleared, and both paths reload page 1.
            if (isCancel) {
                mStrSearch = projectId;
                mEtSearch.setText(projectName);
                showLoading();
                onRefresh();
            } else {
                mStrSearch = "";
                showLoading();
                onRefresh();
                mEtSearch.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getHttpData(mStrSearch);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onError lowers it again if the request fails.
        pageNum++;
        getHttpData(mStrSearch);
    }
}
