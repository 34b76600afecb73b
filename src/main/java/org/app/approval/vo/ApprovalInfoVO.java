package org.app.approval.vo;

/**
 * 一条审批记录。
 */
public class ApprovalInfoVO {

    public String processId;
    public String processType;
    public String processState;
    public String currentTask;
    public String taskId;
    public String targetId;
    public String targetCode;
    public String targetHouseCode;
    public String applyUserName;
    public String applyTime;

    public String getProcessId() {
        return processId;
    }

    public String getProcessType() {
        return processType;
    }

    public String getProcessState() {
        return processState;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public String getTargetHouseCode() {
        return targetHouseCode;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
