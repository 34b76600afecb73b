/*
 * Lists maintenance orders as rows that show the repaired item and the user's remark. The caller
 * supplies the list at construction or through setData, and getCount reads its size. For each row,
 * getView inflates the layout once per recycled view and keeps its children in a ViewHolder stored
 * as the view tag. It then fills the texts from the order at that position.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.repair.dto.MaintainOrdersDto;

public class RepairAccessAdapter extends BaseAdapter {
	private Context ctx;
	private List<MaintainOrdersDto> accessList;

	public RepairAccessAdapter(Context ctx, List<MaintainOrdersDto> accessList) {
		super();
		this.ctx = ctx;
		this.accessList=accessList;
	}

	public int getCount() {
		return accessList.size();
	}

    //添加数据
	public void setData(List<MaintainOrdersDto> accessList) {
		// Only the reference changes here, so the list view redraws only after the caller calls
		// notifyDataSetChanged.
		this.accessList=accessList;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// children are looked up once; later calls reach them through the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(ctx,R.layout.items_repair_access,null);
			holder.tv_repair_goods= (TextView) convertView.findViewById(R.id.tv_repair_goods);
			holder.tv_repair_satisfaction= (TextView) convertView.findViewById(R.id.tv_repair_satisfaction);
			holder.tv_repair_access= (TextView) convertView.findViewById(R.id.tv_repair_access);
			holder.iv_repair_satisfaction= (ImageView) convertView.findViewById(R.id.iv_repair_satisfaction);
			convertView.setTag(holder);
		}else{
			// A recycled row keeps its old text until it is overwritten, so both fields below are
			// always set, with an empty string whenever CommonUtils.isNull reports the value as
			// empty.
			holder= (ViewHolder) convertView.getTag();
		}
		//报修物品
		holder.tv_repair_goods.setText(CommonUtils.isNull(accessList.get(position).getRepairGoods())?"":accessList.get(position).getRepairGoods());
		//备注
		holder.tv_repair_access.setText(CommonUtils.isNull(accessList.get(position).getUserRemark())?"":accessList.get(position).getUserRemark());
		return convertView;
	}

	class ViewHolder{
		public TextView tv_repair_goods;
		public TextView tv_repair_satisfaction;
		public TextView tv_repair_access;
		public ImageView iv_repair_satisfaction;
	}
}
