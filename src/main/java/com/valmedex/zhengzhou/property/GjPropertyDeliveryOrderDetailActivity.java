package com.valmedex.zhengzhou.property;

/**
 * 管家物业交割确认（委托新收）：与物业交割详情同一页面，读取同样的 extra
 */
public class GjPropertyDeliveryOrderDetailActivity extends PropertyDeliveryOrderDetailActivity {
}
