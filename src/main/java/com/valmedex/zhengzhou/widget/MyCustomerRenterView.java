package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valmedex.zhengzhou.adapter.MyCustomerRenterAdapter;
import com.valmedex.zhengzhou.bean.MyCustomerRenterResult;

import java.util.ArrayList;

/**
 * "我的客户"租客页：租客列表。没有为它命名的接口，loadData 只重画列表。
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
        adapter.notifyDataSetChanged();
    }
}
