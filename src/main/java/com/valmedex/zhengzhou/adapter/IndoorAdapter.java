/*
 * Grid cells for furniture and appliance choices, showing only each name; the selected state of a
 * cell is read and written by the page, not here.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;

import java.util.List;

/**
 * 家具/家电选择格子。格子的根是 RelativeLayout，第一个子 View 是选中标记(ImageView)，
 * 选中状态由页面通过 getChildAt(0).setSelected 读写，这里只显示名称。
 */
public class IndoorAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public IndoorAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so any selected state the page set on the first
        // child stays until the page changes it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_indoor, null);
        }
        // There is no ViewHolder, so the TextView is looked up on every bind.
        TextView tv_indoor = (TextView) convertView.findViewById(R.id.tv_indoor);
        tv_indoor.setText(list.get(position));
        return convertView;
    }
}
