/*
 * Tells TextListAdapter which text each ConfigureVO row shows: its name field.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.ConfigureVO;

import java.util.List;

/**
 * 配置版本/配置选择弹框列表：每行显示 name
 */
public class CofigureListAdapter extends TextListAdapter<ConfigureVO> {

    public CofigureListAdapter(Context ctx, List<ConfigureVO> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(ConfigureVO item) {
        // Returned as is, so a null name is not replaced here.
        return item.name;
    }
}
