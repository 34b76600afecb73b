/*
 * Tells TextListAdapter which text each row of the business-circle list shows: the item's
 * getBuscirName value.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import org.app.common.vo.BusinessCircleVO;

import java.util.List;

/**
 * 商圈选择弹框列表：每行显示商圈名称
 */
public class ChooseBCPlaceAdapter extends TextListAdapter<BusinessCircleVO> {

    public ChooseBCPlaceAdapter(Context ctx, List<BusinessCircleVO> list) {
        super(ctx, list);
    }

    @Override
    protected CharSequence text(BusinessCircleVO item) {
        // The value is passed on unchanged, with no null fallback.
        return item.getBuscirName();
    }
}
