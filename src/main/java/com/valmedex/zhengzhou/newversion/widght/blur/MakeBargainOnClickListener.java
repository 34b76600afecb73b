package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

/**
 * Callback for the sign-contract (make a bargain) entry, given the clicked view.
 */
public interface MakeBargainOnClickListener {
     void onMakeBargainClick(View view);
}
