/*
 * Lists recommendation messages, each with a title, push time, optional icon and up to three text
 * fields whose placement depends on whether the third one is present. Clicks and long presses are
 * wired once per holder and read mData live, like the binding does. Each passes the element one
 * index below the adapter position to its optional listener. Icons are loaded through
 * GlideImageLoader from each element's URL.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RecommendMessageBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.widght.GlideImageLoader;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {
    private final Context mContext;
    private final List<RecommendMessageBean.DataBean> mData;
    /**
     * 点击事件的监听
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    /**
     * Read at tap time, so it can be set after the adapter is attached.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener itemLong) {
        mOnItemLong = itemLong;
    }

    public MessageCenterAdapter(Context context, List<RecommendMessageBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MessageCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recommend_message_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = viewHolder.getAdapterPosition();
                // A tap at adapter position 3 reads mData.get(2), while the listener is given 3.
                RecommendMessageBean.DataBean dataBean = mData.get(layoutPosition-1);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, layoutPosition, dataBean);
                }
            }
        });
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = viewHolder.getAdapterPosition();
                RecommendMessageBean.DataBean dataBean = mData.get(layoutPosition-1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, layoutPosition, dataBean);
                }
                // Consumes the long press, so the click handler does not also fire.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessageCenterAdapter.ViewHolder holder, int position) {
        //如果第三个字段为空的话，不显示楼盘
        if (!TextUtils.isEmpty(mData.get(position).textThree)){
            // Visibility is set in both branches because a recycled holder may arrive with this
            // view hidden by an earlier row.
            holder.tv_recommend_plot.setVisibility(View.VISIBLE);
            holder.tv_referrer.setText(mData.get(position).textOne);
            holder.tv_recommend_plot.setText(mData.get(position).textTwo);
            holder.tv_house_code.setText(mData.get(position).textThree);
            holder.tv_time.setText(mData.get(position).pushTime);
            holder.mTvRecommendName.setText(mData.get(position).title);
            // The icon is loaded only for a non-empty iconUrl. Otherwise mDateIcon is cleared
            // in this bind.
            if (!TextUtils.isEmpty(mData.get(position).iconUrl)){
                GlideImageLoader.displayNoBackImage(mContext,mData.get(position).iconUrl,holder.mDateIcon);
            } else {
                holder.mDateIcon.setImageDrawable(null);
            }
        }else{
            // Hidden rather than cleared, so its old text stays but is not shown.
            holder.tv_recommend_plot.setVisibility(View.GONE);
            holder.tv_referrer.setText(mData.get(position).textOne);
            holder.tv_house_code.setText(mData.get(position).textTwo);
            holder.mTvRecommendName.setText(mData.get(position).title);
            holder.tv_time.setText(mData.get(position).pushTime);
            if (!TextUtils.isEmpty(mData.get(position).iconUrl)){
                GlideImageLoader.displayNoBackImage(mContext,mData.get(position).iconUrl,holder.mDateIcon);
            } else {
                holder.mDateIcon.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // mData must be non-null.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_referrer; //推荐人
        public TextView tv_recommend_plot; //推荐楼盘
        public TextView tv_house_code; //楼号
        public TextView tv_time; //时间
        public TextView mTvRecommendName;
        /**
         * Private, but the outer adapter can still reach it because ViewHolder is an inner class.
         */
        private final ImageView mDateIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_referrer = itemView.findViewById(R.id.tv_referrer);
            tv_recommend_plot = itemView.findViewById(R.id.tv_recommend_plot);
            tv_house_code = itemView.findViewById(R.id.tv_house_code);
            tv_time = itemView.findViewById(R.id.tv_time);
            mTvRecommendName = itemView.findViewById(R.id.tv_recommend_name);
            mDateIcon = itemView.findViewById(R.id.iv_date_icon);
        }
    }

}
