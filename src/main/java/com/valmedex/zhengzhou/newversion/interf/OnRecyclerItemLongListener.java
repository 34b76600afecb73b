/*
 * Long-click callback for list rows, with row view, position and typed item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnRecyclerItemLongListener<T> {
    public void onItemLongClick(View convertView, int position, T listBean);

}
