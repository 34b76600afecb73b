/*
 * Rent-type cells for the map search filter grid; this subclass only supplies each cell's label,
 * the type's text field.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;

import java.util.List;

/**
 * 地图找房筛选：出租类型格子
 */
public class RentGridAdapter extends FilterGridAdapter<RentTypeModel> {

    public RentGridAdapter(Context context, List<RentTypeModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence text(RentTypeModel item) {
        return item.text;
    }
}
