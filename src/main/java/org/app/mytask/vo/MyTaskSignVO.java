/*
 * Read-only row for one house-receiving signing task. It links the sign, contract and house ids
 * with the owner's name and phone, a status, an address and an order time. All ten fields are
 * strings returned unchanged.
 */
package org.app.mytask.vo;

/**
 * 我的任务：收房签约。
 */
public class MyTaskSignVO {

    public String signId;
    public String contractId;
    public String houseId;
    /**
     * statusCode is the raw status and statusName is its display text. They are stored separately,
     * so logic that depends on the status should read statusCode.
     */
    public String statusCode;
    /**
     * isHaveApp is a string flag, not a boolean, so compare its text.
     */
    public String isHaveApp;
    public String ownerName;
    public String ownerPhone;
    public String statusName;
    public String houseAddress;
    public String orderTime;

    public String getSignId() {
        return signId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getIsHaveApp() {
        return isHaveApp;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
