/*
 * Shows each string of the list as row text through TextListAdapter.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import java.util.List;

/**
 * 弹框列表：每行显示一条文字
 */
public class DialogAdapter extends TextListAdapter<String> {

    public DialogAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(String item) {
        // The string itself is the row text, with no conversion or null check.
        return item;
    }
}
