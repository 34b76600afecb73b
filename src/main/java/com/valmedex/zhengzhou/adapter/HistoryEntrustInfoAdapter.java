/*
 * Backs a list of entrustment records with rows of the items_history_entrust layout. setData can
 * swap the list, and getCount reports its size, treating a null list as empty. getView inflates a
 * row once, caches its eight text views in a ViewHolder tag, and returns the recycled or new row.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.HistoryEntrustResult;

import java.util.List;

public class HistoryEntrustInfoAdapter extends BaseAdapter {
    private List<HistoryEntrustResult.HistoryEntrustInfo> list;
    private Context context;

    public HistoryEntrustInfoAdapter(Context context, List<HistoryEntrustResult.HistoryEntrustInfo> list){
        this.list = list;
        this.context = context;
    }

    /**
     * Only replaces the reference. getCount and getView read the new list the next time the list
     * view asks, and passing null makes getCount report zero.
     */
    public void setData(List<HistoryEntrustResult.HistoryEntrustInfo> list){
        this.list = list;
    }

    /**
     * Reports one row per item in the list.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list with an element at position; otherwise the list access throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder =null;
        // A new row is inflated and its views looked up only when there is nothing to recycle. A
        // recycled row brings its ViewHolder back through the tag.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.items_history_entrust,null);
            viewHolder =new ViewHolder();
            viewHolder.tv_entrust_name = (TextView) convertView.findViewById(R.id.tv_entrust_name);
            viewHolder.tv_entrust_mobile = (TextView) convertView.findViewById(R.id.tv_entrust_mobile);
            viewHolder.tv_entrust_address = (TextView) convertView.findViewById(R.id.tv_entrust_address);
            viewHolder.tv_entrust_type = (TextView) convertView.findViewById(R.id.tv_entrust_type);
            viewHolder.tv_entrust_orientation = (TextView) convertView.findViewById(R.id.tv_entrust_orientation);
            viewHolder.tv_entrust_style = (TextView) convertView.findViewById(R.id.tv_entrust_style);
            viewHolder.tv_entrust_price = (TextView) convertView.findViewById(R.id.tv_entrust_price);
            viewHolder.tv_entrust_date = (TextView) convertView.findViewById(R.id.tv_entrust_date);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Holds the eight text views found in one inflated row.
     */
    class ViewHolder{
        public TextView tv_entrust_name;
        public TextView tv_entrust_mobile;
        public TextView tv_entrust_address;
        public TextView tv_entrust_type;
        public TextView tv_entrust_orientation;
        public TextView tv_entrust_style;
        public TextView tv_entrust_price;
        public TextView tv_entrust_date;
    }
}
