/*
 * Holds the rows for the timeout rent-contract list and binds each one to a card showing contract
 * code, house code, project name, a person name and the last communication. The activity drives it
 * through setData for a first page, addData for later pages and clearData for an empty first page,
 * each followed by a full notifyDataSetChanged. Row taps are forwarded to a single listener with
 * the tapped bean and its adapter position.
 */
package com.valmedex.zhengzhou.newversion.timeoutmanger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentContractListBean;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TimeoutRentContractAdapter extends RecyclerView.Adapter<TimeoutRentContractAdapter
        .ViewHolder> {

    /**
     * Owned by the adapter; incoming lists are copied in with addAll, so later changes to the
     * caller's list do not alter these rows.
     */
    private List<RentContractListBean.RentContractBean> mRentContractBeans = new ArrayList<>();
    private RecyclerViewOnItemClickListener<RentContractListBean.RentContractBean> mItemClickListener;

    /**
     * Replaces all rows; the isEmpty check only skips clearing a list that is already empty, so
     * the result is the same as clearing first.
     */
    public void setData(List<RentContractListBean.RentContractBean> data) {
        if (!mRentContractBeans.isEmpty()) {
            mRentContractBeans.clear();
        }

        mRentContractBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<RentContractListBean.RentContractBean> data) {
        mRentContractBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mRentContractBeans.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<RentContractListBean.RentContractBean> listener) {
        mItemClickListener = listener;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeout_rent_contract,
                parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // One listener is attached per holder at creation; it reads the holder's current position
        // at tap time, so a recycled holder reports the row it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // the list's refresh header takes position 0
                    int position = viewHolder.getAdapterPosition();
                    RentContractListBean.RentContractBean rentContract = mRentContractBeans.get(position - 1);
                    // The listener receives the raw adapter position, which still counts the
                    // header, while the bean lookup uses that position minus one.
                    mItemClickListener.onItemClick(rentContract, position);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RentContractListBean.RentContractBean rentContractBean = mRentContractBeans.get(position);
        holder.mTvRentContractTitle.setText(rentContractBean.lesseeContractCode);
        holder.mTvRentHouseCode.setText(rentContractBean.houseCode);
        holder.mTvRentHouseName.setText(rentContractBean.projectName);
        // Only "CF" (tenant name label) and "SF" (owner name label) set the label; any other type
        // leaves whatever text the layout or the recycled holder already had.
        switch (rentContractBean.contractType) {
            case "CF":
                holder.mTvNameKey.setText("租客姓名：");
                break;
            case "SF":
                holder.mTvNameKey.setText("业主姓名：");
                break;
        }

        holder.mTvRentName.setText(rentContractBean.tenantName);
        holder.mTvLastCommunication.setText(rentContractBean.communication);
    }

    @Override public int getItemCount() {
        return mRentContractBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvRentContractTitle;
        private final TextView mTvRentHouseCode;
        private final TextView mTvRentHouseName;
        private final TextView mTvNameKey;
        private final TextView mTvRentName;
        private final TextView mTvLastCommunication;

        public ViewHolder(View view) {
            super(view);
            mTvRentContractTitle = (TextView) view.findViewById(R.id.tv_rent_contract_title);
            mTvRentHouseCode = (TextView) view.findViewById(R.id.tv_rent_house_code);
            mTvRentHouseName = (TextView) view.findViewById(R.id.tv_rent_house_name);
            mTvNameKey = (TextView) view.findViewById(R.id.tv_name_key);
            mTvRentName = (TextView) view.findViewById(R.id.tv_rent_name);
            mTvLastCommunication = (TextView) view.findViewById(R.id.tv_last_communication);
        }
    }
}
