/*
 * Entry pairing a tenant id with an order id and an order type. The setters store the strings
 * unchanged, and the values are read through the public fields.
 */
package org.app.tenantinfo.vo;

/**
 * 约看的租客及其需求单。
 */
public class TenantAndOrderIdVO {

    public String tenantId;
    public String orderId;
    public String orderType;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
