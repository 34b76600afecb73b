package org.app.approval.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 审批驳回。
 */
public class RejectTheApplyRequest extends AppBaseRequest {

    public String procType;
    public String taskId;
    public String targetId;
    public String reason;
    public String rejectLevel;

    public void setProcType(String procType) {
        this.procType = procType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRejectLevel(String rejectLevel) {
        this.rejectLevel = rejectLevel;
    }
}
