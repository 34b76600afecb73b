package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import org.app.common.vo.BusinessCircleVO;

import java.util.List;

/**
 * 商圈选择弹框列表：每行显示商圈名称
 */
public class ChooseBCPlaceAdapter extends BaseAdapter {

    private Context ctx;
    private List<BusinessCircleVO> list;

    public ChooseBCPlaceAdapter(Context ctx, List<BusinessCircleVO> list) {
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
        BusinessCircleVO bean = list.get(position);
        holder.tv_dialog_text.setText(bean.getBuscirName());
        return view;
    }

    private class ViewHolder {
        private TextView tv_dialog_text;
    }
}
