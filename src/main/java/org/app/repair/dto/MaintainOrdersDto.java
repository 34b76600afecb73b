/*
 * Serializable read-only record of one maintenance visit. It holds the supplier's type, name, id
 * and phone; the planned visit window and the real time at the door; after-hours data; the hk
 * visit remark and two hk levels; the repair goods; and the user's remark. All fields are strings
 * returned as stored.
 */
package org.app.repair.dto;

import java.io.Serializable;

/**
 * 维修单的一次维修（含评价）。
 */
public class MaintainOrdersDto implements Serializable {

    public String supplierTypeName;
    public String supplierName;
    public String supplier;
    public String supplierPhone;
    /**
     * gmtVisitingStart and gmtVisitingEnd bound the planned window, and realOndoorDate is a
     * separate actual time. None of them is parsed or compared here.
     */
    public String gmtVisitingStart;
    public String gmtVisitingEnd;
    /**
     * isHoursAfter is a string flag and afterHours is a separate value, so read each on its own.
     */
    public String isHoursAfter;
    public String realOndoorDate;
    public String afterHours;
    public String hkVisitRemark;
    public String hkVisitQuaLv;
    public String hkVisitAttLv;
    public String repairGoods;
    public String userRemark;

    public String getSupplierTypeName() {
        return supplierTypeName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getGmtVisitingStart() {
        return gmtVisitingStart;
    }

    public String getGmtVisitingEnd() {
        return gmtVisitingEnd;
    }

    public String getIsHoursAfter() {
        return isHoursAfter;
    }

    public String getRealOndoorDate() {
        return realOndoorDate;
    }

    public String getAfterHours() {
        return afterHours;
    }

    public String getHkVisitRemark() {
        return hkVisitRemark;
    }

    public String getHkVisitQuaLv() {
        return hkVisitQuaLv;
    }

    public String getHkVisitAttLv() {
        return hkVisitAttLv;
    }

    public String getRepairGoods() {
        return repairGoods;
    }

    public String getUserRemark() {
        return userRemark;
    }
}
