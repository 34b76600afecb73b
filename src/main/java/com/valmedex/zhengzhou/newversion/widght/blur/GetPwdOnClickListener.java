package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

/**
 * Callback for the get-password entry, given the clicked view.
 */
public interface GetPwdOnClickListener {
     void onGetPwdClick(View view);
}
