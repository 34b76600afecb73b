/*
 * Single-choice list of product subtypes. Each row shows dictTypeName, and the row at
 * mSelectedItem gets selected text and a visible check icon. A click on a row's content frame
 * records the position, passes the subtype and position to the listener, then redraws every row so
 * the old check is cleared. setSelectedItem lets the page preset the choice without a redraw or a
 * listener call.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.ProductSubType;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 产品子类型(右列)：单选，选中行显示勾
 */
public class FilterProductSubTypeAdapter extends RecyclerView.Adapter<FilterProductSubTypeAdapter.ViewHolder> {
    private List<ProductSubType> mProductSubTypes;
    private RecyclerViewOnItemClickListener<ProductSubType> mOnItemClickListener;
    /**
     * Starts at 0, so the first row is checked until something else is chosen.
     */
    private int mSelectedItem = 0;

    public FilterProductSubTypeAdapter(List<ProductSubType> productSubTypes) {
        mProductSubTypes = productSubTypes;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<ProductSubType> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 只记下标，需要重绘时再调用 notifyDataSetChanged
     */
    public void setSelectedItem(int position) {
        mSelectedItem = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                mSelectedItem = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mProductSubTypes.get(position), position);
                }
                // The redraw runs after the listener, so any list change the listener makes shows
                // up in the same refresh. A full refresh is needed because the previously checked
                // row's position is not kept.
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvItemFilter.setText(mProductSubTypes.get(position).dictTypeName);
        // Both the text state and the check icon follow this flag, and both branches are set, so a
        // recycled row never keeps another row's check.
        boolean selected = mSelectedItem == position;
        holder.mTvItemFilter.setSelected(selected);
        holder.mIvItemFilterSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mProductSubTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mFlItemContent;
        TextView mTvItemFilter;
        ImageView mIvItemFilterSelected;

        public ViewHolder(View view) {
            super(view);
            // Clicks are attached to this frame, so the whole row area responds, not just the
            // text.
            mFlItemContent = view.findViewById(R.id.fl_item_content);
            mTvItemFilter = view.findViewById(R.id.tv_item_filter);
            mIvItemFilterSelected = view.findViewById(R.id.iv_item_filter_selected);
        }
    }
}
