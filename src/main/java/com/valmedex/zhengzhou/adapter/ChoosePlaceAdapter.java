/*
 * Tells TextListAdapter which text each AreaBean.AreaData row shows: its name field, so one
 * adapter serves several choice dialogs.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.AreaBean;

import java.util.List;

/**
 * 选择弹框列表(小区、室卫数、签约周期)：每行显示 name
 */
public class ChoosePlaceAdapter extends TextListAdapter<AreaBean.AreaData> {

    public ChoosePlaceAdapter(Context ctx, List<AreaBean.AreaData> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(AreaBean.AreaData item) {
        // Returned as is; a null name is not replaced here.
        return item.name;
    }
}
