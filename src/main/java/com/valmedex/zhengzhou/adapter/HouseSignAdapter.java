/*
 * Binds sign-up task records to the shared task row layout: every row shows the same nameType
 * label, then status, house address, owner name and phone, and order time. setData appends to the
 * list and refreshes, so paging adds rows and a reload depends on the page clearing the list
 * first.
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

import org.app.mytask.vo.MyTaskSignVO;

/**
 * 收房签约任务列表：任务名、状态、房源地址、业主、派单时间
 */
public class HouseSignAdapter extends BaseAdapter {

	private Context context;
	/**
	 * One label used for every row as its task type; it is not read from the records.
	 */
	private String nameType;
	private List<MyTaskSignVO> list;

	public HouseSignAdapter(Context context, String nameType, List<MyTaskSignVO> list) {
		this.context = context;
		this.nameType = nameType;
		this.list = list;
	}

	/**
	 * 追加到当前列表(页面持有同一个列表，刷新时由页面清空)
	 */
	public void setData(List<MyTaskSignVO> data) {
		// Appends rather than replaces: after two pages of 10 records each the list shows 20 rows.
		this.list.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// There is no null check, so the constructor must receive a non-null list.
		return list.size();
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
			// The holder's constructor does the view lookups once; the holder is then kept in the
			// tag for recycled rows.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyTaskSignVO vo = list.get(position);
		holder.tv_task_type.setText(nameType);
		holder.tv_task_status.setText(CommonUtils.commonGetValue(vo.getStatusName(), ""));
		holder.tv_task_address.setText(CommonUtils.commonGetValue(vo.getHouseAddress(), ""));
		// Name and phone are joined by one space; when both are missing the row shows a single
		// space.
		holder.tv_task_owner.setText(CommonUtils.commonGetValue(vo.getOwnerName(), "")
				+ " " + CommonUtils.commonGetValue(vo.getOwnerPhone(), ""));
		holder.tv_task_time.setText(CommonUtils.commonGetValue(vo.getOrderTime(), ""));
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
