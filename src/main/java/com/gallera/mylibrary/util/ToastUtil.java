/*
 * Shows short-duration toasts from a string or a string resource id, optionally centred on screen,
 * and does nothing when given a null context.
 */
package com.gallera.mylibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 封装吐司，使用统一管理弹出提示信息
 */

public class ToastUtil {


    public static void showToast(Context context, String message) {
        if (context==null)
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context==null)
            return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 创建吐司显示风格为中间
     */
    public static void showCenterToast(Context context, String message) {
        if (context==null)
            return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centres the toast with zero x and y offsets instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
