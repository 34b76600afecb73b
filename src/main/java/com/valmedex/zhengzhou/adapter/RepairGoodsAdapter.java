/*
 * Shows a list of strings, one per row, in the repaired-goods text of each item layout. setDate
 * replaces the list and getCount reads its size. getView inflates or recycles a row through a
 * ViewHolder kept in the view tag, then writes the string at that position.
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

public class RepairGoodsAdapter extends BaseAdapter {
	private Context ctx;
	private List<String> maintainOrdersDtoList;

	public RepairGoodsAdapter(Context ctx, List<String> maintainOrdersDtoList) {
		super();
		this.ctx = ctx;
		this.maintainOrdersDtoList=maintainOrdersDtoList;
	}

	public int getCount() {
		return maintainOrdersDtoList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	//添加数据
	public void setDate(List<String> maintainOrdersDtoList){
		// Only the reference changes, so call notifyDataSetChanged afterwards to redraw the list.
		this.maintainOrdersDtoList=maintainOrdersDtoList;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is inflated and its two text views are looked up only when no row is being
		// recycled.
		if(convertView==null){
			convertView = View.inflate(ctx, R.layout.items_repair_goods, null);
			holder=new ViewHolder();
			holder.tv_repair_goods= (TextView) convertView.findViewById(R.id.tv_repair_goods);
			holder.tv_repair_status= (TextView) convertView.findViewById(R.id.tv_repair_status);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}
		// A null or empty entry, as CommonUtils.isNull judges it, is shown as an empty string,
		// which also clears text left over in a recycled row.
		holder.tv_repair_goods.setText(CommonUtils.isNull(maintainOrdersDtoList.get(position))?"":maintainOrdersDtoList.get(position));
		return convertView;
	}

	class ViewHolder{
		public TextView tv_repair_goods;
		public TextView tv_repair_status;
	}
}
