/*
 * Lists the goods of a RepairOrdersDto as item_weixiuwupin rows showing name, status, description,
 * return flag, urgency and finish time. A good with status "已取消" shows its cancel reason and hides
 * the finish-time row. For any other good, the type passed to the constructor decides whether the
 * finish-time row appears. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.repair.dto.RepairGoodDto;
import org.app.repair.dto.RepairOrdersDto;

public class WeixiuwupinAdapter extends BaseAdapter {
    private List<RepairGoodDto> list;
    private Context ctx;
    private RepairOrdersDto data;
    /**
     * Display mode fixed at construction. The value 1 is the only one that changes anything: it
     * hides the finish-time row for goods that are not cancelled.
     */
    private int type = 0;

    public WeixiuwupinAdapter(Context mContext, RepairOrdersDto redata, int type) {
        this.ctx = mContext;
        this.data = redata;
        // The goods list is read once and may be null; getCount is where that case is handled.
        list = data.getRepairGoodsList();
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null goods list yields an empty adapter, so the list view never calls getItem or
        // getView for it.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_weixiuwupin, null);
            holder = new ViewHolder();
            holder.tv_weixiuwupinName = (TextView) convertView.findViewById(R.id.tv_weixiuwupinName);
            holder.tv_weixiuzhuangtai = (TextView) convertView.findViewById(R.id.tv_weixiuzhuangtai);
            holder.tv_guzhangmiaoshu = (TextView) convertView.findViewById(R.id.tv_guzhangmiaoshu);
            holder.tv_isFanxiu = (TextView) convertView.findViewById(R.id.tv_isFanxiu);
            holder.tv_jinjichengdu = (TextView) convertView.findViewById(R.id.tv_jinjichengdu);
            holder.weixiuFinishedTime = (TextView) convertView.findViewById(R.id.weixiuFinishedTime);
            holder.finish_time_layout = (LinearLayout) convertView.findViewById(R.id.finish_time_layout);
            holder.cacel_reson_layout = (LinearLayout) convertView.findViewById(R.id.cacel_reson_layout);
            holder.tv_cacel_reson = (TextView) convertView.findViewById(R.id.tv_cacel_reson);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RepairGoodDto repairGoodDto = list.get(i);
        // Visibility is set in both branches because rows are recycled. A row that showed a cancel
        // reason must hide it again when reused for a good that is not cancelled.
        if ("已取消".equals(repairGoodDto.getGoodStatus())) {
            holder.cacel_reson_layout.setVisibility(View.VISIBLE);
            holder.tv_cacel_reson.setText(CommonUtils.isNull(repairGoodDto.getCancelReason()) ? "" : repairGoodDto.getCancelReason());
            holder.tv_weixiuzhuangtai.setVisibility(View.VISIBLE);
            holder.finish_time_layout.setVisibility(View.GONE);
        } else {
            holder.cacel_reson_layout.setVisibility(View.GONE);
            // type 1 hides the finish time row
            if(1 == type){
                holder.finish_time_layout.setVisibility(View.GONE);
            }else{
                holder.finish_time_layout.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_weixiuwupinName.setText(CommonUtils.isNull(repairGoodDto.getGoodName()) ? "" : repairGoodDto.getGoodName());
        holder.tv_weixiuzhuangtai.setText(CommonUtils.isNull(repairGoodDto.getGoodStatus()) ? "" : repairGoodDto.getGoodStatus());
        // An empty description shows "无" rather than a blank, unlike the other fields in this row.
        holder.tv_guzhangmiaoshu.setText(CommonUtils.isNull(repairGoodDto.getGoodDesc()) ? "无" : repairGoodDto.getGoodDesc());
        holder.tv_isFanxiu.setText(CommonUtils.isNull(repairGoodDto.getIsRtn()) ? "" : repairGoodDto.getIsRtn());
        holder.tv_jinjichengdu.setText(CommonUtils.isNull(repairGoodDto.getUrgency()) ? "" : repairGoodDto.getUrgency());
        // The finish time is written even when its row is hidden, so showing the row later needs
        // only a visibility change.
        holder.weixiuFinishedTime.setText(CommonUtils.isNull(repairGoodDto.getRepairFinish()) ? "" : repairGoodDto.getRepairFinish());
        return convertView;
    }

    private class ViewHolder {
        public LinearLayout finish_time_layout, cacel_reson_layout;
        public TextView tv_weixiuwupinName, tv_weixiuzhuangtai, tv_guzhangmiaoshu, tv_isFanxiu, tv_jinjichengdu, weixiuFinishedTime, tv_cacel_reson;


    }
}
