/*
 * Shows the name and icon of at most five indoor plants, reusing item views through a holder kept
 * in each view's tag.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.InsidePlantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内植物适配器
 */
public class InsidePlantAdapter extends BaseAdapter {

    private List<InsidePlantBean> mData;
    private Context mContext;

    public InsidePlantAdapter(Context context, ArrayList<InsidePlantBean> insidePlantBeen) {
        this.mContext = context;
        this.mData = insidePlantBeen;
    }

    @Override
    public int getCount() {
        // Caps the count at five, so a list of 8 plants shows only the first five; an empty list
        // gives 0.
        int count = mData.size();
        if (count > 5) {
            count = 5;
        }
        return mData.isEmpty() ? 0 : count;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        LayoutInflater from = LayoutInflater.from(mContext);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = from.inflate(R.layout.item_insideplant, parent, false);
            viewHolder.tv_plant_name = (TextView) view.findViewById(R.id.tv_plant_name);
            viewHolder.iv_plant_icon = (ImageView) view.findViewById(R.id.iv_plant_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        InsidePlantBean Bean = mData.get(position);
        viewHolder.tv_plant_name.setText(Bean.name);
        // The bean's id field is used as a drawable resource id for the icon background.
        viewHolder.iv_plant_icon.setBackgroundResource(Bean.id);
        return view;
    }

    private static class ViewHolder {
        TextView tv_plant_name;
        ImageView iv_plant_icon;
    }

}
