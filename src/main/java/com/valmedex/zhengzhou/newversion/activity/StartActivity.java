/*
 * Splash screen: it shows its layout with a translucent status bar, then after one second opens
 * LoginActivity and finishes itself. The delay is a message posted to handler, and onDestroy
 * clears it.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

/**
 * 启动页面
 */
public class StartActivity extends BaseActivity {

    /**
     * Handles the single delayed message; finishing takes the splash off the back stack, so
     * pressing back from login does not return here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }; // 延迟显示登录界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        toLogin();
    }

    private void toLogin() {
        handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message, so leaving the splash within the second does not still launch
        // login.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Overridden with an empty body, so the base class's addToList step does nothing for the
     * splash.
     */
    @Override
    protected void addToList() {

    }

}
