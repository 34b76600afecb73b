/*
 * Serializable read-only row of a collection plan: the user name, contract number, capital type
 * name, agreed pay date and amount. amount is a string, so parse it, for example with BigDecimal,
 * before summing.
 */
package org.app.mytask.vo;

import java.io.Serializable;

/**
 * 收款计划。
 */
public class SkPlanForSkVO implements Serializable {

    public String userName;
    public String contractNo;
    public String capitalTypeName;
    public String agreePayDate;
    public String amount;

    public String getUserName() {
        return userName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getCapitalTypeName() {
        return capitalTypeName;
    }

    public String getAgreePayDate() {
        return agreePayDate;
    }

    public String getAmount() {
        return amount;
    }
}
