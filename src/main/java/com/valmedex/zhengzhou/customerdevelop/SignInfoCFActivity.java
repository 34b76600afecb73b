/*
 * Reuses the outgoing-contract approval screen for read-only viewing of a signed contract: the
 * parent builds the page first, then this retitles it and hides both approval buttons.
 */
package com.valmedex.zhengzhou.customerdevelop;

import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.myjourney.CFContractInfoPrintActivity;

/**
 * 成交信息中的出房（CF）合同：与出房合同审批同一页面（按 contractId、customerType 取合同详情），只查看不审批
 */
public class SignInfoCFActivity extends CFContractInfoPrintActivity {

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title_middle)).setText("出房合同信息");
        findViewById(R.id.tongguo).setVisibility(View.GONE);
        findViewById(R.id.butongguo).setVisibility(View.GONE);
    }
}
