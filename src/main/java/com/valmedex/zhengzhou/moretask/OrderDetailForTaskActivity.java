package com.valmedex.zhengzhou.moretask;

import com.valmedex.zhengzhou.newversion.activity.OrderLookHouseActivity;

/**
 * 代办- 承租预约看房单详情（taskType 1000400020004）：与预约看房详情同一页面，按 extra "id" 查询
 */
public class OrderDetailForTaskActivity extends OrderLookHouseActivity {
}
