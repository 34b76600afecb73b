/*
 * Read-only history row for a viewing: the house address, end time and task status. Each is a
 * string that its getter returns without change.
 */
package org.app.myHistory.vo;

/**
 * 历史任务：约看。
 */
public class MyHistoryAppointmentVO {

    public String houseAddress;
    public String endTime;
    public String taskStatus;

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
