/*
 * One fee item in a property handover, such as water, power or gas. It records the meter reading,
 * closing date, card balance, unit, price, payment time and remarks. Most fields are strings with
 * a matching getter and setter. payTime differs: a Date goes in and epoch milliseconds come out.
 * ktStatus and tvFee have getters only, while contractId and roomId have setters only.
 */
package org.app.wyDelivery;

import java.util.Date;

/**
 * 物业交割的一项费用（水、电、燃气、电视、网络、保洁、公摊电等）。
 */
public class WYCostVO {

    public String contractId;
    public String roomId;
    public String projectName;//费用项目名，如 "厨房冷水"
    public String tableNumber;//表数
    public String closed;//截止日期
    /**
     * isExistingFee and isCard are string flags, not booleans, so compare their text.
     */
    public String isExistingFee;
    public String cardBalance;//卡内余额
    public String unit;
    /**
     * tableNumber, cardBalance and price are strings, so parse them before arithmetic. For
     * example, new BigDecimal("12.5") multiplied by new BigDecimal("3") gives 37.5.
     */
    public String price;
    public String isCard;
    public Long payTime;//缴费时间，毫秒
    public String remarks;
    public String ktStatus;
    public String tvFee;

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getIsExistingFee() {
        return isExistingFee;
    }

    public void setIsExistingFee(String isExistingFee) {
        this.isExistingFee = isExistingFee;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsCard() {
        return isCard;
    }

    public void setIsCard(String isCard) {
        this.isCard = isCard;
    }

    /**
     * Returns epoch milliseconds or null, not a Date. Rebuild a Date with new Date(value) only
     * after a null check.
     */
    public Long getPayTime() {
        return payTime;
    }

    /**
     * Converts the Date to epoch milliseconds and keeps null as null. For example, a Date one
     * second after the epoch stores 1000.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime == null ? null : payTime.getTime();
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getKtStatus() {
        return ktStatus;
    }

    public String getTvFee() {
        return tvFee;
    }
}
