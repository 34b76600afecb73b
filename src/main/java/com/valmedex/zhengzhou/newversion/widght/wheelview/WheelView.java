/*
 * Shows a vertically scrolling single-choice list. setItems rebuilds one TextView row per item,
 * and tapping a row calls select, which records the position and recolors every row. The items
 * list and the container rows stay index-aligned, and getSelectedItem relies on that.
 */
package com.valmedex.zhengzhou.newversion.widght.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选滚动列表：竖向列出各项，点中一项即选中(高亮显示)。列表为空时没有选中项。
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = 0xFF8158FC;
    private static final int COLOR_NORMAL = Color.GRAY;

    /**
     * This is the ScrollView's only direct child, since a ScrollView hosts just one; all rows are
     * added to it.
     */
    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * -1 means nothing is selected, as after an empty list is set.
     */
    private int selectedPosition = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置选项，并选中第 selectedIndex 项
     */
    public void setItems(List<String> list, int selectedIndex) {
        items.clear();
        // The list is copied, so later changes to the caller's list do not affect items.
        items.addAll(list);
        container.removeAllViews();
        // This is 10dp in pixels; at density 2.0 it gives 20px of top and bottom padding.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Out-of-range indexes are clamped: with three items, 5 selects index 2 and -1 selects
        // index 0; an empty list selects -1.
        select(items.isEmpty() ? -1 : Math.max(0, Math.min(selectedIndex, items.size() - 1)));
    }

    private void select(int position) {
        selectedPosition = position;
        // Every row is recolored, so the previous highlight is cleared without being tracked.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public String getSelectedItem() {
        return selectedPosition < 0 ? null : items.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
