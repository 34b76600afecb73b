/*
 * Shows the order through WeixiupingjiaAdapter; a null order sets no adapter, which leaves the
 * list empty.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.content.Context;
import android.widget.ListView;

import com.valmedex.zhengzhou.adapter.WeixiupingjiaAdapter;

import org.app.repair.dto.RepairOrdersDto;

/**
 * 维修评价：维修单的每次上门服务和管家评价，维修结果详情的一页
 */
public class WeixiupingjiaView extends ListView {

    public WeixiupingjiaView(Context context, RepairOrdersDto data) {
        super(context);
        if (data != null) {
            setAdapter(new WeixiupingjiaAdapter(context, data));
        }
    }
}
