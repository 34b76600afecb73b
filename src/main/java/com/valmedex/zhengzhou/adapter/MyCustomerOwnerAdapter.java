/*
 * Feeds a list view with one row per owner-side customer record, built from the
 * item_mycustomer_owner layout. getView recycles rows through a ViewHolder kept as the view tag.
 * It then fills in the name, masked phone, task type with a matching icon, project, price,
 * contract number and two renderings of lastModifiedDate. setData swaps the backing list that
 * getCount, getItem and getView read on every call. The private helpers turn a date string into
 * the whole days or hours elapsed since it.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.MyCustomerOwnerResult;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCustomerOwnerAdapter extends BaseAdapter {
	private Context ctx ;
	/**
	 * Backing list held by reference from the caller; its size bounds the positions the list view
	 * may request from getItem and getView.
	 */
	private ArrayList<MyCustomerOwnerResult.MyCustomerOwnerData> data;

	public MyCustomerOwnerAdapter(Context ctx, ArrayList<MyCustomerOwnerResult.MyCustomerOwnerData> data) {
		this.ctx = ctx;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A null convertView means no recycled row exists. In that case the layout is inflated and
		// its child views are looked up once and cached in a ViewHolder tag, so later reuse skips
		// findViewById.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_mycustomer_owner, null);
			vh = new ViewHolder();
			vh.tv_contract_word = (TextView) convertView.findViewById(R.id.tv_contract_word);
			vh.mycustomer_owner_name = (TextView) convertView.findViewById(R.id.mycustomer_owner_name);
			vh.mycustomer_owner_address = (TextView) convertView.findViewById(R.id.mycustomer_owner_address);
			vh.mycustomer_owner_style = (TextView) convertView.findViewById(R.id.mycustomer_owner_style);
			vh.mycustomer_owner_time = (TextView) convertView.findViewById(R.id.mycustomer_owner_time);
			vh.mycustomer_owner_phone = (TextView) convertView.findViewById(R.id.mycustomer_owner_phone);
			vh.mycustomer_owner_money = (TextView) convertView.findViewById(R.id.mycustomer_owner_money);
			vh.mycustomer_owner_contractId = (TextView) convertView.findViewById(R.id.mycustomer_owner_contractId);
			vh.mycustomer_owner_icon = (ImageView) convertView.findViewById(R.id.mycustomer_owner_icon);
			vh.mycustomer_owner_date = (TextView) convertView.findViewById(R.id.mycustomer_owner_date);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		if(data!=null && data.size()>0){
			// The phone is masked only when it is longer than 7 characters, which keeps index 7
			// inside the string for the second jqStr range. The text is jqStr over 0–3, four
			// asterisks, then jqStr from 7 to the end, and the same text stands in for the name
			// when customName is empty.
			if(!CommonUtils.isNull(data.get(position).CustomPhone) && data.get(position).CustomPhone.length()>7){
				String phone = data.get(position).CustomPhone;
				vh.mycustomer_owner_phone.setText(CommonUtils.jqStr(phone, 0, 3)+"****"+CommonUtils.jqStr(phone, 7, phone.length()));
				vh.mycustomer_owner_name.setText(CommonUtils.isNull(data.get(position).customName) ? (CommonUtils.jqStr(phone, 0, 3)+"****"+CommonUtils.jqStr(phone, 7, phone.length())) : data.get(position).customName);
			}else{
				// Both views are written in this branch too, so a recycled row never keeps the
				// previous customer's phone or name.
				vh.mycustomer_owner_phone.setText("");
				vh.mycustomer_owner_name.setText(CommonUtils.isNull(data.get(position).customName) ? "" : data.get(position).customName);
			}
			//房源类别
			vh.mycustomer_owner_style.setText(CommonUtils.isNull(data.get(position).getTaskTypeName()) ? "" :data.get(position).getTaskTypeName() );

				// The icon is chosen by exact match of the task type name against fixed labels.
				// Any other value, null included, falls through to the loading drawable.
				if("业主委托".equals(data.get(position).getTaskTypeName()))
				{
					vh.mycustomer_owner_icon.setImageResource(R.drawable.weituo_icon);
				}else if("推荐".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.tuijian_icon);

				}else if("出租签约".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.chenzuqianyue_icon);

				}else if("业主签约".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.chuzuqianyue_icon);

				}else if("预约".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.yuyue_icon);

				}else if("预定".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.yuding_icon);

				}else if("找房".equals(data.get(position).getTaskTypeName())){
					vh.mycustomer_owner_icon.setImageResource(R.drawable.zhaofang_icon);

				}
				else{
					vh.mycustomer_owner_icon.setImageResource(R.drawable.loading);
				}

			//房源地址
			vh.mycustomer_owner_address.setText( CommonUtils.isNull(data.get(position).projectName) ? "" : data.get(position).projectName );
			//租金
			vh.mycustomer_owner_money.setText( CommonUtils.isNull(data.get(position).price) ? "" : data.get(position).price );
			//上次跟进时间
			if(!CommonUtils.isNull(data.get(position).lastModifiedDate)){
				// The follow-up text comes from AbDateUtil comparing the current time, formatted
				// as yyyy-MM-dd HH:mm:ss, with lastModifiedDate.
				String differenceDayHour = AbDateUtil.getDifferenceDayHour(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), data.get(position).lastModifiedDate);
				vh.mycustomer_owner_time.setText(differenceDayHour);

			}else{
				vh.mycustomer_owner_time.setText("");
			}
			// The contract label is shown only next to a non-empty contract number. Otherwise it
			// is set to GONE, so it takes no space in the row.
			if(!CommonUtils.isNull(data.get(position).contractId)){
				vh.mycustomer_owner_contractId.setText(data.get(position).contractId);
				vh.tv_contract_word.setVisibility(View.VISIBLE);
			}else{
				vh.mycustomer_owner_contractId.setText("");
				vh.tv_contract_word.setVisibility(View.GONE);
			}
			//时间
			if(!CommonUtils.isNull(data.get(position).lastModifiedDate)){
				// Takes characters 0–3, 5–6 and 8–9 of a yyyy-MM-dd… string and joins them with
				// dots, giving yyyy.MM.dd. The string must hold at least 10 characters.
				String year = data.get(position).lastModifiedDate.subSequence(0, 4).toString();
				String month = data.get(position).lastModifiedDate.subSequence(5,7).toString();
				String day = data.get(position).lastModifiedDate.subSequence(8,10).toString();
				vh.mycustomer_owner_date.setText(year+"."+month+"."+day);
			}else{
				vh.mycustomer_owner_date.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so that getView can rebind a recycled row without searching its
	 * layout again.
	 */
	private class ViewHolder {
		private TextView mycustomer_owner_name;
		private TextView mycustomer_owner_phone;
		private TextView mycustomer_owner_style;
		private TextView mycustomer_owner_address;
		private TextView mycustomer_owner_time;
		private TextView mycustomer_owner_money;
		public TextView mycustomer_owner_contractId;
		public TextView tv_contract_word;
		private ImageView mycustomer_owner_icon;
		private TextView mycustomer_owner_date;
	}

	/**
	 * 获得给定日期距今的天数
	 * @param date
	 * @return
	 */
	private long getDateRange(String date){
		// Whole days since the given date, truncated by integer division: a 36-hour gap is
		// 129,600,000 ms, which becomes 129,600 s, then 36 h, then 1 day.
		long stringToDate = getStringToDate(date);
		long dateRange = (System.currentTimeMillis()-stringToDate)/1000/3600/24;
		return dateRange;
	}

	/**
	 * 判断上次跟进
	 * @param date
	 * @return
	 */
	private long getDateHour(String date){
		// Whole hours since the given date, truncated: a 90-minute gap of 5,400,000 ms yields 1.
		long stringToDate = getStringToDate(date);
		long dateHour = (System.currentTimeMillis()-stringToDate)/1000/3600;
		return dateHour;
	}

	/**
	 * Returns epoch milliseconds for dateString parsed with the pattern yyyy-MM-dd hh:mm:ss. When
	 * parse throws, date keeps the current time assigned beforehand, so the helpers above report a
	 * difference of about zero.
	 */
	private long getStringToDate(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date = new Date();
		try{
			date = dateFormat.parse(dateString);
		}catch(Exception e){
		}
		return date.getTime();
	}

	/**
	 * 设置用户数据
	 * @param data
	 */
	public void setData(ArrayList<MyCustomerOwnerResult.MyCustomerOwnerData> data){
		// Only the reference is replaced; the list view redraws only after the caller calls
		// notifyDataSetChanged.
		this.data = data;
	}


}
