/*
 * Pairs each contract process state with a fixed string code, read back through getValue; compare
 * codes with equals, not by enum name.
 */
package com.valmedex.zhengzhou.utils;

/**
 * 合同流程状态(contractProcessCode)
 */
public enum ContractProcessCodeEnum {
    CONTRACT_PROCESS_DTJDYSP("1000100100001"),   //待提交打印审批
    CONTRACT_PROCESS_DTJSP("1000100100002"),     //待提交审批
    CONTRACT_PROCESS_DYSPWTG("1000100100003"),   //打印审批未通过
    CONTRACT_PROCESS_DDYSPTG("1000100100004"),   //打印审批通过
    CONTRACT_PROCESS_DDY("1000100100005");       //待打印

    private final String value;

    ContractProcessCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
