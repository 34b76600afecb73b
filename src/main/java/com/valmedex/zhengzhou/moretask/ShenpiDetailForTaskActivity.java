/*
 * Reuses the contract approval screen and only changes its title, based on the processTypeId
 * extra, after the parent has set up the view.
 */
package com.valmedex.zhengzhou.moretask;

import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.myjourney.CFContractInfoPrintActivity;

/**
 * 收房合同审批详情（customerType "1"）：与出房合同审批同一页面，查看合同并通过/驳回
 */
public class ShenpiDetailForTaskActivity extends CFContractInfoPrintActivity {

    /** 审批完成后返回列表页的结果码 */
    public static final int jumpConstantPriView = 1001;

    @Override
    public void initView() {
        super.initView();
        TextView title = (TextView) findViewById(R.id.tv_title_middle);
        // One fixed process type gets the print title; any other value, or none, gets the
        // new-contract title.
        if ("1000600010047".equals(getIntent().getStringExtra("processTypeId"))) {
            title.setText("收房合同打印");
        } else {
            title.setText("收房新签合同");
        }
    }
}
