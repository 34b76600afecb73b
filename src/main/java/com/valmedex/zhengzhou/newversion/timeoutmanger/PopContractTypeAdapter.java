/*
 * Lists TimeoutBean entries by key in a RecyclerView and marks one selected row. The selection
 * lives in mSelectPosition and is set either by setSelectPosition or by a row click. Both paths
 * call notifyDataSetChanged, so onBindViewHolder re-evaluates every row and selects and ticks only
 * the matching one. Clicks pass the row view, position and bean to the listener given to
 * setOnItemClickListener.
 */
package com.valmedex.zhengzhou.newversion.timeoutmanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.OnItemClickListener;

import java.util.List;

/**
 * 合同类型
 */

public class PopContractTypeAdapter extends RecyclerView.Adapter<PopContractTypeAdapter.ViewHolder> {

    private final List<TimeoutBean> mContractTypeList;
    private final Context mContext;
    private OnItemClickListener<TimeoutBean> mOnItemClickListener;
    /**
     * -1 matches no adapter position, so no row is ticked until a selection is made.
     */
    private int mSelectPosition = -1;

    public PopContractTypeAdapter(Context context, List<TimeoutBean> contractTypeList) {
        super();
        this.mContext = context;
        this.mContractTypeList = contractTypeList;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_contract_type,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        //RecyclerView的点击监听
        view.setOnClickListener(v -> {
            // Reads the adapter position at click time, then refreshes all rows so the previously
            // ticked row loses its tick.
            mSelectPosition = viewHolder.getAdapterPosition();
            TimeoutBean bean = mContractTypeList.get(mSelectPosition);
            mOnItemClickListener.onItemClick(view, mSelectPosition, bean);
            notifyDataSetChanged();
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_contract_type.setText(mContractTypeList.get(position).key);
        // Both branches set selected state and tick visibility every time, because recycled
        // holders would otherwise keep the state of the row they last showed.
        if (position == mSelectPosition) {
            holder.tv_contract_type.setSelected(true);
            holder.mIvTick.setVisibility(View.VISIBLE);
        } else {
            holder.tv_contract_type.setSelected(false);
            holder.mIvTick.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Returns the same as size(): 0 for an empty list, otherwise the entry count.
        return mContractTypeList.isEmpty() ? 0 : mContractTypeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_contract_type;
        private final ImageView mIvTick;

        ViewHolder(View view) {
            super(view);
            tv_contract_type = (TextView) view.findViewById(R.id.tv_contract_type);
            mIvTick = (ImageView) view.findViewById(R.id.iv_tick);
        }
    }

    /**
     * 点击选择监听
     */
    public void setOnItemClickListener(OnItemClickListener<TimeoutBean> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
