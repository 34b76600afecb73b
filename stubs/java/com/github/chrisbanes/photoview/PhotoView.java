// Stand-in for PhotoView: an ImageView; pinch zoom has no fingers to follow here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
