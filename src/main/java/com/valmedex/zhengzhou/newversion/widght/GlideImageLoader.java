/*
 * Loads an image URL into an ImageView with Glide, tied to the given context, with no placeholder
 * or error image set.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载网络图片，不设占位图和错误图。
 */
public class GlideImageLoader {

    public static void displayNoBackImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
