package org.app.mytask.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 收款计划列表查询。
 */
public class SkPlanForSkRequest extends AppBaseRequest {

    public String pageNum;
    public String userName;
    public String cjTodoType;
    public String capitalType;
    public String isOverdue;
    public String tradeType;
    public String contractNo;
    /**
     * These two fields bound the agreed pay date range. Nothing here checks that the start is not
     * after the end, and either bound may be left null.
     */
    public String agreePayDateStart;
    public String agreePayDateEnd;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCjTodoType(String cjTodoType) {
        this.cjTodoType = cjTodoType;
    }

    public void setCapitalType(String capitalType) {
        this.capitalType = capitalType;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setAgreePayDateStart(String agreePayDateStart) {
        this.agreePayDateStart = agreePayDateStart;
    }

    public void setAgreePayDateEnd(String agreePayDateEnd) {
        this.agreePayDateEnd = agreePayDateEnd;
    }
}
