/*
 * Read-only row with a customer name, room and hall counts and a business-circle code. All are
 * strings returned as stored, so the counts need parsing before any arithmetic.
 */
package org.app.houseKeeper.vo;

/**
 * 业主信息确认列表的一条。
 */
public class GetListHouseGrabVO {

    public String customerName;
    public String fewroom;
    public String fewhall;
    public String businessCircleCd;

    public String getCustomerName() {
        return customerName;
    }

    public String getFewroom() {
        return fewroom;
    }

    public String getFewhall() {
        return fewhall;
    }

    public String getBusinessCircleCd() {
        return businessCircleCd;
    }
}
