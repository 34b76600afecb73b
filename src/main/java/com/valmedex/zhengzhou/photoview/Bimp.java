/*
 * Holds selected image drawables in a static list shared across the process until a caller clears
 * it.
 */
package com.valmedex.zhengzhou.photoview;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图过程中暂存的已选图片，进程内共享；用完由调用方 clear()。
 */
public class Bimp {

    public static List<BitmapDrawable> tempSelectBitmap = new ArrayList<>();
}
