/*
 * Base for screens. onCreate registers the activity in the application-wide list, sets the
 * subclass layout, then calls the init hooks in a fixed order, so views from getLayoutId already
 * exist when initView runs. onDestroy removes the activity from the list again. Resume and pause
 * are forwarded to the Umeng analytics agent, and showLoading and hideLoading share one progress
 * dialog field.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;

/**
 * 基类: onCreate 设置 getLayoutId() 的布局, 依次调用 initTitle、initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Holds the dialog from the latest showLoading call; hideLoading dismisses only that one.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Adds the activity to the list that MyApplication.getCurrentActivity scans; onDestroy
        // removes it.
        MyApplication.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initTitle();
        initView();
        initData();
    }

    /**
     * 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 头部
     */
    protected abstract void initTitle();

    /**
     * 布局视图
     */
    protected abstract void initView();

    /**
     * 布局数据
     */
    protected abstract void initData();

    /**
     * 显示加载进度
     */
    protected void showLoading() {
        mDialog = DialogUtils.getShowDialog(this);
    }

    /**
     * 隐藏加载进度
     */
    protected void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public static void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);//自定义标识符事件数据统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        // Dismisses a dialog that is still showing so it does not outlive the window; does nothing
        // if showLoading was never called.
        hideLoading();
    }
}
