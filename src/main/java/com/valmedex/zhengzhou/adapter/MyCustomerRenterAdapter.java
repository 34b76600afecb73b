/*
 * Supplies list rows for renter-side customer records, inflated from items_mycustomer_renter, with
 * child views cached in a ViewHolder tag for reuse. getView reads the record at the position and
 * first clears each text view it may fill. It then writes the masked phone, task type with its
 * icon, name, project, price, date, follow-up text and contract number. setData replaces the list
 * that getCount and getView read. The private helpers turn a date string into the whole days or
 * hours elapsed since it.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.MyCustomerRenterResult;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCustomerRenterAdapter extends BaseAdapter{

	/**
	 * Held by reference; its size is the row count, and getView reads the element at each
	 * requested position.
	 */
	private List<MyCustomerRenterResult.MyCustomerRenterData> data;
	private Context context;

	public MyCustomerRenterAdapter(Context context, List<MyCustomerRenterResult.MyCustomerRenterData> data) {
		super();
		this.data = data;
		this.context = context;
	}
	/**
	 * 设置用户数据
	 * @param data
	 */
	public void setData(List<MyCustomerRenterResult.MyCustomerRenterData> data){
		// Only the reference changes; the caller must call notifyDataSetChanged for visible rows
		// to refresh.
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
		// The position doubles as the row id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh ;
		// With no recycled row, the layout is inflated and its views are looked up once into a
		// ViewHolder tag; reused rows take the holder back from the tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.items_mycustomer_renter, null);
			vh = new ViewHolder();
			vh.tv_contract_word = (TextView) convertView.findViewById(R.id.tv_contract_word);
			vh.mycustomer_renter_name = (TextView)convertView.findViewById(R.id.mycustomer_renter_name);
			vh.mycustomer_renter_address = (TextView)convertView.findViewById(R.id.mycustomer_renter_address);
			vh.mycustomer_renter_time = (TextView)convertView.findViewById(R.id.mycustomer_renter_time);
			vh.mycustomer_owner_style = (TextView)convertView.findViewById(R.id.mycustomer_owner_style);
			vh.mycustomer_renter_phone = (TextView)convertView.findViewById(R.id.mycustomer_renter_phone);
			vh.mycustomer_renter_money = (TextView)convertView.findViewById(R.id.mycustomer_renter_money);
			vh.mycustomer_renter_contractId = (TextView)convertView.findViewById(R.id.mycustomer_renter_contractId);
			vh.mycustomer_owner_icon = (ImageView)convertView.findViewById(R.id.mycustomer_owner_icon);
			vh.mycustomer_owner_date = (TextView) convertView.findViewById(R.id.mycustomer_owner_date);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		MyCustomerRenterResult.MyCustomerRenterData mycustomerdata = data.get(position);
		// A null element at the position skips all binding and returns the row as it was recycled.
		if(mycustomerdata!=null){
			// The phone view is cleared first and filled only for an 11-character phone. The text
			// is jqStr over 0–3, four asterisks, then jqStr from 7 to the end.
			vh.mycustomer_renter_phone.setText("");
			if(!CommonUtils.isNull(mycustomerdata.customPhone)) {
				if(mycustomerdata.customPhone.length()==11) {
					vh.mycustomer_renter_phone.setText(CommonUtils.jqStr(mycustomerdata.customPhone, 0, 3)+"****"+CommonUtils.jqStr(mycustomerdata.customPhone, 7, mycustomerdata.customPhone.length()));
				}
			}
			vh.mycustomer_owner_style.setText(data.get(position).getTaskTypeName());
			// The icon is chosen by exact match against four task type labels, which differ from
			// the owner list's labels. Any other value, null included, shows the loading drawable.
			if("推荐".equals(data.get(position).getTaskTypeName())){
				vh.mycustomer_owner_icon.setImageResource(R.drawable.tuijian_icon);
			}else if("租客签约".equals(data.get(position).getTaskTypeName())){
				vh.mycustomer_owner_icon.setImageResource(R.drawable.chenzuqianyue_icon);
			}else if("预约看房".equals(data.get(position).getTaskTypeName())){
				vh.mycustomer_owner_icon.setImageResource(R.drawable.yuyue_icon);
			}
			else if("租房需求".equals(data.get(position).getTaskTypeName())){
				vh.mycustomer_owner_icon.setImageResource(R.drawable.zhaofang_icon);
			}
			else{
				vh.mycustomer_owner_icon.setImageResource(R.drawable.loading);
			}
			// The customer name is preferred. If it is empty, the masked phone is used. If both
			// are empty, the name view is cleared.
			vh.mycustomer_renter_name.setText("");
			if(!CommonUtils.isNull(mycustomerdata.customName)){
				vh.mycustomer_renter_name.setText(mycustomerdata.customName);
			}else if(!CommonUtils.isNull(mycustomerdata.customPhone)){
				vh.mycustomer_renter_name.setText(CommonUtils.jqStr(mycustomerdata.customPhone, 0, 3)+"****"+CommonUtils.jqStr(mycustomerdata.customPhone, 7, mycustomerdata.customPhone.length()));
			}

			vh.mycustomer_renter_address.setText(CommonUtils.isNull(mycustomerdata.projectName) ? "" : mycustomerdata.projectName);
			vh.mycustomer_renter_money.setText(CommonUtils.isNull(mycustomerdata.price) ? "" : mycustomerdata.price);

			//时间
			vh.mycustomer_owner_date.setText("");
			vh.mycustomer_renter_time.setText("");
			if(!CommonUtils.isNull(data.get(position).lastModifiedDate)){
				// Characters 0–3, 5–6 and 8–9 of a yyyy-MM-dd… string become yyyy.MM.dd. At least
				// 10 characters are needed.
				String year = data.get(position).lastModifiedDate.subSequence(0, 4).toString();
				String month = data.get(position).lastModifiedDate.subSequence(5,7).toString();
				String day = data.get(position).lastModifiedDate.subSequence(8,10).toString();
				vh.mycustomer_owner_date.setText(year+"."+month+"."+day);
			}

			//上次跟进
			if(!CommonUtils.isNull(data.get(position).lastModifiedDate)){
				// The elapsed-time text comes from AbDateUtil, comparing now, formatted as
				// yyyy-MM-dd HH:mm:ss, with lastModifiedDate.
				String differenceDayHour = AbDateUtil.getDifferenceDayHour(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), data.get(position).lastModifiedDate);
				vh.mycustomer_renter_time.setText(differenceDayHour);
			}

			//合同编号
			if(!CommonUtils.isNull(mycustomerdata.contractId)){
				vh.mycustomer_renter_contractId.setText(mycustomerdata.contractId);
				vh.tv_contract_word.setVisibility(View.VISIBLE);
			}else{
				vh.mycustomer_renter_contractId.setText("");
				vh.tv_contract_word.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 获得给定日期距今的天数
	 * @param date
	 * @return
     */
	private long getDateRange(String date){
		// Days since the date, truncated: 36 hours, or 129,600,000 ms, divides down to 129,600 s,
		// then 36 h, then 1.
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
		// Hours since the date, truncated: 5,400,000 ms (90 minutes) gives 1.
		long stringToDate = getStringToDate(date);
		long dateHour = (System.currentTimeMillis()-stringToDate)/1000/3600;
		return dateHour;
	}

	/**
	 * Epoch milliseconds for dateString under the pattern yyyy-MM-dd hh:mm:ss. On any parse
	 * exception, the current time set beforehand is returned, so elapsed values come out near
	 * zero.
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
	 * Holds the row's child views between getView calls, so that rebinding a recycled row needs no
	 * findViewById.
	 */
	private class ViewHolder{
		private TextView mycustomer_renter_name;
		private TextView mycustomer_renter_phone;
		private TextView mycustomer_renter_address;
		private TextView mycustomer_renter_time;
		private TextView mycustomer_renter_money;
		public TextView mycustomer_renter_contractId;
		private TextView mycustomer_owner_style;
		private ImageView mycustomer_owner_icon;
		public TextView tv_contract_word;
		private TextView mycustomer_owner_date;
	}
}
