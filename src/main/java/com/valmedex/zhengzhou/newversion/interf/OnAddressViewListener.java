/*
 * Click callback for an address view, giving view, position and item.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

public interface OnAddressViewListener<T> {
    void onAddressViewClick(View view, int position, T data);
}
