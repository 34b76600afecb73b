/*
 * Shows a list of GetListHouseGrabVO entries as item_yezhuxinxiqunren rows, filling in a customer
 * name, a room-and-hall count and the business circle code. setGroup swaps in a new list and
 * notifies the list view, which then rebuilds its rows. Rows are recycled through a holder stored
 * in the view tag.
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

import java.util.ArrayList;

import org.app.houseKeeper.vo.GetListHouseGrabVO;

public class YeZhuXinXiQueRenAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<GetListHouseGrabVO> mList;

	/**
	 * Keeps the caller's list by reference; getCount reads its size directly, so it must not be
	 * null.
	 */
	public YeZhuXinXiQueRenAdapter(Context context,
			ArrayList<GetListHouseGrabVO> data) {
		this.mContext = context;
		this.mList = data;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			// The holder is built once per inflated row and cached in the tag, so recycled rows
			// skip the view lookups.
			convertView = View.inflate(mContext, R.layout.item_yezhuxinxiqunren, null);
			hoder = new ViewHoder();
			hoder.image = convertView.findViewById(R.id.image);
			hoder.xiaoqu_name = convertView.findViewById(R.id.xiaoqu_name);
			hoder.tingshi_tv = convertView.findViewById(R.id.tingshi_tv);
			hoder.tv_area = convertView.findViewById(R.id.tv_area);
			hoder.zhengzu_or_fenzu = convertView
					.findViewById(R.id.zhengzu_or_fenzu);
			hoder.info_type = convertView.findViewById(R.id.info_type);
			hoder.tv_address = convertView.findViewById(R.id.tv_address);
			hoder.tv_yuezu = convertView.findViewById(R.id.tv_yuezu);
			hoder.yezhu_name =  convertView.findViewById(R.id.yezhu_name);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		GetListHouseGrabVO vo = mList.get(position);
		// Appending "" converts the name to a String for setText.
		hoder.xiaoqu_name.setText(vo.getCustomerName()+"");
		// The counts are joined with fixed suffixes, e.g. fewroom 3 and fewhall 2 render as
		// "3室2厅".
		hoder.tingshi_tv.setText(vo.getFewroom()+"室"+vo.getFewhall()+"厅");
		hoder.tv_address.setText(
				CommonUtils.isNull(mList.get(position).getBusinessCircleCd()) ? ""
						: mList.get(position).getBusinessCircleCd());
		return convertView;
	}

	/**
	 * Replaces the backing list by reference and calls notifyDataSetChanged, so the next layout
	 * pass reads counts and rows from the new list.
	 */
	public void setGroup(ArrayList<GetListHouseGrabVO> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Caches the looked-up views of one row; getView fills only the name, room count and address
	 * fields.
	 */
	class ViewHoder {
		private ImageView image;
		private TextView xiaoqu_name, tingshi_tv, tv_area, zhengzu_or_fenzu,
				info_type, tv_address, tv_yuezu, yezhu_name;
	}
}
