/*
 * Tells TextListAdapter which text each OrientationBean.OrientationaData row shows: its text
 * field.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.OrientationBean;

import java.util.List;

/**
 * 朝向选择弹框列表：每行显示 text
 */
public class ChoosePlaceOrientationaAdapter extends TextListAdapter<OrientationBean.OrientationaData> {

    public ChoosePlaceOrientationaAdapter(Context ctx, List<OrientationBean.OrientationaData> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(OrientationBean.OrientationaData item) {
        // The field is passed on unchanged; no null fallback or formatting is applied.
        return item.text;
    }
}
