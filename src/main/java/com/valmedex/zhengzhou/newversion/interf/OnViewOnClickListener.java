/*
 * Click callback receiving the clicked view, its position and a typed bean.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnViewOnClickListener<T> {
    public void onViewClick(View view, int position, T bean);
}
