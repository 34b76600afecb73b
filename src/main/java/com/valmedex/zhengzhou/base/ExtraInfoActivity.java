package com.valmedex.zhengzhou.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 详情页的共同部分：逐项显示列表页传来的一项（子类给出标题和 extra 名）
 */
public abstract class ExtraInfoActivity extends BaseActivity {

    private final String title;
    private final String extraKey;

    protected ExtraInfoActivity(String title, String extraKey) {
        this.title = title;
        this.extraKey = extraKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ((TextView) findViewById(R.id.tv_title_middle)).setText(title);
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> lines = new ArrayList<>();
        Object item = getIntent().getSerializableExtra(extraKey);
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
