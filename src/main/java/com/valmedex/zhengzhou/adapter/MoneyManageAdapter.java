/*
 * Binds payment-plan records to rows showing the payer, contract number, capital type, agreed pay
 * date and amount, using a ViewHolder kept in the row tag. setManageLists swaps the list and
 * notifies, so the view refreshes immediately.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.mytask.vo.SkPlanForSkVO;

/**
 * 收款管理列表：付款人、合同编号、资金类型、约定付款日、金额
 */
public class MoneyManageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced as a whole by setManageLists and never modified here.
     */
    private List<SkPlanForSkVO> manageLists;

    public MoneyManageAdapter(Context context, List<SkPlanForSkVO> manageLists) {
        this.context = context;
        this.manageLists = manageLists;
    }

    public void setManageLists(List<SkPlanForSkVO> manageLists) {
        this.manageLists = manageLists;
        // Notifying here means callers need no separate refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return manageLists == null ? 0 : manageLists.size();
    }

    @Override
    public Object getItem(int position) {
        return manageLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflate and look up once; recycled rows reuse the holder from the tag.
            convertView = View.inflate(context, R.layout.item_money_manage, null);
            holder = new ViewHolder();
            holder.tv_money_name = (TextView) convertView.findViewById(R.id.tv_money_name);
            holder.tv_money_contract_no = (TextView) convertView.findViewById(R.id.tv_money_contract_no);
            holder.tv_money_type = (TextView) convertView.findViewById(R.id.tv_money_type);
            holder.tv_money_date = (TextView) convertView.findViewById(R.id.tv_money_date);
            holder.tv_money_amount = (TextView) convertView.findViewById(R.id.tv_money_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SkPlanForSkVO vo = manageLists.get(position);
        // Each text field falls back to an empty string through CommonUtils.commonGetValue, so
        // recycled rows never keep stale text.
        holder.tv_money_name.setText(CommonUtils.commonGetValue(vo.getUserName(), ""));
        holder.tv_money_contract_no.setText(CommonUtils.commonGetValue(vo.getContractNo(), ""));
        holder.tv_money_type.setText(CommonUtils.commonGetValue(vo.getCapitalTypeName(), ""));
        holder.tv_money_date.setText(CommonUtils.commonGetValue(vo.getAgreePayDate(), ""));
        // The unit is appended only when there is an amount: an amount of 1200 shows as 1200
        // followed by the unit, and one that CommonUtils.isNull flags shows as blank.
        holder.tv_money_amount.setText(CommonUtils.isNull(vo.getAmount()) ? "" : vo.getAmount() + "元");
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_money_name;
        private TextView tv_money_contract_no;
        private TextView tv_money_type;
        private TextView tv_money_date;
        private TextView tv_money_amount;
    }
}
