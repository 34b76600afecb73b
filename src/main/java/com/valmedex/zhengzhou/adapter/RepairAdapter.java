/*
 * Adapts repair work orders into list rows that show customer type, customer name, creation time,
 * status, address and order number. setDate swaps the backing list, and getCount and getItem read
 * it. getView inflates or recycles a row whose ViewHolder, kept as the view tag, gives direct
 * access to its six text views. Every field is written on each bind, so a recycled row never shows
 * values from a previous order.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.RepairListResult;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

/***
 * 维修工单适配器
 */
public class RepairAdapter extends BaseAdapter {
	private Context ctx;
	private List<RepairListResult.RepairOrdersDto> list ;

	public RepairAdapter(Context ctx,List<RepairListResult.RepairOrdersDto> list) {
		super();
		this.ctx = ctx;
		this.list=list;
	}

	/**
	 * Replaces the list reference only; the caller must then call notifyDataSetChanged so the view
	 * re-reads getCount and rebinds its rows.
	 */
	public void setDate(List<RepairListResult.RepairOrdersDto> list){
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the order object itself, so a click handler can read the row's data by position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays attached to the same order only while the
		// list order does not change.
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// With no recycled view, the layout is inflated and all six text views are looked up once,
		// then stored as the tag for later binds.
		if(convertView == null){
			convertView = View.inflate(ctx, R.layout.repairadapter, null);
			mViewHolder = new ViewHolder();
			mViewHolder.tv_customer_repair_type=(TextView)convertView.findViewById(R.id.tv_customer_repair_type);
			mViewHolder.tv_customer_name=(TextView)convertView.findViewById(R.id.tv_customer_name);
			mViewHolder.tv_community_name=(TextView)convertView.findViewById(R.id.tv_community_name);
			mViewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			mViewHolder.tv_repair_status = (TextView) convertView.findViewById(R.id.tv_repair_status);
			mViewHolder.tv_repair_number = (TextView) convertView.findViewById(R.id.tv_repair_number);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder= (ViewHolder) convertView.getTag();
		}
		//客户类型
		if(!CommonUtils.isNull(list.get(position).customerType)) {
			//客户类型
			if("1000200520001".equals(list.get(position).customerType)) {
				// Only these three customer type codes have a label; any other code, empty or not,
				// clears it.
				mViewHolder.tv_customer_repair_type.setText("业主");//业主
			}else if("1000200520002".equals(list.get(position).customerType)) {
				mViewHolder.tv_customer_repair_type.setText("租客");//租客
			}else if("1000200520003".equals(list.get(position).customerType)) {
				mViewHolder.tv_customer_repair_type.setText("管家");//管家
			}else {
				mViewHolder.tv_customer_repair_type.setText("");
			}
		}else {
			// An empty customer type also clears the label, so a recycled row does not keep the
			// previous order's type.
			mViewHolder.tv_customer_repair_type.setText("");
		}
		//客户名称
		mViewHolder.tv_customer_name.setText(CommonUtils.isNull(list.get(position).customerName)?"":list.get(position).customerName);
		//创建时间
		mViewHolder.tv_create_time.setText(CommonUtils.isNull(list.get(position).gmtCtreatStr)?"":list.get(position).gmtCtreatStr.substring(0,16));
		//维修状态
		mViewHolder.tv_repair_status.setText(CommonUtils.isNull(list.get(position).status)?"":list.get(position).status);
		//小区名(报修地址)
		mViewHolder.tv_community_name.setText(CommonUtils.isNull(list.get(position).address)?"":list.get(position).address);
		//编号
		mViewHolder.tv_repair_number.setText(CommonUtils.isNull(list.get(position).orderNo)?"":list.get(position).orderNo);
		// The creation time above is cut to its first 16 characters, so a non-empty value shorter
		// than 16 makes substring throw; every other field falls back to an empty string when
		// empty.
		return convertView;
	}

	/**
	 * Holds the row's text views so that getView does not repeat findViewById on each bind; one
	 * instance lives in the tag of each inflated row.
	 */
	private class ViewHolder{
		/**
		 * 客户维修类型
		 */
		public TextView tv_customer_repair_type;
		/**
		 * 客户名称
		 */
		public TextView tv_customer_name;
		/**
		 * 小区名称（报修地址）
		 */
		public TextView tv_community_name;
		/**
		 * 创建时间
		 */
		public TextView tv_create_time;
		/**
		 * 维修订单状态
		 */
		public TextView tv_repair_status;
		/**
		 * 编号
		 */
		public TextView tv_repair_number;
	}
}
