/*
 * Callback reporting which FilterModel was chosen and at what position.
 */
package com.valmedex.zhengzhou.newversion.interf;

import com.valmedex.zhengzhou.newversion.bean.FilterModel;

public interface FilterSelectedListener {
    void filterSelected(FilterModel model,int position);
}
