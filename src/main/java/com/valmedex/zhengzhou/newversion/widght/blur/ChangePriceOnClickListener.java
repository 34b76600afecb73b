package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

/**
 * Callback for the pricing / price-adjust entry, given the clicked view.
 */
public interface ChangePriceOnClickListener {
     void onChangePriceClick(View view);
}
