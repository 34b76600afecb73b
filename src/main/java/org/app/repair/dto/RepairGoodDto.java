/*
 * Read-only record of one item in a repair order: its name, status, cancel reason, description,
 * return flag, urgency and finish state. Flags such as isRtn and repairFinish are strings, so
 * compare their text.
 */
package org.app.repair.dto;

/**
 * 维修物品。
 */
public class RepairGoodDto {

    public String goodName;
    public String goodStatus;
    public String cancelReason;
    public String goodDesc;
    public String isRtn;
    public String urgency;
    public String repairFinish;

    public String getGoodName() {
        return goodName;
    }

    public String getGoodStatus() {
        return goodStatus;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getIsRtn() {
        return isRtn;
    }

    public String getUrgency() {
        return urgency;
    }

    public String getRepairFinish() {
        return repairFinish;
    }
}
