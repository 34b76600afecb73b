/*
 * Configures RecyclerView and XRecyclerView lists with a vertical LinearLayoutManager and switches
 * between the list and a placeholder RelativeLayout. The XRecyclerView setup enables
 * pull-to-refresh and load-more, with the passed context receiving the loading callbacks.
 * setHideHeader stops both loading indicators after a request finishes. The other methods decide
 * whether the list or the empty/error placeholder is shown.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmedex.zhengzhou.R;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * recycleview工具类，方便设置
 */
public class RecyclerViewUtils {

    //recycleview目前只设置方向，如果以后想设置不同的分割符，可修改此类
    public static void setDirection(RecyclerView recyclerView, Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    //recycleview可以上拉下刷新，需要对应的配合
    public static void setAttribute(XRecyclerView recyclerView, Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreEnabled(true);
        // The context must implement XRecyclerView.LoadingListener, or this cast throws
        // ClassCastException.
        recyclerView.setLoadingListener((XRecyclerView.LoadingListener) context);//!!!!无法完美解决内存泄漏,接口无法置空
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    }

    public static void setHideHeader(XRecyclerView xRecycleView) {
        // Both indicators are stopped, so callers need not track whether a refresh or a load-more
        // triggered the request.
        xRecycleView.refreshComplete();
        xRecycleView.loadMoreComplete();
    }

    //当数据是null时，判断页码的大小，如果页码大于1，说明到最底部了，否则说明数据真的为空
    public static void setNoData(XRecyclerView xRecyclerView, RelativeLayout relativeLayout,int currentPage) {
        // A page of 1 or less means the first page came back empty, so the placeholder replaces
        // the list. For example, at currentPage 3 the list keeps the earlier pages and only a "no
        // more data" toast is shown.
        if(currentPage<=1){
            relativeLayout.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }else{
            ToastUtil.showToast(R.string.no_more_data);
        }
    }

    //当网络请求数据有误时，隐藏列表，显示无网络错误的图
    public static void setNoInterData(XRecyclerView xRecyclerView, RelativeLayout relativeLayout) {
            // Identical visibility switch to the empty-first-page case, but applied
            // unconditionally whatever the page.
            relativeLayout.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
    }
    //有网络时显示列表，隐藏无网络错误的图
    public static void showData(XRecyclerView xRecyclerView, RelativeLayout relativeLayout){
        xRecyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

}
