/*
 * Item click callback with the clicked view, position and typed item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View convertView, int position, T listBean);
}
