/*
 * Binds either the evaluate list or the estimate list into a fixed item_recommend row with seven
 * text fields. A click or long press reports the adapter position and the matching bean to
 * listeners that the caller registers. Click handling is wired once per holder in
 * onCreateViewHolder and reads the holder's current adapter position when the event fires, so a
 * recycled holder reports whatever row it shows now.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RecommendBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation list with two modes fixed at construction: mIsFlag true shows mData (evaluate
 * entries), false shows mList (estimate entries). Counting, binding and the click and long-press
 * lookups all branch on this same flag, so a given adapter only ever reads one list for those paths.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    /**
     * Read only when mIsFlag is false. The list is held as given, so changes the caller makes to
     * it show up after the next notify.
     */
    private final ArrayList<RecommendBean.DataBean.EstimateVOListBean> mList;
    private final boolean mIsFlag;
    private List<RecommendBean.DataBean.EvaluateVOListBean> mData;
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called. Clicks still resolve a bean but report
     * nothing until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public RecommendAdapter(Context context, boolean isFlag, ArrayList<RecommendBean.DataBean.EvaluateVOListBean> dataBeens, ArrayList<RecommendBean.DataBean.EstimateVOListBean> mList) {
        mContext = context;
        mData = dataBeens;
        this.mList = mList;
        mIsFlag = isFlag;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Stays null until setOnItemLongClickListener is called, and the long-press handler checks for
     * that null.
     */
    private OnRecyclerItemLongListener mOnItemLong;

    public void setOnItemLongClickListener(OnRecyclerItemLongListener l) {
        this.mOnItemLong = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        // Attached once per created holder rather than on every bind, and the position is read at
        // click time. The bean and the listener both see the row the holder currently displays.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (mIsFlag) {
                    // The bean is taken at one below the adapter position, while the unadjusted
                    // adapterPosition is what gets passed to the listener. At adapter position 3,
                    // for example, the listener receives position 3 and mData's entry at index 2.
                    final RecommendBean.DataBean.EvaluateVOListBean evaluateVOListBean = mData.get(adapterPosition - 1);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, adapterPosition, evaluateVOListBean);
                    }
                } else {
                    final RecommendBean.DataBean.EstimateVOListBean evaluateVOListBean = mList.get(adapterPosition - 1);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, adapterPosition, evaluateVOListBean);
                    }
                }
            }
        });
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                int adapterPosition = viewHolder.getAdapterPosition();
                // Uses the same one-below lookup as the click handler and picks the list by
                // mIsFlag. The bean goes out as a plain Object.
                final Object listBean = mIsFlag ? mData.get(adapterPosition - 1) : mList.get(adapterPosition - 1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, adapterPosition, listBean);
                }
                // Returning true marks the long press as handled, so Android does not also deliver
                // a click for the same gesture.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding uses position directly as the list index. Every field passes through
        // TextMatterUtils.isTextBar, and the name and time fields get fixed text prefixes.
        if (mIsFlag) {
            String s = mData.get(position).orderNo;
            holder.mTvRanking.setText(TextMatterUtils.isTextBar(s));
            holder.mTvRecommendName.setText("推荐人: " + TextMatterUtils.isTextBar(mData.get(position).recomMender));
            holder.mTvRecommendBill.setText(TextMatterUtils.isTextBar(mData.get(position).evaluateCode));
            holder.mTvRecommendTime.setText("推荐时间: " + TextMatterUtils.isTextBar(mData.get(position).recTime));
            holder.mTvRecommendValid.setText(TextMatterUtils.isTextBar(mData.get(position).isValid));
            holder.mTvRecommendState.setText(TextMatterUtils.isTextBar(mData.get(position).recStatus));
            holder.mTvRecommendReal.setText(TextMatterUtils.isTextBar(mData.get(position).validState));
        } else {
            // The ranking view is hidden and never made visible again. Since mIsFlag cannot
            // change, every holder of an estimate-mode adapter stays in that state.
            holder.mTvRanking.setVisibility(View.GONE);
            // Estimate entries show the accepter and acceptTime under their own label prefixes.
            // The evaluate entries show the recommender and recTime instead.
            holder.mTvRecommendName.setText("录入人: " + TextMatterUtils.isTextBar(mList.get(position).accepter));
            holder.mTvRecommendBill.setText(TextMatterUtils.isTextBar(mList.get(position).evaluateCode));
            holder.mTvRecommendTime.setText("创建时间: " + TextMatterUtils.isTextBar(mList.get(position).acceptTime));
            holder.mTvRecommendValid.setText(TextMatterUtils.isTextBar(mList.get(position).isValid));
            holder.mTvRecommendState.setText(TextMatterUtils.isTextBar(mList.get(position).recStatus));
            holder.mTvRecommendReal.setText(TextMatterUtils.isTextBar(mList.get(position).validState));
        }

    }

    @Override
    public int getItemCount() {

        // The count comes from whichever list mIsFlag selects, so the other list may be null or of
        // any size.
        if (mIsFlag) {
            return mData.size();
        } else {
            return mList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvRanking;
        private final TextView mTvRecommendName;
        private final TextView mTvRecommendBill;
        private final TextView mTvRecommendTime;
        private final TextView mTvRecommendValid;
        private final TextView mTvRecommendState;
        private final TextView mTvRecommendReal;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvRanking = (TextView) itemView.findViewById(R.id.tv_ranking);
            mTvRecommendName = (TextView) itemView.findViewById(R.id.tv_recommend_name);
            mTvRecommendBill = (TextView) itemView.findViewById(R.id.tv_recommend_bill);
            mTvRecommendTime = (TextView) itemView.findViewById(R.id.tv_recommend_time);
            mTvRecommendValid = (TextView) itemView.findViewById(R.id.tv_recommend_valid);
            mTvRecommendState = (TextView) itemView.findViewById(R.id.tv_recommend_state);
            mTvRecommendReal = (TextView) itemView.findViewById(R.id.tv_recommend_real);
        }
    }
}
