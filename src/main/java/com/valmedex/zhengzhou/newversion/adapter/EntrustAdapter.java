/*
 * Shows entrust contract records in a RecyclerView, one item_entrust row per
 * EntrustContractBean.DataBean, reading the caller's list by reference so later changes appear
 * only after a notify call. onCreateViewHolder inflates a row and attaches a click handler that
 * passes the clicked position and the whole list to the listener registered through
 * setOnItemClickListener. onBindViewHolder copies each record's project, owner, check state,
 * contract code, dates, lock flag and picture into the row's views.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.EntrustContractBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.BtimapUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.util.List;

public class EntrustAdapter extends RecyclerView.Adapter<EntrustAdapter.ViewHolder> {

    private final Context mContext;
    private final List<EntrustContractBean.DataBean> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRecyclerItemLongListener mOnItemLong;

    /**
     * Optional; while no listener is set, row taps do nothing.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener onItemLong) {
        mOnItemLong = onItemLong;
    }

    public EntrustAdapter(Context context, List<EntrustContractBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public EntrustAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_entrust, parent, false);
        final EntrustAdapter.ViewHolder viewHolder = new EntrustAdapter.ViewHolder(view);
        // The adapter position is read at tap time, not captured at bind time, so it stays correct
        // after rows move. The value handed on is one less than that position: a tap on adapter
        // position 3 reports 2, and a tap on position 0 reports -1.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                position = position - 1;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mData);

                }
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(EntrustAdapter.ViewHolder holder, int position) {
        // The title joins project name and owner name with a hyphen, and each field passes through
        // TextMatterUtils.isTextIsEmpty before it is shown.
        holder.mPlotname.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).projectName) + "-" + TextMatterUtils.isTextIsEmpty(mData.get(position).ownerName));
        holder.mAuditStatus.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).checkState));
        holder.mContractNumber.setText("合同编号:" + TextMatterUtils.isTextIsEmpty(mData.get(position).contractCode));
        // The validity line is effectDate, the character 至, then endDate.
        holder.mContractDate.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).effectDate) + "至" + TextMatterUtils.isTextIsEmpty(mData.get(position).endDate));
        // Only the values 0 and 1 change the second icon. A null, empty or other isLock value
        // leaves whatever visibility the recycled holder had from its previous row.
        if (!TextUtil.isEmpty(mData.get(position).isLock)) {
            switch (mData.get(position).isLock) {
                case "0":
                    holder.mIcon2.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.mIcon2.setVisibility(View.VISIBLE);
                    break;
            }
        }
        BtimapUtils.displayImage(mContext, mData.get(position).housePic, holder.mItemsrc, R.mipmap.lease_def);

    }

    @Override
    public int getItemCount() {
        // Equal to the list size; an empty list gives 0 rows.
        return mData.isEmpty() ? 0 : mData.size();
    }

    /**
     * Finds the row's views once per holder, so binding a row does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView mPlotname;
        private final ImageView mItemsrc;
        private final TextView mAuditStatus;
        private final TextView mContractNumber;
        private final TextView mContractDate;
        private final TextView mIcon1;
        private final TextView mIcon2;

        public ViewHolder(View view) {
            super(view);
            mPlotname = (TextView) view.findViewById(R.id.tv_plot_name);
            mItemsrc = (ImageView) view.findViewById(R.id.iv_itemsrc);
            mAuditStatus = (TextView) view.findViewById(R.id.tv_audit_status);
            mContractNumber = (TextView) view.findViewById(R.id.tv_contract_number);
            mContractDate = (TextView) view.findViewById(R.id.tv_contract_date);
            mIcon1 = (TextView) view.findViewById(R.id.tv_icon1);
            mIcon2 = (TextView) view.findViewById(R.id.tv_icon2);
        }
    }

}
