package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.adapter.MyCustomerRenterAdapter;
import com.valmedex.zhengzhou.bean.MyCustomerRenterResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * "我的客户"租客页：租客列表，loadData 每次从服务端(租客沟通记录)重新取整表。
 */
public class MyCustomerRenterView extends LinearLayout {

    private final MyCustomerRenterAdapter adapter;

    public MyCustomerRenterView(Context context) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new MyCustomerRenterAdapter(context, new ArrayList<MyCustomerRenterResult.MyCustomerRenterData>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadData() {
        HttpHelper.postJson(PortUrl.RENTER_COMMUNICATION, JsonUtil.toJsonString(HttpHelper.getParamMap()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("获取数据失败");
            }

            @Override
            public void onResponse(String response, int id) {
                MyCustomerRenterResult result = JSONObject.parseObject(response, MyCustomerRenterResult.class);
                if (result != null && result.success) {
                    adapter.setData(result.data != null ? result.data
                            : new ArrayList<MyCustomerRenterResult.MyCustomerRenterData>());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(result != null ? result.errorMsg : "获取数据失败");
                }
            }
        });
    }
}
