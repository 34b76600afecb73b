package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valmedex.zhengzhou.adapter.MyCustomerOwnerAdapter;
import com.valmedex.zhengzhou.bean.MyCustomerOwnerResult;

import java.util.ArrayList;

/**
 * "我的客户"业主页：业主列表。没有为它命名的接口，loadData 只重画列表。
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
        adapter.notifyDataSetChanged();
    }
}
