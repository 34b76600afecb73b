/*
 * Lists ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean entries as one-line
 * rows from the shared row layout, keeps one row highlighted, and reports clicks and long presses
 * to listeners registered from outside. The caller sets the data with setmList and the listeners
 * with the two setters. onCreateViewHolder installs both handlers on every new row; when they
 * fire, they turn the row's current adapter position into an index into mList. A click saves that
 * index in mCount, and onBindViewHolder marks a row's text view selected only when its position
 * equals mCount.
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

public class ClientAdapter3 extends RecyclerView.Adapter<ClientAdapter3.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and read on every bind and event; setmList has to be called before the
     * list is displayed, because getItemCount calls size() on this field.
     */
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;
    /**
     * Position that onBindViewHolder draws as selected; the starting -1 is no valid position, so
     * the list opens with nothing selected.
     */
    private int mCount = -1;

    public ClientAdapter3(Context context) {
        this.mContext = context;
    }

    public void setmList(ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent gives the row its layout params, and false leaves attaching
        // the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item,
                parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Taken when the click arrives, since this holder will be
                                        // bound to different rows over its lifetime.
                                        int position = viewHolder.getAdapterPosition();
                                        // Worked case: a click at adapter position 1 makes mCount
                                        // 0 and reads the first element, while position 1 itself
                                        // is passed on to the listener.
                                        mCount = position -1;
                                        ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean dataBean = mList.get(mCount);
                                        if (mOnItemClickListener != null) {
                                            mOnItemClickListener.onItemClick(v, position, dataBean);
                                            // Rebinding every row moves the selection to the new
                                            // mCount; it is called only when a click listener
                                            // exists, although mCount has already changed.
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
                // Computes the same position minus one index that a click uses, without writing
                // mCount, so a long press leaves the selection where it was.
                ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean dataBean = mList.get(position-1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, position, dataBean);

                }
                // Returning true consumes the event, so the ordinary click handler is not
                // triggered after a long press.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_plotname.setText(mList.get(position).getDictTypeName());
        // Selection is set in both directions because a recycled holder may arrive still selected
        // from another row.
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
