package com.valmedex.zhengzhou.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能锁详情：逐项显示列表页传来的智能锁（extra "item"）
 */
public class IntelligentLockInfo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("智能锁详情");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> lines = new ArrayList<>();
        Object item = getIntent().getSerializableExtra("item");
        if (item != null) {
            for (Map.Entry<String, Object> entry : ((JSONObject) JSON.toJSON(item)).entrySet()) {
                lines.add(entry.getKey() + "：" + (entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        ((ListView) findViewById(R.id.lv_info)).setAdapter(
                new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
