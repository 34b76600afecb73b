/*
 * Row click callback passing the row view, position and typed item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {
    public void onItemClick(View convertView, int position, T listBean);

}
