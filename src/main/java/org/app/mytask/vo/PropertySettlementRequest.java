/*
 * Request for one page of property handover records, filtered by ctType and psType. All three
 * values are strings stored unchanged by their setters.
 */
package org.app.mytask.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 物业交割列表查询。
 */
public class PropertySettlementRequest extends AppBaseRequest {

    public String ctType;
    public String psType;
    public String pageNum;

    public void setCtType(String ctType) {
        this.ctType = ctType;
    }

    public void setPsType(String psType) {
        this.psType = psType;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
