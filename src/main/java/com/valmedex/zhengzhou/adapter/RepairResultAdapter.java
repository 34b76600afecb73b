/*
 * Supplies a fixed five rows of the repair-result layout. When no row is recycled, getView
 * inflates one and keeps its four text views in a ViewHolder tag. It writes no text to them, so
 * each row shows the layout's own content.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;

public class RepairResultAdapter extends BaseAdapter {
	private Context ctx;

	
	public RepairResultAdapter(Context ctx) {
		super();
		this.ctx = ctx;
		
	}

	@Override
	public int getCount() {
		// The count depends on no data; the list always shows five rows.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell the rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing convertView causes inflation; a recycled row is returned as it is.
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.items_repair_result, null);
			ViewHolder mViewHolder=new ViewHolder();
			mViewHolder.tv_repair_type=(TextView)convertView.findViewById(R.id.tv_repair_type);
			mViewHolder.tv_repair_goods=(TextView)convertView.findViewById(R.id.tv_repair_goods);
			mViewHolder.tv_repair_part=(TextView)convertView.findViewById(R.id.tv_repair_part);
			mViewHolder.tv_repair_price=(TextView)convertView.findViewById(R.id.tv_repair_price);
			convertView.setTag(mViewHolder);
		}else{
			ViewHolder mViewHolder=(ViewHolder) convertView.getTag();
		}
		return convertView;
	}
	private class ViewHolder{
		public TextView tv_repair_type;
		public TextView tv_repair_goods;
		public TextView tv_repair_part;
		public TextView tv_repair_price;
	}
}
