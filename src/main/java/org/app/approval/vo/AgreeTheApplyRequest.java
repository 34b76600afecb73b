package org.app.approval.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 审批通过。
 */
public class AgreeTheApplyRequest extends AppBaseRequest {

    public String procType;
    public String taskId;
    public String targetId;
    public String reason;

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
}
