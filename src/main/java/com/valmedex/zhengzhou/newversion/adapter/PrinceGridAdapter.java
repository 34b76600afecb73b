/*
 * Rent-range cells for the map search filter grid, labelled from each range's text field.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;

import java.util.List;

/**
 * 地图找房筛选：租金区间格子
 */
public class PrinceGridAdapter extends FilterGridAdapter<PrinceRangeModel> {

    public PrinceGridAdapter(Context context, List<PrinceRangeModel> list) {
        super(context, list);
    }

    /**
     * 拖动价格滑块后，页面把上次点过的格子位置交回来，这些格子不再高亮(区间已由滑块决定)
     */
    public void setCountList(List<Integer> countList) {
        // For example, with cell 2 highlighted and countList [0, 2], the selection resets to -1; a
        // null list, or one without 2, leaves it.
        if (countList != null && countList.contains(mSelected)) {
            mSelected = -1;
        }
    }

    @Override
    protected CharSequence text(PrinceRangeModel item) {
        return item.text;
    }
}
