/*
 * Binds each MaintainOrdersDto from a RepairOrdersDto into one item_weixiupingjia row. Each row
 * shows the servicing side, the person and phone, the visit window, a response-time label, arrival
 * and delay rows, a remark and two star ratings. getView recycles rows through a ViewHolder kept
 * in the view tag. Every holder field is rewritten on each call, so a reused row keeps nothing
 * from the item it showed before.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.repair.dto.MaintainOrdersDto;
import org.app.repair.dto.RepairOrdersDto;

/**
 * Adapter over the maintenance orders of a single RepairOrdersDto; the row position also serves as
 * the item id.
 */
public class WeixiupingjiaAdapter extends BaseAdapter {
    private List<MaintainOrdersDto> list;
    private Context ctx;
    private RepairOrdersDto data;

    public WeixiupingjiaAdapter(Context mContext, RepairOrdersDto redata) {
        this.ctx = mContext;
        this.data = redata;
        // The list is fetched once here and indexed directly by getCount, getItem and getView, so
        // the DTO must supply a non-null list before the adapter is attached.
        list = data.getMaintainOrdersDtoList();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id stays tied to an item only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; the holder is cached in the tag
        // so recycled rows skip every findViewById call.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_weixiupingjia, null);
            holder = new ViewHolder();
            holder.tv_weixiufang = (TextView) convertView.findViewById(R.id.tv_weixiufang);
            holder.tv_weixiurenyuan = (TextView) convertView.findViewById(R.id.tv_weixiurenyuan);
            holder.tv_weixiurenPhone = (TextView) convertView.findViewById(R.id.tv_weixiurenPhone);
            holder.visitBTime = (TextView) convertView.findViewById(R.id.visitBTime);
            holder.visitETime = (TextView) convertView.findViewById(R.id.visitETime);
            holder.tv_xiangyingsudu = (TextView) convertView.findViewById(R.id.tv_xiangyingsudu);
            holder.tv_realTime = (TextView) convertView.findViewById(R.id.tv_realTime);
            holder.ll_realTime = (LinearLayout) convertView.findViewById(R.id.ll_realTime);
            holder.tv_isLate = (TextView) convertView.findViewById(R.id.tv_isLate);
            holder.ll_isLate = (LinearLayout) convertView.findViewById(R.id.ll_isLate);
            holder.tv_guanjiapingjia = (TextView) convertView.findViewById(R.id.tv_guanjiapingjia);
            holder.rb_weixiuzhiliang = (RatingBar) convertView.findViewById(R.id.rb_weixiuzhiliang);
            holder.rb_weixiutaidu = (RatingBar) convertView.findViewById(R.id.rb_weixiutaidu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MaintainOrdersDto maintainOrdersDto = list.get(i);
        // Only the type name "供应商" gets the supplier name appended in parentheses, so type "供应商"
        // with name X gives "供应商(X)". Any other type shows its name alone, and an empty type shows
        // nothing.
        if ("供应商".equals(maintainOrdersDto.getSupplierTypeName())) {
            holder.tv_weixiufang.setText(CommonUtils.isNull(maintainOrdersDto.getSupplierTypeName()) ? "" : maintainOrdersDto.getSupplierTypeName() + "(" + maintainOrdersDto.getSupplierName() + ")");
        } else {
            holder.tv_weixiufang.setText(CommonUtils.isNull(maintainOrdersDto.getSupplierTypeName()) ? "" : maintainOrdersDto.getSupplierTypeName());
        }
        holder.tv_weixiurenyuan.setText(CommonUtils.isNull(maintainOrdersDto.getSupplier()) ? "" : maintainOrdersDto.getSupplier());
        holder.tv_weixiurenPhone.setText(CommonUtils.isNull(maintainOrdersDto.getSupplierPhone()) ? "" : maintainOrdersDto.getSupplierPhone());
        holder.visitBTime.setText(CommonUtils.isNull(maintainOrdersDto.getGmtVisitingStart()) ? "" : maintainOrdersDto.getGmtVisitingStart());
        holder.visitETime.setText(CommonUtils.isNull(maintainOrdersDto.getGmtVisitingEnd()) ? "" : maintainOrdersDto.getGmtVisitingEnd());
        // Both rows are reset to visible first, because a recycled row may have been hidden by an
        // earlier item whose IsHoursAfter was "0".
        holder.ll_realTime.setVisibility(View.VISIBLE);
        holder.ll_isLate.setVisibility(View.VISIBLE);
        // IsHoursAfter "0" shows "48小时内" and hides the arrival and delay rows. Any other non-empty
        // value shows "48小时外" and keeps both rows. An empty value leaves the label blank and the
        // rows shown.
        if (CommonUtils.isNull(maintainOrdersDto.getIsHoursAfter())) {
            holder.tv_xiangyingsudu.setText("");
        } else {
            holder.tv_xiangyingsudu.setText("0".equals(maintainOrdersDto.getIsHoursAfter()) ? "48小时内" : "48小时外");
            if ("0".equals(maintainOrdersDto.getIsHoursAfter())) {
                holder.ll_realTime.setVisibility(View.GONE);
                holder.ll_isLate.setVisibility(View.GONE);
            }
        }
        holder.tv_realTime.setText(CommonUtils.isNull(maintainOrdersDto.getRealOndoorDate()) ? "" : maintainOrdersDto.getRealOndoorDate());
        // AfterHours is wrapped in fixed text, so a value of 3 renders as "延迟3小时"; an empty value
        // leaves the label blank.
        holder.tv_isLate.setText(CommonUtils.isNull(maintainOrdersDto.getAfterHours()) ? "" : "延迟" + maintainOrdersDto.getAfterHours() + "小时");
        holder.tv_guanjiapingjia.setText(CommonUtils.isNull(maintainOrdersDto.getHkVisitRemark()) ? "" : maintainOrdersDto.getHkVisitRemark());
        // Ratings arrive as strings. An empty value maps to 0 stars; otherwise the text must parse
        // as a float, e.g. "4.5" gives 4.5 stars, or Float.valueOf throws NumberFormatException.
        float zhiliang = Float.valueOf(CommonUtils.isNull(maintainOrdersDto.getHkVisitQuaLv()) ? "0" : maintainOrdersDto.getHkVisitQuaLv());
        holder.rb_weixiuzhiliang.setRating(zhiliang);
        float taidu = Float.valueOf(CommonUtils.isNull(maintainOrdersDto.getHkVisitAttLv()) ? "0" : maintainOrdersDto.getHkVisitAttLv());
        holder.rb_weixiutaidu.setRating(taidu);
        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row; one instance per row, stored in that row's
     * tag.
     */
    private class ViewHolder {
        public TextView tv_weixiufang, tv_weixiurenyuan, tv_weixiurenPhone, visitBTime, visitETime, tv_xiangyingsudu, tv_realTime, tv_isLate, tv_guanjiapingjia;
        public RatingBar rb_weixiuzhiliang, rb_weixiutaidu;
        public LinearLayout ll_realTime, ll_isLate;
    }
}
