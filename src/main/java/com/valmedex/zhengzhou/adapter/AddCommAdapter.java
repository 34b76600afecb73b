/*
 * Feeds a list of phone records into a list view, one row per record showing creator, creation
 * time, the phone number and a checked or unchecked flag image. In owner mode the number is partly
 * masked and labelled; otherwise it is shown in full and the flag image is hidden. Taps on the
 * flag are reported back by row position through the ClickImage callback, and the whole list can
 * be swapped with setGroup.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.GetListPhoneBean;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

public class AddCommAdapter extends BaseAdapter {

	private List<GetListPhoneBean> mList;
	private Context mContext;
	/**
	 * Set only in the constructor, so every row, recycled or new, takes the same branch in
	 * getView.
	 */
	private boolean mIsOwner;
	private ClickImage mClickListener;

	public AddCommAdapter(Context context, List<GetListPhoneBean> list,
			boolean isOwner, ClickImage listener) {
		this.mContext = context;
		this.mList = list;
		this.mIsOwner = isOwner;
		this.mClickListener = listener;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Replaces the backing list reference with the given one, then asks the view to rebind every
	 * row.
	 */
	public void setGroup(List<GetListPhoneBean> list) {
		this.mList = list;
		notifyDataSetChanged();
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
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_submit_comm, null);
			holder.select_flag = (ImageView) view
					.findViewById(R.id.select_flag);
			holder.tenant_phone = (TextView) view
					.findViewById(R.id.tenant_phone);
			holder.tenant_phone_tv = (TextView) view
					.findViewById(R.id.tenant_phone_tv);
			holder.tenant_luru_peeople = (TextView) view
					.findViewById(R.id.tenant_luru_peeople);
			holder.tenant_time = (TextView) view.findViewById(R.id.tenant_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tenant_luru_peeople.setText(mList.get(position).creator);
		holder.tenant_time.setText(mList.get(position).createtime);
		if (mIsOwner) {
			holder.tenant_phone_tv.setText("业主电话：");

			if (!CommonUtils.isNull(mList.get(position).phone)) {
				int length=mList.get(position).phone.length();
				// Masks the characters at indices 3 to 6: for example 13812345678 becomes
				// 138****5678, 1234567 becomes 123****, and a number of length 5 such as 12345
				// becomes 123****.
				if (length>=7) {
					holder.tenant_phone.setText(mList.get(position).phone.substring(0, 3)
							+ "****"
							+ mList.get(position).phone.substring(7, length));
				} else {
					holder.tenant_phone.setText(mList.get(position).phone.substring(0, 3)
							+ "****");
				}
			} else {
				holder.tenant_phone.setText("");
			}
		} else {
			holder.select_flag.setVisibility(View.GONE);
			holder.tenant_phone.setText(mList.get(position).phone);
		}
		if (mList.get(position).flag) {
			holder.select_flag.setImageResource(R.drawable.checked001);
		} else {
			holder.select_flag.setImageResource(R.drawable.uncheck001);
		}

		// A new listener is attached on each bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		holder.select_flag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onClick(position);
				}

			}
		});

		return view;
	}

	class ViewHolder {
		private ImageView select_flag;
		private TextView tenant_phone;
		private TextView tenant_phone_tv;
		private TextView tenant_luru_peeople;
		private TextView tenant_time;
	}

	public interface ClickImage {
		public void onClick(int index);
	}
}
