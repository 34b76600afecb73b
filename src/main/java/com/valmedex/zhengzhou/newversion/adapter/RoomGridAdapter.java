/*
 * Room-layout cells for the map search filter grid; this subclass only supplies each cell's label,
 * taken from the model's text field.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.newversion.bean.RoomStateModel;

import java.util.List;

/**
 * 地图找房筛选：户型格子
 */
public class RoomGridAdapter extends FilterGridAdapter<RoomStateModel> {

    public RoomGridAdapter(Context context, List<RoomStateModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence text(RoomStateModel item) {
        return item.text;
    }
}
