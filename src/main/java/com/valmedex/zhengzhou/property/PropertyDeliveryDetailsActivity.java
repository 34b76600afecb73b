package com.valmedex.zhengzhou.property;

/**
 * 代办任务的物业交割：与物业交割详情同一页面，读取同样的 extra
 */
public class PropertyDeliveryDetailsActivity extends PropertyDeliveryOrderDetailActivity {
}
