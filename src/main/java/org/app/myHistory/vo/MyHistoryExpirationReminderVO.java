/*
 * Read-only history row for a contract expiry reminder: the contract code, end time and task
 * status. All three are returned as the stored strings.
 */
package org.app.myHistory.vo;

/**
 * 历史任务：合同到期提醒。
 */
public class MyHistoryExpirationReminderVO {

    public String contractCode;
    public String endTime;
    public String taskStatus;

    public String getContractCode() {
        return contractCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
