/*
 * A Dialog with the given theme style that shows a supplied view centered, with its size given in
 * dp and converted using the screen density.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 居中显示给定视图的对话框，宽高以 dp 给出。
 */
public class RoundDialog extends Dialog {

    public RoundDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // The content is set before the window attributes are read and changed.
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // 280 dp at density 3 becomes 840 px; the int cast drops any fraction.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        getWindow().setAttributes(params);
    }
}
