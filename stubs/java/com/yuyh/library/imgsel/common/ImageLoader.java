// Stand-in for the imgsel gallery picker's ImageLoader: how the host shows an image.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
