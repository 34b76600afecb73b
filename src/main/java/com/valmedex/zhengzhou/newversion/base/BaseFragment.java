/*
 * Base fragment that builds its view through template hooks, reports page visits to MobclickAgent
 * and listens on the default EventBus. onCreateView inflates the layout from getContentView, sets
 * mContext, then calls initTitle, initView and initData in that order, so initData can use views
 * found in initView. The fragment registers on the bus in onStart and unregisters in onDestroy,
 * and a "刷新" message reruns initData.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmedex.zhengzhou.newversion.bean.MyEventBus;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Set from getActivity in onCreateView before any init hook runs, so the hooks can use it;
     * null before the view is first created.
     */
    protected Context mContext;
    /**
     * Holds the dialog from the latest showLoading call; hideLoading dismisses that one.
     */
    private ProgressDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        mContext = getActivity();
        initTitle(view);
        initView(view);
        initData();
        return view;
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getContentView();

    /**
     * 头部
     *
     * @param view
     */
    protected void initTitle(View view) {
    }

    /**
     * 布局视图
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 布局数据
     */
    protected abstract void initData();

    /**
     * 显示加载进度
     */
    protected void showLoading() {
        mDialog = DialogUtils.getShowDialog(getActivity());
    }

    /**
     * 隐藏加载进度
     */
    protected void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    public static void onEvent(Context context, String eventID, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventID, map);//自定义标识符事件数据统计
    }

    public static void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);//自定义标识符事件数据统计
    }


    @Override
    public void onResume() {
        super.onResume();
        // The runtime class name is used, so each subclass is reported as its own page; onPause
        // ends the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEventBus myEventBus) {
        String message = myEventBus.getMessage();
        // Only "刷新" has an effect: it reruns initData, which in subclasses may rebuild adapters
        // and resend requests, but the view hooks are not rerun.
        switch (message) {
            case "刷新":
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing before the fragment goes away.
        hideLoading();
        //解除绑定事件
        EventBus.getDefault().unregister(this);
    }
}
