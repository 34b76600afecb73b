/*
 * Tells TextListAdapter which text each KVbean.KeyValueBean row shows: its dictTypeName field.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.customerdevelop.KVbean;

import java.util.List;

/**
 * 字典项选择弹框列表：每行显示 dictTypeName
 */
public class KVadapter extends TextListAdapter<KVbean.KeyValueBean> {

    public KVadapter(Context ctx, List<KVbean.KeyValueBean> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(KVbean.KeyValueBean item) {
        // Returned as is; a null name is not replaced here.
        return item.dictTypeName;
    }
}
