/*
 * Repair result page: a plain ListView whose RepairResultAdapter is created from the context
 * alone.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.content.Context;
import android.widget.ListView;

import com.valmedex.zhengzhou.adapter.RepairResultAdapter;

import org.app.repair.dto.RepairOrdersDto;

/**
 * 维修结果（费用），维修结果详情的一页
 */
public class WeixiujieguoView extends ListView {

    public WeixiujieguoView(Context context, RepairOrdersDto data) {
        super(context);
        setAdapter(new RepairResultAdapter(context));
    }
}
