/*
 * Builds PopupWindow instances from a layout resource: the general method inflates the layout with
 * no parent, sizes the window to the given width and height and makes it touchable, and the two
 * shortcuts only fix the width and height passed to it.
 */
package com.gallera.mylibrary.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出框
 */

public class PopupWindowHelper {


    public static PopupWindow getPopupWindow(Context context, int resId, int width, int height) {
        View myView = View.inflate(context, resId, null);
        PopupWindow popupWindow = new PopupWindow(myView, width, height);
        // A fully transparent drawable is set as the background, so the popup shows only the
        // inflated layout's own background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        popupWindow.setTouchable(true);
        return popupWindow;
    }

    /**
     * 宽度match 高度wrap 的弹出框
     */
    public static PopupWindow getMatchWrapPopupWindow(Context context, int resId) {

        return getPopupWindow(context, resId, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public static PopupWindow getMatchPopupWindow(Context context, int resId) {

        return getPopupWindow(context, resId, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }
}
