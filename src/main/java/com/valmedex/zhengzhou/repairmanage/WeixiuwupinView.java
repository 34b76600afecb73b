/*
 * Shows the order through WeixiuwupinAdapter with a flag of 0; a null order sets no adapter, which
 * leaves the list empty.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.content.Context;
import android.widget.ListView;

import com.valmedex.zhengzhou.adapter.WeixiuwupinAdapter;

import org.app.repair.dto.RepairOrdersDto;

/**
 * 维修物品：维修单的每个维修项，维修结果详情的一页
 */
public class WeixiuwupinView extends ListView {

    public WeixiuwupinView(Context context, RepairOrdersDto data) {
        super(context);
        if (data != null) {
            setAdapter(new WeixiuwupinAdapter(context, data, 0));
        }
    }
}
