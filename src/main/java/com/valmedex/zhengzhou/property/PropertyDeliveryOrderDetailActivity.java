/*
 * Shows a delivery record from intent extras and forwards those extras to EachPayActivity when the
 * fee entry is tapped. The text fields are filled once in onCreate, and the back arrow finishes
 * the page.
 */
package com.valmedex.zhengzhou.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

/**
 * 物业交割详情：显示签约时间和交割备注，"各项费用"进入 EachPayActivity 录入或查看费用
 */
public class PropertyDeliveryOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_delivery_detail);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("物业交割");
        ((TextView) findViewById(R.id.tv_sign_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_remark)).setText(getIntent().getStringExtra("remark"));
        ((TextView) findViewById(R.id.tv_remark_cw)).setText(getIntent().getStringExtra("remarkCW"));
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.tv_each_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_each_pay:
                // 房间编号有的页面以字符串传入，EachPayActivity 按 long 读取
                Object roomId = getIntent().getExtras().get("roomId");
                Intent intent = new Intent(mContext, EachPayActivity.class);
                intent.putExtra("contractId", getIntent().getStringExtra("contractId"));
                // roomId may arrive as a number or a string; toString plus parseLong turns "1024"
                // or 1024 into 1024L, and a missing value becomes 0L.
                intent.putExtra("roomId", roomId == null ? 0L : Long.parseLong(roomId.toString()));
                // Unset flags take defaults: hasDelivery becomes false and canFix becomes true.
                intent.putExtra("hasDelivery", getIntent().getBooleanExtra("hasDelivery", false));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("whereFrom", getIntent().getStringExtra("whereFrom"));
                intent.putExtra("settlementStateCW", getIntent().getStringExtra("settlementStateCW"));
                intent.putExtra("canFix", getIntent().getBooleanExtra("canFix", true));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void addToList() {
        // When app is null, the page is not registered.
        if (app != null) {
            app.addActivity(this);
        }
    }
}
