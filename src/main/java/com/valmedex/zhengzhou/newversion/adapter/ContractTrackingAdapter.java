/*
 * Lists contract tracking entries, one row per ContractTrackingListBean.DataBean, showing who
 * acted, when, and a memo, plus an icon whose visibility follows the entry's isExistPic flag. The
 * list is passed to the constructor and held by reference, so binding and the click handler both
 * read whatever the list contains at that moment. Each row's click handler looks up the entry at
 * the row's current adapter position and hands it, with the view and position, to the
 * OnItemClickListener if one is set.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.ContractTrackingListBean;
import com.valmedex.zhengzhou.newversion.interf.OnItemClickListener;

import java.util.List;

/**
 * desc:合同跟踪适配器
 */
public class ContractTrackingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Must not be null, since getItemCount, binding and the click handler all call methods on it
     * directly.
     */
    private final List<ContractTrackingListBean.DataBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public ContractTrackingAdapter(Context context, List<ContractTrackingListBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_tracking, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens because the holder is reused for different entries.
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or
                // before a data change is laid out; returning early avoids calling mData.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The adapter position indexes mData directly, which is the same index
                // onBindViewHolder used to fill this row.
                ContractTrackingListBean.DataBean dataBean = mData.get(position);
                if(mOnItemClickListener!= null){
                    mOnItemClickListener.onItemClick(v,position,dataBean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContractTrackingListBean.DataBean dataBean = mData.get(position);
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.mTvBrokerName.setText(dataBean.actionUserName);
        mViewHolder.mTvDate.setText(dataBean.actionDate);
        mViewHolder.mTvContent.setText(dataBean.memo);
        String isExistPic = dataBean.isExistPic;
        // Only the exact values Y and N change the icon; for any other value, neither branch runs
        // and the recycled view keeps the visibility its previous row left.
        if (StringUtils.isEquals("Y", isExistPic)) {
            mViewHolder.mIvIcon.setVisibility(View.VISIBLE);
        }else if(StringUtils.isEquals("N", isExistPic)){
            mViewHolder.mIvIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The empty check yields the same 0 that size() would, so the result is always the list's
        // size.
        return mData.isEmpty() ? 0 : mData.size();
    }

    /**
     * Looks up its four views once at creation, so each bind only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvBrokerName;
        private final TextView mTvDate;
        private final TextView mTvContent;
        private final ImageView mIvIcon;

        ViewHolder(View itemView) {
            super(itemView);
            mTvBrokerName = (TextView) itemView.findViewById(R.id.tv_broker_name);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
