/*
 * Base for pages that list fields one per line. onCreate sets the activity_info_list layout, shows
 * the subclass's title, makes the back button finish the page, and binds lines to a simple list
 * adapter. Subclasses fill rows through showEntries, or by adding to lines and then notifying
 * adapter.
 */
package com.valmedex.zhengzhou.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 逐行显示信息的页面(activity_info_list)的共同部分：标题、返回和行列表；子类给出标题并填入行
 */
public abstract class InfoListActivity extends BaseActivity {

    protected List<String> lines = new ArrayList<>();
    protected ArrayAdapter<String> adapter;

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ((TextView) findViewById(R.id.tv_title_middle)).setText(getTitleText());
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter wraps lines itself rather than a copy, so rows added to lines appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.lv_info)).setAdapter(adapter);
    }

    /**
     * 逐项显示：每项一行"名：值"
     */
    protected void showEntries(JSONObject item) {
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            // A null value shows as empty text after the colon. New rows are appended after any
            // rows already in lines; they do not replace them.
            lines.add(entry.getKey() + "：" + (entry.getValue() == null ? "" : entry.getValue()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addToList() {
        // The page is added only when app has been set.
        if (app != null) {
            app.addActivity(this);
        }
    }
}
