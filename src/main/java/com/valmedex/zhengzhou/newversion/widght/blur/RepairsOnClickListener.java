/*
 * Callback interface for a repairs click on a view.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

public interface RepairsOnClickListener {
     void onRepairsClick(View view);
}
