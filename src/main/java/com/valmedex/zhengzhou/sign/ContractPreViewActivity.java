/*
 * Reuses the contract detail query under a new title; only contractType "CF" yields customer type
 * "2", and anything else yields "1".
 */
package com.valmedex.zhengzhou.sign;

/**
 * 合同预览：按 extra "contractId"、"contractType"（CF 承租 / SF 委托）查询合同并逐项显示
 */
public class ContractPreViewActivity extends ContractDetailActivity {

    @Override
    protected String getTitleText() {
        return "合同预览";
    }

    @Override
    protected String getCustomerType() {
        return "CF".equals(getIntent().getStringExtra("contractType")) ? "2" : "1";
    }
}
