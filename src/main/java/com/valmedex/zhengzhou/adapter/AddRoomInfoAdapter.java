/*
 * Lists room entries with name, area, facing, price and type, each row carrying delete and edit
 * icons. Both icons report the row position, through DeleteHouseItem and EditHouseItem
 * respectively, to listeners supplied at construction, and setGourp swaps the list and rebinds.
 * Empty checks go through CommonUtils.isNull, so blank fields show as empty text or a bare unit.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.AddRoomInfoBean;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;

public class AddRoomInfoAdapter extends BaseAdapter {

	private ArrayList<AddRoomInfoBean> mList;
	private Context mContext;
	/**
	 * Neither listener is checked for null before use, so both must be supplied for taps to work.
	 */
	private DeleteHouseItem mListener;
	private EditHouseItem editListener;

	public AddRoomInfoAdapter(Context context,
			ArrayList<AddRoomInfoBean> mlist, DeleteHouseItem listener,EditHouseItem listener2) {
		this.mContext = context;
		this.mList = mlist;
		this.mListener = listener;
		this.editListener = listener2;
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
		ViewHolder holder;
		View view;
		if (convertView == null) {
			view = View.inflate(mContext, R.layout.item_add_room_info2, null);
			holder = new ViewHolder();
			holder.room_name = (TextView) view.findViewById(R.id.room_name);
			holder.room_area = (TextView) view.findViewById(R.id.room_area);
			holder.room_face = (TextView) view.findViewById(R.id.room_face);
			holder.room_price = (TextView) view.findViewById(R.id.room_price);
			holder.room_type = (TextView) view.findViewById(R.id.room_type);
			holder.room_delete = (ImageView) view.findViewById(R.id.room_delete);
			holder.room_edit = (ImageView) view.findViewById(R.id.room_edit);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		AddRoomInfoBean bean = mList.get(position);

		holder.room_name
				.setText(CommonUtils.isNull(bean.roomName) ? "" : bean.roomName);
		// Units are appended after the value: area 85 shows as 85㎡, and an empty area shows only
		// ㎡; price works the same way with 元.
		holder.room_area
				.setText(CommonUtils.isNull(bean.area) ? "㎡" : (bean.area + "㎡"));
		holder.room_face.setText(CommonUtils.isNull(bean.face) ? ""
				: bean.face);
		holder.room_price.setText(CommonUtils.isNull(bean.price) ? "元"
				: (bean.price + "元"));
		holder.room_type
				.setText(CommonUtils.isNull(bean.fangwuleixing) ? ""
						: bean.fangwuleixing);

		holder.room_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClickDelete(position);
			}
		});
		
		// Edit and delete listeners are reattached on every bind, so a recycled row passes its
		// current position rather than an old one.
		holder.room_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editListener.onClickEdit(position);
			}
		});

		return view;
	}

	/**
	 * Assigns the given list by reference, so changes made to it outside the adapter show up only
	 * after another notifyDataSetChanged.
	 */
	public void setGourp(ArrayList<AddRoomInfoBean> mlist) {
		this.mList = mlist;
		notifyDataSetChanged();
	}

	class ViewHolder {

		private TextView room_name;
		private TextView room_area;
		private TextView room_face;
		private TextView room_price;
		private TextView room_type;
		private ImageView room_delete;
		private ImageView room_edit;
	}

	public interface DeleteHouseItem {
		public void onClickDelete(int id);
	}
	
	public interface EditHouseItem {
		public void onClickEdit(int id);
	}
}
