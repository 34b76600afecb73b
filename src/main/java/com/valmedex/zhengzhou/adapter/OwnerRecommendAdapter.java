/*
 * Shows recommended tasks, one row per MyTaskRecommendVO, with order time, house address and task
 * status. Each field shows as empty text when its value is missing. Unlike the other adapters
 * here, setData appends instead of replacing, so repeated calls add more rows.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.mytask.vo.MyTaskRecommendVO;

public class OwnerRecommendAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list given to the constructor is kept and grown in place by setData, so the caller's
     * list also gains the added items.
     */
    private List<MyTaskRecommendVO> list;

    public OwnerRecommendAdapter(List<MyTaskRecommendVO> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 追加数据
     */
    public void setData(List<MyTaskRecommendVO> data) {
        // Appends to the end with no duplicate check, so passing the same items twice shows them
        // twice; notifyDataSetChanged then redraws.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ownner_recommand, null);
            holder.tv_sendordertime = (TextView) convertView.findViewById(R.id.tv_sendorder_time);
            holder.tv_task_status = (TextView) convertView.findViewById(R.id.tv_task_status);
            holder.tv_task_recommand_address = (TextView) convertView.findViewById(R.id.tv_task_order_address);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // All three fields are set on every bind, so a recycled row never keeps text from the row
        // it showed before.
        MyTaskRecommendVO bean = list.get(position);
        holder.tv_sendordertime.setText(CommonUtils.isNull(bean.getOrderTime()) ? "" : bean.getOrderTime());
        holder.tv_task_recommand_address.setText(CommonUtils.isNull (bean.getHouseAddress()) ? "" : bean.getHouseAddress());
        holder.tv_task_status.setText(CommonUtils.isNull(bean.getTaskStatus()) ? "" : bean.getTaskStatus());
        return convertView;
    }

    class ViewHolder {
        public TextView tv_sendordertime;
        public TextView tv_task_recommand_address;
        public TextView tv_task_status;
    }
}
