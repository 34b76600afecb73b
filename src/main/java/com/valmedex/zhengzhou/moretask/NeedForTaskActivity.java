/*
 * Shows a rental demand's details as a list of entries. onCreate lets the parent build the page,
 * then posts the id extra. The data object of a successful reply is handed to showEntries.
 */
package com.valmedex.zhengzhou.moretask;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.valmedex.zhengzhou.base.InfoListActivity;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;

import java.util.Map;

import okhttp3.Call;

/**
 * 代办- 承租需求单详情（taskType 1000400020005）
 */
public class NeedForTaskActivity extends InfoListActivity {

    @Override
    protected String getTitleText() {
        return "需求详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDetailInfo(getIntent().getStringExtra("id"));
    }

    private void getDetailInfo(String id) {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("id", id);
        HttpHelper.postJson(PortUrl.ROB_CUSTOMER_ORDER_DETAIL, JSONObject.toJSONString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed call only shows a toast, and the page stays empty.
                showToast("获取数据失败");
            }

            @Override
            public void onResponse(String result, int i) {
                // OrderedField keeps the server's key order, so entries appear in the order the
                // JSON lists them.
                JSONObject detail = JSONObject.parseObject(result, Feature.OrderedField);
                // getBooleanValue treats a missing success key as false, so such a reply ends in
                // the errorMsg toast.
                if (detail.getBooleanValue("success")) {
                    JSONObject data = detail.getJSONObject("data");
                    if (data != null) {
                        showEntries(data);
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    showToast(detail.getString("errorMsg"));
                }
            }
        });
    }
}
