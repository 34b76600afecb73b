/*
 * View click callback carrying the clicked view, position and typed item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnViewListener<T> {
    public void onViewClick(View convertView, int position, T listBean);
}
