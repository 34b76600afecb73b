/*
 * One candidate payer per instance, stored in private customer and contract fields behind plain
 * getters and setters.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 保洁费用的可选付款人。
 */
public class HourseCleanWhoPayBill {
    private String customerId;
    private String customerName;
    /**
     * contractId ties the payer to a contract. None of the accessors check for null, so any field
     * can be null until it is set.
     */
    private String contractId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
