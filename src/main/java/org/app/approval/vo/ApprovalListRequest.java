package org.app.approval.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 审批列表查询。
 */
public class ApprovalListRequest extends AppBaseRequest {

    public String listType;
    public String apprProcTypes;
    public String pageNum;

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setApprProcTypes(String apprProcTypes) {
        this.apprProcTypes = apprProcTypes;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
