/*
 * Lists area entries, each row showing name, area and facing text with a delete icon. Tapping the
 * icon passes the row position to the DeletePubAreaItem callback given at construction, and
 * setGourp swaps in a new list and rebinds the rows.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.AddPubAreaBean;

import java.util.ArrayList;

public class AddPubAreaAdapter extends BaseAdapter {

	private ArrayList<AddPubAreaBean> mList;
	private Context mContext;
	private DeletePubAreaItem mListener;

	public AddPubAreaAdapter(Context context,
			ArrayList<AddPubAreaBean> mlist, DeletePubAreaItem listener) {
		this.mContext = context;
		this.mList = mlist;
		this.mListener = listener;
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
			view = View.inflate(mContext, R.layout.item_add_room_info, null);
			holder = new ViewHolder();
			holder.room_name = (TextView) view.findViewById(R.id.room_name);
			holder.room_area = (TextView) view.findViewById(R.id.room_area);
			holder.room_face = (TextView) view.findViewById(R.id.room_face);
			holder.room_price = (TextView) view.findViewById(R.id.room_price);
			holder.room_delete = (ImageView) view.findViewById(R.id.room_delete);
			// Storing the holder as the view's tag lets a recycled row skip the findViewById
			// lookups on later calls.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		AddPubAreaBean bean = mList.get(position);

		// Concatenating with an empty string turns each field into text whatever its type; a null
		// field shows as the word null.
		holder.room_name.setText("" + bean.areaName);
		holder.room_area.setText("" + bean.area);
		holder.room_face.setText("" + bean.face);

		holder.room_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captured position indexes the list as bound at this moment; after the list
				// changes, rows must be rebound through setGourp or notifyDataSetChanged for
				// positions to stay correct.
				mListener.onClickDelete(position);
			}
		});

		return view;
	}
	
	public void setGourp(ArrayList<AddPubAreaBean> mlist) {
		this.mList=mlist;
		notifyDataSetChanged();
	}
	
	class ViewHolder {

		private TextView room_name;
		private TextView room_area;
		private TextView room_face;
		private TextView room_price;
		private ImageView room_delete;
	}
	
	public interface DeletePubAreaItem{
		public void onClickDelete(int id);
	}
}
