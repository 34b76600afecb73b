/*
 * Template base for list screens. onCreate sets the layout from getLayoutId, then calls
 * initTitleBar, initView and initData in that order. The XListView pull-to-refresh and load-more
 * callbacks are passed on to onRefreshData and onLoadMoreData, and subclasses call onRefreshFinish
 * when a load ends.
 */
package com.valmedex.zhengzhou.rob;

import android.os.Bundle;

import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

public abstract class BaseRobActivity extends BaseActivity implements XListView.IXListViewListener {

    protected static final String RENTAL = "1000400020005";
    protected static final String ORDER = "1000400020004";
    protected XListView xListView;

    protected abstract int getLayoutId();

    protected abstract void initTitleBar();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onLoadMoreData();

    protected abstract void onRefreshData();

    @Override
    protected void addToList() {
        if (null != app) {
            app.addActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that its view lookups resolve.
        setContentView(getLayoutId());
        initTitleBar();
        initView();
        initData();
    }


    @Override
    public void onRefresh() {
        onRefreshData();
    }

    @Override
    public void onLoadMore() {
        onLoadMoreData();
    }

    /**
     * The null check matters because onDestroy clears xListView, so any call after that does
     * nothing.
     */
    protected void onRefreshFinish() {
        if (xListView != null) {
            xListView.stopRefresh();
            xListView.stopLoadMore();
            xListView.setRefreshTime(CommonUtils.getCurrentTime(mContext));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xListView = null;
    }
}
