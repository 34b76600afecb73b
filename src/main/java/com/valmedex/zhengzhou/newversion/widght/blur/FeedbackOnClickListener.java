package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

/**
 * Callback for the feedback entry, given the clicked view.
 */
public interface FeedbackOnClickListener {
     void onFeedbackClick(View view);
}
