package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import org.app.repair.dto.RepairGoodInfoIn;

import java.util.List;

/**
 * 维修物品弹框列表：每行显示物品名称(description)
 */
public class DialogAdapterWx extends BaseAdapter {

    private Context ctx;
    private List<RepairGoodInfoIn> list;

    public DialogAdapterWx(Context ctx, List<RepairGoodInfoIn> list) {
        this.ctx = ctx;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(ctx, R.layout.item_dialog_text, null);
            holder = new ViewHolder();
            holder.tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RepairGoodInfoIn bean = list.get(position);
        holder.tv_dialog_text.setText(bean.getDescription());
        return view;
    }

    private class ViewHolder {
        private TextView tv_dialog_text;
    }
}
