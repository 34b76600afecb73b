/*
 * Left column of product types, single choice. Rows show productName; the row at mSelectedItem
 * gets a light grey background and selected text, and every other row white. A click on the row's
 * text records the position, notifies the listener with the type and position, then redraws all
 * rows. setSelectedItem presets the index without redrawing or notifying.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.ProductType;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 产品类型(左列)：单选，按下标记住高亮行
 */
public class FilterProductTypeAdapter extends RecyclerView.Adapter<FilterProductTypeAdapter.ViewHolder> {
    private List<ProductType> mProductTypes;
    private RecyclerViewOnItemClickListener<ProductType> mOnItemClickListener;
    /**
     * Defaults to 0, so the first type is highlighted before any click.
     */
    private int mSelectedItem = 0;

    public FilterProductTypeAdapter(List<ProductType> productTypes) {
        mProductTypes = productTypes;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<ProductType> onItemClickListener) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener sits on the text view, not on the frame, so only taps that land on the text
        // are handled.
        viewHolder.mTvItemFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                mSelectedItem = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mProductTypes.get(position), position);
                }
                // Redraws after the listener so the old highlight is cleared and the new one
                // shown.
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvItemFilter.setText(mProductTypes.get(position).productName);
        // Both branches set the background and the selection state, so a recycled row never keeps
        // another row's highlight.
        if (mSelectedItem == position) {
            holder.mFlItemContent.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.mTvItemFilter.setSelected(true);
        } else {
            holder.mFlItemContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTvItemFilter.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mProductTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mFlItemContent;
        TextView mTvItemFilter;

        public ViewHolder(View view) {
            super(view);
            mFlItemContent = view.findViewById(R.id.fl_item_content);
            mTvItemFilter = view.findViewById(R.id.tv_item_filter);
        }
    }
}
