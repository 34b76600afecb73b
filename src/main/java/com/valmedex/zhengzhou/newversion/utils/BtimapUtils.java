/*
 * Loads an image URL into an ImageView with Glide, using one resource as both the placeholder and
 * the error image.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class BtimapUtils {

    /**
     * 加载网络图片, placeholder 为占位图和失败图(0 为无)
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // it is destroyed.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
