/*
 * Renders a single-choice list of FilterModel entries in which the row at position mSelectItem is
 * highlighted. Tapping a row's text makes that row the selected position, reports its model and
 * position to the listener, and redraws every row so the old highlight clears. setSelectItem
 * changes the selection without redrawing, so callers follow it with a notify call.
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
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

public class FilterActivityAdapter extends RecyclerView.Adapter<FilterActivityAdapter.ViewHolder> {
    private List<FilterModel> mFilterModels;
    private RecyclerViewOnItemClickListener<FilterModel> mOnItemClickListener;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int mSelectItem = 0;

    public FilterActivityAdapter(List<FilterModel> filterModel) {
        mFilterModels = filterModel;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<FilterModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTvItemFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and the highlight does not move
                // either.
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    mSelectItem = position;
                    mOnItemClickListener.onItemClick(mFilterModels.get(position), position);
                    // A full refresh is needed because both the previously selected row and the
                    // newly selected row must rebind.
                    notifyDataSetChanged();
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterModel filterModel = mFilterModels.get(position);
        holder.mTvItemFilter.setText(filterModel.text);
        // The highlight comes from comparing positions, so reordering the list keeps it on the
        // same index rather than on the same model. The selected row gets background #f5f5f5 and a
        // selected text state; other rows get #ffffff.
        if (mSelectItem == position) {
            holder.mFlItemContent.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.mTvItemFilter.setSelected(true);
        } else {
            holder.mFlItemContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTvItemFilter.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mFilterModels.isEmpty() ? 0 : mFilterModels.size();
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
