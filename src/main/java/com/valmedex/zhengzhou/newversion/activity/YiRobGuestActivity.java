/*
 * Shows a paged list of records fetched from the myGrabTenantList endpoint, lets the user open
 * one, and offers a jump to RobGuestActivity when the list is empty. onRefresh and onLoadMore set
 * pageNum and call initData, which posts that page number as JSON. The response callback replaces
 * robDatas for page 1 or appends to it for later pages, and the adapter reads that same list. The
 * title text and the empty-state view depend on loginRole, which initTitle reads from SpUtils.
 * onRestart triggers a refresh, so the list reloads from page 1 whenever the activity comes back
 * from the stopped state.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.RobGuestAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RobGuestListBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：抢客页面
 */
public class YiRobGuestActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {
    private XRecyclerView mRecyclerView;
    private ImageView iv_human,iv_news;
    private TextView tv_center,tv_right;
    /**
     * Read in initTitle and compared against two fixed codes to choose the title and the
     * empty-state view. Any other value leaves the title unset, and on an empty first page it
     * shows neither empty view.
     */
    private String loginRole;
    private LinearLayout mLlNoGust;
    private TextView mTvGoGust;
    private RobGuestAdapter robGuestAdapter;
    /**
     * Current page, starting at 1. onLoadMore increments it before the request and onError rolls
     * it back, so after a failed load-more the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private RelativeLayout mNoData;
    /**
     * Shared with robGuestAdapter by reference. The callback changes this list in place and then
     * notifies the adapter, so the field must not be reassigned.
     */
    private List<RobGuestListBean.DataBean> robDatas = new ArrayList<>();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 each time the activity restarts, which discards any pages loaded
        // beyond the first.
        this.onRefresh();
    }

    @Override
    protected void initTitle() {
        // loginRole must be set before selectRloe runs, because both that method and the response
        // callback read it.
        loginRole = SpUtils.getString("loginRole", "");
        iv_human = findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = findViewById(R.id.tv_center);
        selectRloe();
        iv_news = findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    private void selectRloe() {
        if ("1000400070001".equals(loginRole)) {
            tv_center.setText("我的抢客");
        } else if ("1000400070003".equals(loginRole)){
            tv_center.setText("新客户");
        }
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.xrv_wait_houses);
        mLlNoGust = findViewById(R.id.ll_no_gust);
        mNoData = findViewById(R.id.rl_no_data);

        mTvGoGust = findViewById(R.id.tv_go_gust);
        mTvGoGust.setOnClickListener(this);
        //设置属性
        RecyclerViewUtils.setAttribute(mRecyclerView, this);
        robGuestAdapter = new RobGuestAdapter(getApplicationContext(), false, robDatas);
        robGuestAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                onEvent(mContext, "a_hp_cfa_pcs_list");
                // The adapter is expected to pass the clicked DataBean as data. Its id is
                // forwarded to OrderLookHouseActivity under the key "id".
                String id = ((RobGuestListBean.DataBean) data).getId();
                Intent intent = new Intent(getApplicationContext(), OrderLookHouseActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(robGuestAdapter);
        //显示加载
        showLoading();
    }

    @Override
    protected void initData() {
        RobRequestBean bean = new RobRequestBean();
        // The page number is sent as a string. On refresh it is "1", and after two load-mores it
        // is "3".
        bean.setPageNum("" + pageNum);
        String json = JSON.toJSONString(bean);

        HttpHelper.postJson("/work/tenantManager/v1/myGrabTenantList", json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from onLoadMore so a retry requests the page that failed.
                // Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoading();
                //刷新加载失败
                RecyclerViewUtils.setNoInterData(mRecyclerView, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                //隐藏刷新加载
                RecyclerViewUtils.setHideHeader(mRecyclerView);
                //网络请求成功
                RobGuestListBean robGuestBean = JSONObject.parseObject(response, RobGuestListBean.class);
                // When isSuccess is false, neither the list nor the empty views change; the
                // loading indicator has already been hidden above.
                if (robGuestBean.isSuccess()) {
                    // Only a first-page response clears the old rows, so a refresh replaces the
                    // list and a load-more appends to it.
                    if (pageNum == 1) {
                        robDatas.clear();
                    }
                    if (robGuestBean.getData() != null && robGuestBean.getData().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlNoGust.setVisibility(View.GONE);
                        mNoData.setVisibility(View.GONE);
                        robDatas.addAll(robGuestBean.getData());
                        robGuestAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page after the first only shows a toast and leaves the existing
                        // rows visible. An empty first page hides the list and shows the
                        // role-specific empty view.
                        if (pageNum > 1) {
                            ToastUtil.showToast("没有更多数据了!");
                        } else {
                            if ("1000400070001".equals(loginRole)) {
                                mNoData.setVisibility(View.GONE);
                                mLlNoGust.setVisibility(View.VISIBLE);
                            } else if ("1000400070003".equals(loginRole)) {
                                mNoData.setVisibility(View.VISIBLE);
                                mLlNoGust.setVisibility(View.GONE);
                            }
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_go_gust:
                // Finishes this screen and starts RobGuestActivity in its place, so pressing Back
                // from there does not return here.
                finish();
                startActivity(new Intent(YiRobGuestActivity.this,RobGuestActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; onError reverts it if the request fails.
        pageNum++;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robguest_list;
    }
}
