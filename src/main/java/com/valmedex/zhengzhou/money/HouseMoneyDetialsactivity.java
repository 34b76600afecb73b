/*
 * Configures the parent with the title and the intent extra key holding the payment plan to show.
 */
package com.valmedex.zhengzhou.money;

import com.valmedex.zhengzhou.base.ExtraInfoActivity;

/**
 * 收款详情：逐项显示收款管理列表传来的收款计划（extra "moneyDetail"）
 */
public class HouseMoneyDetialsactivity extends ExtraInfoActivity {

    public HouseMoneyDetialsactivity() {
        super("收款详情", "moneyDetail");
    }
}
