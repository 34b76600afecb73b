/*
 * Tells TextListAdapter which text each row of the product-config list shows: the item's
 * configurename field.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.PeizhiChanpinBean;

import java.util.List;

/**
 * 配置产品选择弹框列表：每行显示配置名称
 */
public class ChanpinDialogAdapter extends TextListAdapter<PeizhiChanpinBean.Data> {

    public ChanpinDialogAdapter(Context ctx, List<PeizhiChanpinBean.Data> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(PeizhiChanpinBean.Data item) {
        // Returned as is; a null name is not replaced here.
        return item.configurename;
    }
}
