/*
 * Price-range filter popup rows: PopTextAdapter does the layout, binding and clicks, and this
 * subclass only shows each range's text field.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;

import java.util.List;

/**
 * 待租房源的价格弹框：每行一个价格区间
 */
public class PopPrinceAdapter extends PopTextAdapter<PrinceRangeModel> {

    public PopPrinceAdapter(List<PrinceRangeModel> list) {
        super(list);
    }

    @Override
    protected CharSequence text(PrinceRangeModel item) {
        return item.text;
    }
}
