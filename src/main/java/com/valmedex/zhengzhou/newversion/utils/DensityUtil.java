/*
 * Converts pixels to dp for the current screen density.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up, e.g. 50 px at density 3.0 gives 16.67 + 0.5, which truncates to 17.
        return (int) (pxValue / scale + 0.5f);
    }
}
