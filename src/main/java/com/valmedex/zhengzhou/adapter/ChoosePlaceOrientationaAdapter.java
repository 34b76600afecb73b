package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.OrientationBean;

import java.util.List;

/**
 * 朝向选择弹框列表：每行显示 text
 */
public class ChoosePlaceOrientationaAdapter extends BaseAdapter {

    private Context ctx;
    private List<OrientationBean.OrientationaData> list;

    public ChoosePlaceOrientationaAdapter(Context ctx, List<OrientationBean.OrientationaData> list) {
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
        OrientationBean.OrientationaData bean = list.get(position);
        holder.tv_dialog_text.setText(bean.text);
        return view;
    }

    private class ViewHolder {
        private TextView tv_dialog_text;
    }
}
