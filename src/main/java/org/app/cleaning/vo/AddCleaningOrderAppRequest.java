package org.app.cleaning.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 管家新增保洁订单。
 */
public class AddCleaningOrderAppRequest extends AppBaseRequest {

    public String clnHouseId;
    public String clnHouseCode;
    public String clnHouseAddr;
    public String clnAreaSize;
    public String clnContractId;
    public String clnOrderType;
    public String clnWhoPayTheBill;
    public String clnTargetUserid;
    public String clnTargetUsername;
    public String clnContactPerson;
    public String clnContactPhone;
    public String clnExpectedTimeStart;
    public String clnExpectedTimeEnd;
    public String clnRemark;
    public String clnAutoFee;

    public String getClnHouseId() {
        return clnHouseId;
    }

    public void setClnHouseId(String clnHouseId) {
        this.clnHouseId = clnHouseId;
    }

    public void setClnHouseCode(String clnHouseCode) {
        this.clnHouseCode = clnHouseCode;
    }

    public String getClnHouseAddr() {
        return clnHouseAddr;
    }

    public void setClnHouseAddr(String clnHouseAddr) {
        this.clnHouseAddr = clnHouseAddr;
    }

    public void setClnAreaSize(String clnAreaSize) {
        this.clnAreaSize = clnAreaSize;
    }

    public void setClnContractId(String clnContractId) {
        this.clnContractId = clnContractId;
    }

    public String getClnOrderType() {
        return clnOrderType;
    }

    public void setClnOrderType(String clnOrderType) {
        this.clnOrderType = clnOrderType;
    }

    public String getClnWhoPayTheBill() {
        return clnWhoPayTheBill;
    }

    public void setClnWhoPayTheBill(String clnWhoPayTheBill) {
        this.clnWhoPayTheBill = clnWhoPayTheBill;
    }

    public void setClnTargetUserid(String clnTargetUserid) {
        this.clnTargetUserid = clnTargetUserid;
    }

    public void setClnTargetUsername(String clnTargetUsername) {
        this.clnTargetUsername = clnTargetUsername;
    }

    public void setClnContactPerson(String clnContactPerson) {
        this.clnContactPerson = clnContactPerson;
    }

    public void setClnContactPhone(String clnContactPhone) {
        this.clnContactPhone = clnContactPhone;
    }

    public void setClnExpectedTimeStart(String clnExpectedTimeStart) {
        this.clnExpectedTimeStart = clnExpectedTimeStart;
    }

    public void setClnExpectedTimeEnd(String clnExpectedTimeEnd) {
        this.clnExpectedTimeEnd = clnExpectedTimeEnd;
    }

    public void setClnRemark(String clnRemark) {
        this.clnRemark = clnRemark;
    }

    public void setClnAutoFee(String clnAutoFee) {
        this.clnAutoFee = clnAutoFee;
    }
}
