/*
 * Base for the filter popups: each row inflates item_pop_filter and shows the text a subclass
 * returns from text(item). A click listener is attached once per holder. On a click it passes the
 * listener both the list item at the holder's current adapter position and that position.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 待租房源筛选弹框的共同部分：每行(item_pop_filter)显示一项的文字，子类只说显示哪条
 */
public abstract class PopTextAdapter<T> extends RecyclerView.Adapter<PopTextAdapter.ViewHolder> {

    private List<T> mList;
    private RecyclerViewOnItemClickListener<T> mOnItemClickListener;

    public PopTextAdapter(List<T> list) {
        mList = list;
    }

    /**
     * Subclasses decide what each row shows; it is called on every bind.
     */
    protected abstract CharSequence text(T item);

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_filter, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Created once per holder, so the position is read at click time rather than captured at
        // bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_pop_filter.setText(text(mList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's single text view, looked up once per inflated view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pop_filter;

        public ViewHolder(View view) {
            super(view);
            tv_pop_filter = (TextView) view.findViewById(R.id.tv_pop_filter);
        }
    }
}
