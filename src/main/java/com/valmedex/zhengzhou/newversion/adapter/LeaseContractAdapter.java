/*
 * Lists lease contracts in a RecyclerView, binding each row to the bean at the same index in the
 * caller's list. A row shows the contract code, house code, project name, applicant name and
 * isContinue text. Item clicks go to an optional listener registered through
 * setOnItemClickListener, which gets the view, an index and the matching bean.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.LeaseContractListBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

/**
 * 租赁合同列表适配器
 */
public class LeaseContractAdapter extends RecyclerView.Adapter<LeaseContractAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it appear once the adapter is
     * notified.
     */
    private final ArrayList<LeaseContractListBean.DataBean> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public LeaseContractAdapter(Context context, ArrayList<LeaseContractListBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public LeaseContractAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lease_contract, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per holder. The index comes from getAdapterPosition
        // at click time, and the bean is looked up before the null check, so the listener is
        // called only when one is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition() - 1;
                LeaseContractListBean.DataBean dataBean = mData.get(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field is set on each bind, so a recycled holder keeps nothing from the row it
        // showed before.
        LeaseContractListBean.DataBean DataBean = mData.get(position);
        holder.mContractNo.setText(DataBean.lesseeContractCode);
        holder.mHouseNumber.setText(DataBean.houseCode);
        holder.mPlotName.setText(DataBean.projectName);
        holder.mPetitioner.setText(DataBean.applyUserName);
        holder.mSingWay.setText(DataBean.isContinue);

    }

    @Override
    public int getItemCount() {
        // Same result as mData.size(); an empty list gives 0 rows.
        return mData.size() > 0 ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mContractNo;
        private final TextView mHouseNumber;
        private final TextView mPlotName;
        private final TextView mPetitioner;
        private final TextView mSingWay;

        /**
         * The five TextViews are looked up once here, and each bind only sets their text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mContractNo = (TextView) itemView.findViewById(R.id.tv_contract_no);
            mHouseNumber = (TextView) itemView.findViewById(R.id.tv_house_number);
            mPlotName = (TextView) itemView.findViewById(R.id.tv_plot_name);
            mPetitioner = (TextView) itemView.findViewById(R.id.tv_petitioner);
            mSingWay = (TextView) itemView.findViewById(R.id.tv_sing_way);
        }
    }
}
