/*
 * Dialog list over dictionary entries: each row shows the entry's dictTypeName in
 * TextListAdapter's shared row layout.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import org.app.followup.vo.DictTypeVO;

import java.util.List;

/**
 * 字典项选择弹框列表(税率、付款方式、相寓类型)：每行显示字典名称
 */
public class TxtRateDialogAdapter extends TextListAdapter<DictTypeVO> {

    public TxtRateDialogAdapter(Context ctx, List<DictTypeVO> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(DictTypeVO item) {
        return item.getDictTypeName();
    }
}
