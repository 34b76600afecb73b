/*
 * Feeds a ListView with one row per HumanResourceResult.Data, showing name, mobile and store name,
 * each passed through CommonUtils.commonGetValue with an empty-string default. Rows are inflated
 * once and reused through a ViewHolder stored in the view's tag. setData only swaps the list
 * reference, so the caller must call notifyDataSetChanged for the view to refresh.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.HumanResourceResult;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

/**
 * 经纪人(同事)列表：姓名、电话、门店
 */
public class BrokerListAdapter extends BaseAdapter {

    private Context context;
    private List<HumanResourceResult.Data> list;
    /**
     * 打开页面时带来的 id，行内不使用
     */
    private String id;

    public BrokerListAdapter(Context context, List<HumanResourceResult.Data> list, String id) {
        this.context = context;
        this.list = list;
        this.id = id;
    }

    /**
     * No notifyDataSetChanged here; the ListView keeps showing the old rows until the caller
     * notifies.
     */
    public void setData(List<HumanResourceResult.Data> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are not asked for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is stored in the row's tag so that recycled rows skip the findViewById
            // lookups.
            convertView = View.inflate(context, R.layout.item_broker_list, null);
            holder = new ViewHolder();
            holder.tv_broker_name = (TextView) convertView.findViewById(R.id.tv_broker_name);
            holder.tv_broker_phone = (TextView) convertView.findViewById(R.id.tv_broker_phone);
            holder.tv_broker_store = (TextView) convertView.findViewById(R.id.tv_broker_store);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HumanResourceResult.Data data = list.get(position);
        // Every field is rewritten on each bind, because a recycled row still shows the previous
        // item's text.
        holder.tv_broker_name.setText(CommonUtils.commonGetValue(data.getUserName(), ""));
        holder.tv_broker_phone.setText(CommonUtils.commonGetValue(data.getMobile(), ""));
        holder.tv_broker_store.setText(CommonUtils.commonGetValue(data.getStoreName(), ""));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_broker_name;
        private TextView tv_broker_phone;
        private TextView tv_broker_store;
    }
}
