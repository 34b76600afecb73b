/*
 * Detail page for one item passed in by a list page. The Serializable extra named by the subclass
 * is converted with fastjson into a JSON object, and each field is shown as one line.
 */
package com.valmedex.zhengzhou.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 详情页的共同部分：逐项显示列表页传来的一项（子类给出标题和 extra 名）
 */
public abstract class ExtraInfoActivity extends InfoListActivity {

    private final String title;
    private final String extraKey;

    protected ExtraInfoActivity(String title, String extraKey) {
        this.title = title;
        this.extraKey = extraKey;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object item = getIntent().getSerializableExtra(extraKey);
        // If the extra is missing, the list stays empty under the title.
        if (item != null) {
            showEntries((JSONObject) JSON.toJSON(item));
        }
    }
}
