/*
 * Binds rent task records to the shared task row layout: task type, status, house address, owner
 * name and phone, and order time, each falling back to an empty string. setData only swaps the
 * reference, and no method here calls notifyDataSetChanged.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.RentOutList;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

/**
 * 出租/承租任务列表：任务类型、状态、房源地址、业主、派单时间
 */
public class MoreTaskInfoAdapter extends BaseAdapter {

	private Context context;
	private List<RentOutList.RentOutData> list;

	public MoreTaskInfoAdapter(Context context, List<RentOutList.RentOutData> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 页面传入它持有的同一个列表，这里只换引用
	 */
	public void setData(List<RentOutList.RentOutData> list) {
		// No notification here; the caller must call notifyDataSetChanged after changing or
		// replacing the list.
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_task_info, null);
			// The holder does its lookups once and is kept in the tag for recycled rows.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RentOutList.RentOutData data = list.get(position);
		holder.tv_task_type.setText(CommonUtils.commonGetValue(data.taskTypeName, ""));
		holder.tv_task_status.setText(CommonUtils.commonGetValue(data.taskStatusName, ""));
		holder.tv_task_address.setText(CommonUtils.commonGetValue(data.houseAddress, ""));
		// Name and phone are joined by one space; when both are missing the row shows just that
		// space.
		holder.tv_task_owner.setText(CommonUtils.commonGetValue(data.ownerName, "")
				+ " " + CommonUtils.commonGetValue(data.ownerPhone, ""));
		holder.tv_task_time.setText(CommonUtils.commonGetValue(data.orderTime, ""));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_task_type, tv_task_status, tv_task_address, tv_task_owner, tv_task_time;

		public ViewHolder(View view) {
			tv_task_type = (TextView) view.findViewById(R.id.tv_task_type);
			tv_task_status = (TextView) view.findViewById(R.id.tv_task_status);
			tv_task_address = (TextView) view.findViewById(R.id.tv_task_address);
			tv_task_owner = (TextView) view.findViewById(R.id.tv_task_owner);
			tv_task_time = (TextView) view.findViewById(R.id.tv_task_time);
		}
	}
}
