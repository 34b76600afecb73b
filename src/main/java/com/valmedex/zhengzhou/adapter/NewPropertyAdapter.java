/*
 * Feeds a ListView with one row per PropertySettlementVO. Each new row inflates item_jiaoge_list
 * and keeps its views in a ViewHolder stored as the view's tag, so a recycled row skips the
 * lookups. getView maps the settlement-type and state codes to fixed labels and fills the date,
 * contract code and two names, using empty text when a value is missing. It also picks the owner
 * or tenant caption from the contract type. setData only swaps the list reference, so the caller
 * must call notifyDataSetChanged afterwards to redraw.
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

import org.app.mytask.vo.PropertySettlementVO;

public class NewPropertyAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Held by reference. getCount reads its size on every call, so it must be non-null once the
     * adapter is attached to a list.
     */
    private List<PropertySettlementVO> properties;

    public NewPropertyAdapter(Context ctx, List<PropertySettlementVO> properties){
        this.ctx = ctx;
        this.properties = properties;
    }

    public void setData(List<PropertySettlementVO> properties){
        this.properties = properties;
    }

    public void setData(List<PropertySettlementVO> properties, String type){
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;

        // Inflation and findViewById run only when no recycled view is passed in; otherwise the
        // holder is read back from the tag set below.
        if(view == null){
            view = View.inflate(ctx, R.layout.item_jiaoge_list,null);
            holder= new ViewHolder();
            holder.tv_jgtype  = (TextView)view.findViewById(R.id.tv_jgtype);
            holder.tv_jgstatus  = (TextView)view.findViewById(R.id.tv_jgstatus);
            holder.tv_qytime  = (TextView)view.findViewById(R.id.tv_qytime);
            holder.tv_htbh  = (TextView)view.findViewById(R.id.tv_htbh);
            holder.tv_jjr  = (TextView)view.findViewById(R.id.tv_jjr);
            holder.tv_yzname  = (TextView)view.findViewById(R.id.tv_yzname);
            holder.typeName  = (TextView)view.findViewById(R.id.typeName);
            holder.ll_yezhu  = (LinearLayout) view.findViewById(R.id.ll_yezhu);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        PropertySettlementVO property = properties.get(i);

        if(properties!=null && properties.size()>0) {
            // Cleared first because the row may be recycled; a type code outside the three known
            // values would otherwise keep the previous row's label.
            holder.tv_jgtype.setText("");
            if("1000300260001".equals(property.getPropertySettlementType())){
                holder.tv_jgtype.setText("新收交割确认");
            }else if("1000300260002".equals(property.getPropertySettlementType())){
                holder.tv_jgtype.setText("退租交割");
            }else if("1000300260003".equals(property.getPropertySettlementType())){
                holder.tv_jgtype.setText("续签交割");
            }

            // 当前审核状态 1000100530001 待填写 1000100530002 待打印 1000100530006 审核未通过
            holder.tv_jgstatus.setText("");
            // The SF contract type is tested before the state code, so an SF row always shows the
            // same pending-review label whatever its psState holds.
            if("SF".equals(property.getContractType())){
                holder.tv_jgstatus.setText("待管家审核通过");
            }else if("1000100530001".equals(property.getPsState())){
                holder.tv_jgstatus.setText("待填写");
            }else if("1000100530002".equals(property.getPsState())){
                holder.tv_jgstatus.setText("待打印");
            }else if("1000100530006".equals(property.getPsState())){
                holder.tv_jgstatus.setText("审核未通过");
            }

            holder.tv_qytime.setText("起租日期："+(CommonUtils.isNull(property.getSigningDate()) ? "" : property.getSigningDate()));
            holder.tv_htbh.setText((CommonUtils.isNull(property.getContractCode()) ? "" : property.getContractCode()));
            holder.tv_jjr.setText((CommonUtils.isNull(property.getOutRoomPeopleName()) ? "" : property.getOutRoomPeopleName()));
            holder.tv_yzname.setText((CommonUtils.isNull(property.getOwnertenantName()) ? "" : property.getOwnertenantName()));
            // Same SF test as the status. SF rows get the owner caption, and every other contract
            // type, null included, gets the tenant caption.
            if("SF".equals(property.getContractType())){
                holder.typeName.setText("业主：");
            }else {
                holder.typeName.setText("租客：");
            }
            // Hidden on every bind, so this container never shows in this list.
            holder.ll_yezhu.setVisibility(View.GONE);
        }

        return view;
    }


    private class ViewHolder{
        private TextView tv_jgtype;//交割类别
        private TextView tv_jgstatus;//状态
        private TextView tv_qytime;//起租时间
        private TextView tv_htbh;//合同编号
        private TextView tv_jjr;//经纪人
        private TextView tv_yzname;
        private TextView typeName;
        private LinearLayout ll_yezhu;
    }
}
