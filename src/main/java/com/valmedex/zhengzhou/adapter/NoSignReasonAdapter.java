/*
 * Shows one row per dictionary entry, each with a title and a check icon. checkedMap, keyed by
 * entry id, decides the icon: TRUE gives the selected image, while FALSE or an absent key gives
 * the default one. The list and the map both come from the caller. setData refills the shared list
 * in place and then asks the view to refresh.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.GetFollowState;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class NoSignReasonAdapter extends BaseAdapter {
	private List<GetFollowState.DictType> list;
	/**
	 * dt and holder are reassigned on every getView call, so they hold only the last row bound and
	 * carry nothing from one row to the next.
	 */
	private GetFollowState.DictType dt;
	private ViewHolder holder;
	private Context context;
	private HashMap<String, Boolean> checkedMap;

	public NoSignReasonAdapter(Context context, List<GetFollowState.DictType> list, HashMap<String, Boolean> checkedMap) {
		this.context = context;
		this.list = list;
		this.checkedMap = checkedMap;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setData(List<GetFollowState.DictType> list){
		// Clears and refills the same list object, so the list the caller passed to the
		// constructor changes too; notifyDataSetChanged then redraws the rows.
		if(this.list.size()>0){
			this.list.clear();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Only the reference is swapped. Nothing redraws until the next notifyDataSetChanged or layout
	 * pass.
	 */
	public void setCheckedData(HashMap<String, Boolean> checkedMap){

		this.checkedMap = checkedMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_nosign_reason, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		String id=list.get(position).getId();
		holder=(ViewHolder) convertView.getTag();
		dt=list.get(position);
		if(!CommonUtils.isNull(dt.getDictTypeName())) {
			holder.title.setText(dt.getDictTypeName());
			// The null check comes first because unboxing a missing entry in if
			// (checkedMap.get(id)) would throw a NullPointerException.
			if (checkedMap.get(id)==null) {
				holder.reason.setImageResource(R.mipmap.btn_home_appliances_default);
			}else{
				if (checkedMap.get(id))
					holder.reason.setImageResource(R.mipmap.btn_home_appliances_s);
				else
					holder.reason.setImageResource(R.mipmap.btn_home_appliances_default);
			}
		} else {
			holder.title.setText("");
			// Rows with an empty name still get an icon. Boolean.TRUE.equals treats an absent key
			// as unchecked in a single step.
			holder.reason.setImageResource(Boolean.TRUE.equals(checkedMap.get(id)) ? R.mipmap.btn_home_appliances_s : R.mipmap.btn_home_appliances_default);
		}
		return convertView;
	}
	class ViewHolder {
        private TextView title;
        private ImageView reason;
        public ViewHolder(View view) {
        	title=(TextView) view.findViewById(R.id.nosignreason_title);
        	reason=(ImageView) view.findViewById(R.id.tv_select);
        }

    }

}
