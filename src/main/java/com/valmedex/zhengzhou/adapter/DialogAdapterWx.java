/*
 * Tells TextListAdapter which text each RepairGoodInfoIn row shows: the value of getDescription.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import org.app.repair.dto.RepairGoodInfoIn;

import java.util.List;

/**
 * 维修物品弹框列表：每行显示物品名称(description)
 */
public class DialogAdapterWx extends TextListAdapter<RepairGoodInfoIn> {

    public DialogAdapterWx(Context ctx, List<RepairGoodInfoIn> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(RepairGoodInfoIn item) {
        // The description is passed on unchanged, with no null fallback.
        return item.getDescription();
    }
}
