/*
 * Lists co-owners with name, certificate type and certificate number, and gives each row a delete
 * button that reports the row index to the DeleteItemListener. Views are cached in a ViewHolder,
 * and setGroup swaps in a new list and refreshes at once.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.GongyourenInfo;

import java.util.ArrayList;

/**
 * 产权共有人列表：姓名、证件类型、证件号，删除按钮把行号交给 DeleteItemListener
 */
public class GongyourenListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<GongyourenInfo> mList;
	/**
	 * May be null; the delete buttons then do nothing.
	 */
	private DeleteItemListener mListener;

	public GongyourenListAdapter(Context context, ArrayList<GongyourenInfo> list, DeleteItemListener listener) {
		this.mContext = context;
		this.mList = list;
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return mList == null ? 0 : mList.size();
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
		if (convertView == null) {
			// Inflated once per row and kept with its holder in the tag, so recycled rows skip the
			// lookups.
			convertView = View.inflate(mContext, R.layout.item_gongyouren, null);
			holder = new ViewHolder();
			holder.tv_gyr_name = (TextView) convertView.findViewById(R.id.tv_gyr_name);
			holder.tv_gyr_type = (TextView) convertView.findViewById(R.id.tv_gyr_type);
			holder.tv_gyr_code = (TextView) convertView.findViewById(R.id.tv_gyr_code);
			holder.iv_gyr_delete = (ImageView) convertView.findViewById(R.id.iv_gyr_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GongyourenInfo info = mList.get(position);
		// The raw fields are set with no empty-string fallback, unlike the other adapters that use
		// CommonUtils.
		holder.tv_gyr_name.setText(info.ownerName);
		holder.tv_gyr_type.setText(info.certificatesType);
		holder.tv_gyr_code.setText(info.certificatesCode);
		// 每次绑定都重设，复用的行报告当前行号
		holder.iv_gyr_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The index is the position in mList at the time of the last bind, which
					// matches the item as long as the list is refreshed after it changes.
					mListener.onClickDelete(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * 保存传入的列表并刷新
	 */
	public void setGroup(ArrayList<GongyourenInfo> list) {
		// Unlike setters that only swap the reference, this one notifies, so the list is redrawn
		// immediately.
		this.mList = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		private TextView tv_gyr_name;
		private TextView tv_gyr_type;
		private TextView tv_gyr_code;
		private ImageView iv_gyr_delete;
	}

	/**
	 * Callback for a delete tap; index is the adapter position of the row.
	 */
	public interface DeleteItemListener {
		void onClickDelete(int index);
	}
}
