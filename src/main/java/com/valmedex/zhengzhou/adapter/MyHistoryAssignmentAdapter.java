/*
 * Backs a list of history assignment results with rows inflated from
 * item_myhistoryassignment_xlistview. On first inflation, getView creates a ViewHolder holding the
 * row's image and three text views and stores it as the view tag. When a row is recycled, it takes
 * the holder back from the tag. getCount treats a null list as empty.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.MyHistoryAssignmentResult;

import java.util.ArrayList;

public class MyHistoryAssignmentAdapter extends BaseAdapter {
	private Context context;

	/**
	 * The initial empty list is replaced by the constructor argument, which may be null; getCount
	 * guards that case by returning 0.
	 */
	private ArrayList<MyHistoryAssignmentResult> list = new ArrayList<>();

	public MyHistoryAssignmentAdapter(Context context,
			ArrayList<MyHistoryAssignmentResult> list) {
		this.context = context;
		this.list = list;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a new row: the layout is inflated and its child views are
		// cached in the tag for later reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_myhistoryassignment_xlistview, null);
			viewHolder = new ViewHolder();
			viewHolder.item_myhistoryassignment_image = (ImageView) convertView.findViewById(R.id.item_myhistoryassignment_image);
			viewHolder.item_myhistoryassignment_address = (TextView) convertView.findViewById(R.id.item_myhistoryassignment_address);
			viewHolder.item_myhistoryassignment_time = (TextView) convertView.findViewById(R.id.item_myhistoryassignment_time);
			viewHolder.item_myhistoryassignment_type = (TextView) convertView.findViewById(R.id.item_myhistoryassignment_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		return convertView;

	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * The position serves as the id, so ids shift when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	// 创建优化容器，把数据先放在ViewHolder中，减少资源消耗
	class ViewHolder {
		private ImageView item_myhistoryassignment_image;
		private TextView item_myhistoryassignment_address;
		private TextView item_myhistoryassignment_time;
		private TextView item_myhistoryassignment_type;
	}

}
