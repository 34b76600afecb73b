/*
 * Shows messages through one static Toast created from the application instance. A new message
 * replaces the text of the current toast instead of queueing another.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.valmedex.zhengzhou.newversion.base.MyApplication;

/**
 * 吐司
 */
public class ToastUtil {
    private static Toast mToast;
    public static void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public static void showToast(int msg) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public static void showCenterToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        // Gravity stays set on the shared toast, so later showToast calls also appear centred.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
