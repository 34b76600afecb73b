/*
 * Rent-type filter popup rows: PopTextAdapter does the layout, binding and clicks, and this
 * subclass only supplies each type's text field.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;

import java.util.List;

/**
 * 待租房源的出租类型弹框：每行一个出租类型
 */
public class PopRentTypeAdapter extends PopTextAdapter<RentTypeModel> {

    public PopRentTypeAdapter(Context context, List<RentTypeModel> list) {
        super(list);
    }

    @Override
    protected CharSequence text(RentTypeModel item) {
        return item.text;
    }
}
