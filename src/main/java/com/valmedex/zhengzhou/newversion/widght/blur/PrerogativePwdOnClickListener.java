package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

/**
 * Callback for the privileged-password entry, given the clicked view.
 */
public interface PrerogativePwdOnClickListener {
     void onPrerogativePwdClick(View view);
}
