/*
 * Renders a list of plain strings as popup choices, one TextView row per entry. Rows are reused
 * through a ViewHolder kept in the view's tag, so findViewById runs only for newly inflated rows.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;

import java.util.List;

public class PopupAdapter extends BaseAdapter {

    private Context ctx;
    private List<String> conditions;

    public PopupAdapter(Context ctx, List<String> conditions){
        this.ctx = ctx;
        this.conditions = conditions;
    }

    @Override
    public int getCount() {
        // conditions must be non-null. An empty list gives zero rows, so getView is not called.
        return conditions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;

        if(view == null) {
            view = View.inflate(ctx, R.layout.item_popup_choose, null);
            holder = new ViewHolder();
            holder.tv_popup_item = (TextView) view.findViewById(R.id.tv_popup_item);
            view.setTag(holder);
        }else
            holder = (ViewHolder)view.getTag();

        if(conditions!=null && conditions.size()>0) {
            // Each row shows the string at its own index, so row i always matches
            // conditions.get(i).
            holder.tv_popup_item.setText(conditions.get(i));
        }else
            holder.tv_popup_item.setText("");


        return view;
    }


    private class ViewHolder{
        private TextView tv_popup_item;
    }
}
