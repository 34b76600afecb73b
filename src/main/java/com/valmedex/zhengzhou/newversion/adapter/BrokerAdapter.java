/*
 * Shows FunctionLabelBean items as cells with an icon, a label and an optional count, padding the
 * list in the constructor so its length is a multiple of four. Clicks pass the bean at the clicked
 * adapter position to the optional OnItemClickListener, including padding beans.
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
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.newversion.interf.OnItemClickListener;

import java.util.List;

public class BrokerAdapter extends RecyclerView.Adapter<BrokerAdapter.ViewHolder> {
    private Context mContext;
    private List<FunctionLabelBean> mData;
    private OnItemClickListener<FunctionLabelBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<FunctionLabelBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Pads the caller's list in place. With 6 items, 6 % 4 = 2, so 2 placeholders are added to
     * reach 8. With 8 items none are added, and an empty list also gets none because 0 % 4 is 0.
     */
    public BrokerAdapter(Context context, List<FunctionLabelBean> data) {
        this.mContext = context;
        // pad the list with empty items to fill the last row of four
        if (data.size() % 4 != 0) {
            int num = 4 - data.size() % 4;
            for (int i = 0; i < num; i++) {
                data.add(new FunctionLabelBean(-1, ""));
            }
        }

        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_break, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter position indexes mData directly, with no offset.
                    int pos = viewHolder.getAdapterPosition();
                    FunctionLabelBean item = mData.get(pos);
                    mOnItemClickListener.onItemClick(v, pos, item);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FunctionLabelBean itemData = this.mData.get(position);
        holder.mIvIcon.setImageResource(itemData.icon);
        holder.mTvLabel.setText(itemData.label);
        // The count badge appears only for a non-empty number other than "0". Both branches set
        // visibility, so recycled holders are reset.
        if (!TextUtils.isEmpty(itemData.number) && !itemData.number.equals("0")) {
            holder.mTvCount.setVisibility(View.VISIBLE);
            holder.mTvCount.setText(itemData.number);
        } else {
            holder.mTvCount.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type. RecyclerView pools holders
        // by view type, so a holder is reused only for the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvCount;
        private final TextView mTvLabel;
        private final ImageView mIvIcon;

        ViewHolder(View itemView) {
            super(itemView);

            this.mIvIcon = itemView.findViewById(R.id.iv_icon);
            this.mTvLabel = itemView.findViewById(R.id.tv_label);
            this.mTvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
