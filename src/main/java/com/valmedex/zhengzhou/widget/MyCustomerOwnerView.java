package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.adapter.MyCustomerOwnerAdapter;
import com.valmedex.zhengzhou.bean.MyCustomerOwnerResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * "我的客户"业主页：业主列表，loadData 每次从服务端(业主沟通记录)重新取整表。
 */
public class MyCustomerOwnerView extends LinearLayout {

    private final MyCustomerOwnerAdapter adapter;

    public MyCustomerOwnerView(Context context) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new MyCustomerOwnerAdapter(context, new ArrayList<MyCustomerOwnerResult.MyCustomerOwnerData>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadData() {
        HttpHelper.postJson(PortUrl.OWNER_COMMUNICATION, JsonUtil.toJsonString(HttpHelper.getParamMap()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("获取数据失败");
            }

            @Override
            public void onResponse(String response, int id) {
                MyCustomerOwnerResult result = JSONObject.parseObject(response, MyCustomerOwnerResult.class);
                if (result != null && result.success) {
                    adapter.setData(result.data != null ? result.data
                            : new ArrayList<MyCustomerOwnerResult.MyCustomerOwnerData>());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(result != null ? result.errorMsg : "获取数据失败");
                }
            }
        });
    }
}
