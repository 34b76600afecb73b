package com.valmedex.zhengzhou.property;

/**
 * 签约后的房间物业交割：与物业交割详情同一页面，读取同样的 extra
 */
public class PropertyDeliveryRoomActivity extends PropertyDeliveryOrderDetailActivity {
}
