package com.valmedex.zhengzhou.moretask;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 代办- 承租需求单详情（taskType 1000400020005）
 */
public class NeedForTaskActivity extends BaseActivity {

    private List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("需求详情");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.lv_info)).setAdapter(adapter);
        getDetailInfo(getIntent().getStringExtra("id"));
    }

    private void getDetailInfo(String id) {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("id", id);
        HttpHelper.postJson(PortUrl.ROB_CUSTOMER_ORDER_DETAIL, JSONObject.toJSONString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("获取数据失败");
            }

            @Override
            public void onResponse(String result, int i) {
                JSONObject detail = JSONObject.parseObject(result, Feature.OrderedField);
                if (detail.getBooleanValue("success")) {
                    JSONObject data = detail.getJSONObject("data");
                    if (data != null) {
                        for (Map.Entry<String, Object> entry : data.entrySet()) {
                            lines.add(entry.getKey() + "：" + (entry.getValue() == null ? "" : entry.getValue()));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    showToast(detail.getString("errorMsg"));
                }
            }
        });
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
