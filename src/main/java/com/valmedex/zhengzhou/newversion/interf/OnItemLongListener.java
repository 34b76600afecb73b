/*
 * Long-click callback passing the view, its position and the typed item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnItemLongListener<T> {
    public void onItemLongClick(View view, int position, T listBean);
}
