package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.PeizhiChanpinBean;

import java.util.List;

/**
 * 配置产品选择弹框列表：每行显示配置名称
 */
public class ChanpinDialogAdapter extends BaseAdapter {

    private Context ctx;
    private List<PeizhiChanpinBean.Data> list;

    public ChanpinDialogAdapter(Context ctx, List<PeizhiChanpinBean.Data> list) {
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
        PeizhiChanpinBean.Data bean = list.get(position);
        holder.tv_dialog_text.setText(bean.configurename);
        return view;
    }

    private class ViewHolder {
        private TextView tv_dialog_text;
    }
}
