/*
 * Backs a list of tenant history records with rows of the items_history_tenant layout. setData
 * swaps the list reference, and getCount treats a null list as empty. getView inflates a row when
 * nothing is recycled, caches its text views in a ViewHolder tag, and returns the row.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.HistoryTenantResult;

import java.util.List;

public class HistoryTenantInfoAdapter extends BaseAdapter {
    private List<HistoryTenantResult.HistoryTenantInfo> list;
    private Context context;

    public HistoryTenantInfoAdapter(Context context,List<HistoryTenantResult.HistoryTenantInfo> list){
        this.list = list;
        this.context = context;
    }

    /**
     * Replacing the reference takes effect on the next getCount or getView call; null makes the
     * count zero.
     */
    public void setData(List<HistoryTenantResult.HistoryTenantInfo> list){
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list with an element at position; otherwise the list access throws.
        return list.get(position);
    }

    /**
     * Reports one row per item in the list.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder =null;
        // Lookups happen only for a freshly inflated row; recycled rows get their ViewHolder back
        // from the tag.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.items_history_tenant,null);
            viewHolder =new ViewHolder();
            viewHolder.tv_tenant_name = (TextView) convertView.findViewById(R.id.tv_renter_name);
            viewHolder.tv_tenant_mobile = (TextView) convertView.findViewById(R.id.tv_renter_mobile);
            viewHolder.tv_renter_brithday = (TextView) convertView.findViewById(R.id.tv_renter_brithday);
            viewHolder.tv_renter_constellation = (TextView) convertView.findViewById(R.id.tv_renter_constellation);
            viewHolder.tv_renter_time = (TextView) convertView.findViewById(R.id.tv_renter_time);
            // Field names and view ids differ here: tv_tenant_price holds the view with id
            // tv_rent_style, and tv_renter_type_content holds the view with id tv_price.
            viewHolder.tv_tenant_price = (TextView) convertView.findViewById(R.id.tv_rent_style);
            viewHolder.tv_renter_type_content= (TextView) convertView.findViewById(R.id.tv_price);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Fields for one row's text views, filled once when the row is inflated and reused while the
     * row is recycled.
     */
    class ViewHolder{
        public TextView tv_tenant_name;
        public TextView tv_tenant_mobile;
        public TextView tv_renter_brithday;
        public TextView tv_renter_constellation;
        public TextView tv_renter_time;
        public TextView tv_tenant_price;
        public TextView tv_renter_type;
        public TextView tv_renter_type_content;
    }
}
