/*
 * Builds touchable PopupWindows around a given content view, with a white or a transparent
 * background colour taken from the application instance. The two base builders take explicit
 * sizes. The shorthand methods fix the width at MATCH_PARENT and the height at WRAP_CONTENT or
 * MATCH_PARENT, and the slide variant uses the transparent builder.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valmedex.zhengzhou.newversion.base.MyApplication;

public class PopupWindowHelper {

    /**
     * 获取PopupWindowHelper
     */
    public static PopupWindow getPopupWindow(View contentView, int width, int height) {
        PopupWindow window = new PopupWindow(contentView, width, height);
        // The colour is resolved against MyApplication.instance, so the application must be
        // created before any popup is built.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MyApplication.instance, android.R.color.white)));
        window.setTouchable(true);
        return window;
    }

    /**
     * 透明的 window
     */
    public static PopupWindow getLucencyPopupWindow(View contentView, int width, int height) {
        PopupWindow window = new PopupWindow(contentView, width, height);
        // A transparent background leaves only the content view visible, which suits panels that
        // draw their own background.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MyApplication.instance, android.R.color.transparent)));
        window.setTouchable(true);
        return window;
    }

    /**
     * 获取PopupWindowHelper
     */
    public static PopupWindow getMatchWrapPopupWindow(View contentView) {
        // Full-width popup whose height follows its content.
        return PopupWindowHelper.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取PopupWindowHelper
     */
    public static PopupWindow getMatchPopupWindow(View contentView) {
        // Fills the whole parent in both directions, using the white background.
        return PopupWindowHelper.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取PopupWindowHelper
     */
    public static PopupWindow getSlidepPopupWindow(View contentView) {
        // Same sizing as getMatchWrapPopupWindow, but with the transparent background.
        return PopupWindowHelper.getLucencyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
