/*
 * Backs a viewing-history list with rows from the items_see_house_history layout. Only getItem
 * reads the list, whether it came through the constructor or setData. getCount returns a fixed 11.
 * getView inflates or recycles a row and caches its name, mobile and date views without writing
 * text to them.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.SeeHouseHistoryResult;

import java.util.List;

public class SeeHouseHistoryAdapter extends BaseAdapter {

	private List<SeeHouseHistoryResult.SeeHouseHistoryInfo> list = null;
	private Context context;

	public SeeHouseHistoryAdapter(Context context, List<SeeHouseHistoryResult.SeeHouseHistoryInfo> list) {
		this.list = list;
		this.context = context;
	}

	public void setData(List<SeeHouseHistoryResult.SeeHouseHistoryInfo> list) {
		// Only the reference is swapped, and nothing here calls notifyDataSetChanged.
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.items_see_house_history, null);
			// Setting the tag before the lookups works because the tag is the same holder object,
			// and its fields are filled right after.
			convertView.setTag(holder);

			holder.tv_onlooker_name = (TextView) convertView.findViewById(R.id.tv_onlooker_name);
			holder.tv_onlooker_mobile = (TextView) convertView.findViewById(R.id.tv_onlooker_mobile);
			holder.tv_onlooker_date = (TextView) convertView.findViewById(R.id.tv_onlooker_date);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	@Override
	public int getCount() {
		// The row count is fixed at 11 and does not follow the list size.
		return 11;
	}

	class ViewHolder{
		public TextView tv_onlooker_name;
		public TextView tv_onlooker_mobile;
		public TextView tv_onlooker_date;
	}
}
