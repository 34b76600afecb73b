/*
 * Shows a list of ClientSourceBean.DataBean entries as one-line text rows, marks one chosen row as
 * selected, and forwards clicks and long presses to listeners set from outside. The caller
 * supplies the data through setmList and the listeners through the two setters. onCreateViewHolder
 * attaches both handlers to each new row, and each handler reads the row's adapter position when
 * it fires and looks up an element of mList. A click writes an index into mCount, and
 * onBindViewHolder compares each row's position with mCount to decide which row's text view is
 * selected.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.ClientSourceBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read by every callback; setmList must run before the RecyclerView asks
     * for the item count, or size() is called on null.
     */
    private ArrayList<ClientSourceBean.DataBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;
    /**
     * Index that onBindViewHolder treats as selected; -1 matches no bound position, so no row
     * starts selected.
     */
    private int mCount = -1;

    public ClientAdapter(Context context) {
        this.mContext = context;
    }

    public void setmList(ArrayList<ClientSourceBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item,
                parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The position is read when the click happens, not when
                                        // the holder is created, because the holder is later
                                        // rebound to other rows.
                                        int position = viewHolder.getAdapterPosition();
                                        // Example: a click on the row at adapter position 3 stores
                                        // 2 in mCount and fetches element 2 of mList, while the
                                        // listener still receives position 3.
                                        mCount = position -1;
                                        ClientSourceBean.DataBean dataBean = mList.get(mCount);
                                        if (mOnItemClickListener != null) {
                                            mOnItemClickListener.onItemClick(v, position, dataBean);
                                            // Rebinding all rows lets onBindViewHolder clear the
                                            // old selection and apply the new one; this happens
                                            // only when a click listener is set, although mCount
                                            // changes either way.
                                            notifyDataSetChanged();
                                        }

                                    }
                                }
        );

        //设置长按事件
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // Uses the same position minus one index as the click handler but leaves mCount
                // untouched, so a long press never changes the selection.
                ClientSourceBean.DataBean dataBean = mList.get(position-1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, position, dataBean);
                }
                // Returning true consumes the long press, so the view does not also report a click
                // for it.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_plotname.setText(mList.get(position).getDictTypeName());
        // Both branches are needed because a recycled holder may still carry the selected state
        // from the row it showed before.
        if (mCount == position) {
            holder.tv_plotname.setSelected(true);
        } else {
            holder.tv_plotname.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_plotname;

        public ViewHolder(View view) {
            super(view);
            tv_plotname = (TextView) view.findViewById(R.id.tv_plotname);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置长按监听
     *
     * @param longListener
     */
    public void setOnItemLongClickListener(OnRecyclerItemLongListener longListener) {
        mOnItemLong = longListener;
    }

}
