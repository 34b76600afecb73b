/*
 * Renders each AboutRecordBean.DataBean in mData as one item_about_record row, putting a fixed
 * label before each field and passing the values through TextMatterUtils.isTextBar. A missing
 * price is replaced by a placeholder, and the currency view is hidden.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.AboutRecordBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 描述：关于预约记录Adapter
 */
public class AboutRecordAdapter extends RecyclerView.Adapter<AboutRecordAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Shared by reference with the caller, and getItemCount reads its current size on every call.
     */
    private final List<AboutRecordBean.DataBean> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRecyclerItemLongListener mOnItemLong;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener itemLongClickListener) {
        this.mOnItemLong = itemLongClickListener;
    }

    public AboutRecordAdapter(Context context, List<AboutRecordBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than mContext. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each labelled line joins a fixed prefix to the isTextBar result for that field.
        holder.mPlotName.setText(TextMatterUtils.isTextBar(mData.get(position).projectName));
        holder.mTenantCode.setText("房源编号: " + TextMatterUtils.isTextBar(mData.get(position).houseCode));
        holder.mLookAt.setText("带看人: " + TextMatterUtils.isTextBar(mData.get(position).creatorName));
        holder.mPlayLook.setText("打约看: " + TextMatterUtils.isTextBar(mData.get(position).createtime));
        holder.mBeltLook.setText("带约看: " + TextMatterUtils.isTextBar(mData.get(position).visitPlanTime));
        // Both branches set the price text and the currency view, so a recycled holder never shows
        // the previous row's state. A null or empty price shows the placeholder and hides the
        // currency view.
        if (!TextUtils.isEmpty(mData.get(position).price)) {
            holder.mIntenPrice.setText(mData.get(position).price);
            holder.mTvYuan.setVisibility(View.VISIBLE);
        } else {
            holder.mIntenPrice.setText("未定价");
            holder.mTvYuan.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // There is no header offset: the item count equals mData's size, and positions index it
        // directly.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mPlotName;
        private final TextView mLookAt;
        private final TextView mTenantCode;
        private final TextView mPlayLook;
        private final TextView mBeltLook;
        private final TextView mIntenPrice;
        private final TextView mTvYuan;

        public ViewHolder(View itemView) {
            super(itemView);
            mPlotName = (TextView) itemView.findViewById(R.id.tv_plot_name);
            mLookAt = (TextView) itemView.findViewById(R.id.tv_look_at);
            mTenantCode = (TextView) itemView.findViewById(R.id.tv_tenant_code);
            mPlayLook = (TextView) itemView.findViewById(R.id.tv_play_look);
            mBeltLook = (TextView) itemView.findViewById(R.id.tv_belt_look);
            mIntenPrice = (TextView) itemView.findViewById(R.id.intenPrice);
            mTvYuan = (TextView) itemView.findViewById(R.id.tv_yuan);
        }
    }
}
