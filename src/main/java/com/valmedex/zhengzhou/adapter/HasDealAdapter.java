/*
 * Binds a list of deal records to rows of the item_dealinfo layout, one row per record. setList
 * swaps the list and calls notifyDataSetChanged so the list view redraws. getView inflates a row
 * on first use, caches its seven text views in a Viewholder tag, then fills them from the record
 * at that position. Missing fields become empty text, and the status column is chosen from isPrint
 * first and printStatus second.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.DealInfo;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

/**
 * 已成交界面的适配器
 *
 */
public class HasDealAdapter extends BaseAdapter {
	private Context context;
	private List<DealInfo.DealData> list;

	public HasDealAdapter(Context context, List<DealInfo.DealData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Replaces the backing list by reference and asks the attached list view to redraw from it.
	 */
	public void setList(List<DealInfo.DealData> list, String status) {
		this.list =  list;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		Viewholder holder;
		// A recycled row brings its Viewholder back through the tag, so findViewById runs only
		// once per inflated row.
		if (convertView == null) {
			holder = new Viewholder();
			convertView = View.inflate(context, R.layout.item_dealinfo, null);
            holder.tv_dealinfo_name = (TextView) convertView.findViewById(R.id.tv_dealinfo_name);
            holder.tv_dealinfo_area = (TextView) convertView.findViewById(R.id.tv_dealinfo_area);
            holder.tv_dealinfo_money = (TextView) convertView.findViewById(R.id.tv_dealinfo_money);
			holder.tv_dealinfo_date = (TextView) convertView.findViewById(R.id.tv_dealinfo_date);
            holder.tv_owner_tenant = (TextView) convertView.findViewById(R.id.tv_owner_tenant);
            holder.tv_dealinfo_contractId = (TextView) convertView.findViewById(R.id.tv_dealinfo_contractId);
            holder.tv_dealinfo_status = (TextView) convertView.findViewById(R.id.tv_dealinfo_status);
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}

        // 1 业主 2租客
        String customerType = list.get(position).customerType;
        // Only the exact strings "1" and "2" pick a label. Any other value, including null or
        // empty, clears the view so a recycled row does not keep the previous record's label.
        if (!CommonUtils.isNull(customerType) && "1".equals(customerType)){
            holder.tv_owner_tenant.setText("业主");
        }else if (!CommonUtils.isNull(customerType) && "2".equals(customerType)){
            holder.tv_owner_tenant.setText("租客");
        }else {
            holder.tv_owner_tenant.setText("");
        }
		holder.tv_dealinfo_name.setText(CommonUtils.isNull(list.get(position).customerName) ? "" : list.get(position).customerName);
        holder.tv_dealinfo_area.setText(CommonUtils.isNull(list.get(position).village) ? "" : list.get(position).village);
        // The unit suffix is always shown: monthRent "1500" gives "1500元/月", and a missing value
        // gives just "元/月".
        holder.tv_dealinfo_money.setText((CommonUtils.isNull(list.get(position).monthRent) ? "元/月" : list.get(position).monthRent+"元/月"));
        // Without createTime the date view is cleared.
        if (!CommonUtils.isNull(list.get(position).createTime))
            holder.tv_dealinfo_date.setText(AbDateUtil.formatDateStr2Desc(list.get(position).createTime, "yyyy-MM-dd"));
        else
            holder.tv_dealinfo_date.setText("");
        holder.tv_dealinfo_contractId.setText(CommonUtils.isNull(list.get(position).contractCode) ? "" : list.get(position).contractCode);

        // isPrint "1" takes priority over printStatus.
        if ("1".equals(list.get(position).isPrint)) {
            // Only the exact string "1" counts here; null or any other isPrint value falls through
            // to the printStatus codes.
            holder.tv_dealinfo_status.setText("已打印");
        } else {
            // Each of the four printStatus codes gets its own label. The fourth code, any unknown
            // code and a missing value all end in "未申请", so the status view is set on every path.
            if (!CommonUtils.isNull(list.get(position).printStatus)) {
                if (list.get(position).printStatus.equals("1000200660001")) {
                    holder.tv_dealinfo_status.setText("申请中");

                }else if (list.get(position).printStatus.equals("1000200660002")) {
                    holder.tv_dealinfo_status.setText("已通过");

                }else if (list.get(position).printStatus.equals("1000200660003")) {
                    holder.tv_dealinfo_status.setText("被驳回");

                }else if (list.get(position).printStatus.equals("1000200660004")) {
                    holder.tv_dealinfo_status.setText("未申请");

                }else {
                    holder.tv_dealinfo_status.setText("未申请");
                }

            } else {
                holder.tv_dealinfo_status.setText("未申请");

            }
        }

		return convertView;
	}

	/**
	 * Holds the seven text views looked up once per inflated row, so rebinding a recycled row
	 * skips findViewById.
	 */
	private class Viewholder {
        public TextView tv_dealinfo_name;
        public TextView tv_dealinfo_area;
        public TextView tv_dealinfo_money;
        public TextView tv_dealinfo_date;
        public TextView tv_owner_tenant;
        public TextView tv_dealinfo_contractId;
        public TextView tv_dealinfo_status;

    }
}
