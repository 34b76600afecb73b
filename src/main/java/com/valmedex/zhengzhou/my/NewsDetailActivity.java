/*
 * Displays one push message: the alert and date intent extras fill the content and time fields,
 * and the title-bar back icon closes the page.
 */
package com.valmedex.zhengzhou.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

/**
 * 推送消息详情：显示消息列表传来的内容和时间
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("消息详情");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_news_content)).setText(getIntent().getStringExtra("alert"));
        ((TextView) findViewById(R.id.tv_news_date)).setText(getIntent().getStringExtra("date"));
    }

    /**
     * Registers this activity with the application's activity list when the application object is
     * present.
     */
    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
