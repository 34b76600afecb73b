/*
 * A Dialog themed with R.style.dialog; once content is set from a layout id, its window is pinned
 * to the bottom edge and stretched to full width.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.valmedex.zhengzhou.R;

/**
 * 从屏幕底部弹出、与屏幕同宽的对话框，内容由 setContentView(layoutId) 给出。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must follow super.setContentView. Only this int overload applies the bottom, full-width
        // window; the View overloads keep the default placement.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
