/*
 * Base adapter for single-choice filter grids; subclasses only say which text each item shows.
 * This class inflates each cell, binds that text and marks the cell at mSelected as selected. A
 * click records the position and forwards the view, position and item to the listener. It does not
 * redraw, so the new highlight appears only once the page refreshes the adapter in its callback.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 地图找房筛选格子的共同部分：每格显示一项的文字，子类只说显示哪条。
 * 单选：点击的格子高亮(选中态)，页面在回调里刷新。
 */
public abstract class FilterGridAdapter<T> extends RecyclerView.Adapter<FilterGridAdapter.ViewHolder> {

    private Context mContext;
    private List<T> mList;
    /**
     * The listener is raw-typed, so the item passed to onItemClick is not checked against T.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * -1 means no cell is selected. The field is protected, so subclasses can preset it.
     */
    protected int mSelected = -1;

    public FilterGridAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract CharSequence text(T item);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_grid, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A click on a holder that is being removed or is not yet laid out has no position
                // and is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelected = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_filter_grid.setText(text(mList.get(position)));
        // The selected state is set on every bind, so a recycled cell drops a highlight left from
        // its previous position.
        holder.tv_filter_grid.setSelected(position == mSelected);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_filter_grid;

        public ViewHolder(View view) {
            super(view);
            tv_filter_grid = (TextView) view.findViewById(R.id.tv_filter_grid);
        }
    }
}
