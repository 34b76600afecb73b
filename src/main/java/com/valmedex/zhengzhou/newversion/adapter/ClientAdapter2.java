/*
 * Shows a list of ClientSourceBean.DataBean.GetTenantSourceBeanX entries in the same one-line row
 * layout, highlights one chosen row, and passes clicks and long presses to outside listeners. Data
 * arrives through setmList and the listeners through their setters. The handlers attached in
 * onCreateViewHolder look up an element of mList from the row's adapter position at event time.
 * The click handler also records an index in mCount, which onBindViewHolder compares against each
 * position to set the text view's selected state.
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

public class ClientAdapter2 extends RecyclerView.Adapter<ClientAdapter2.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference from setmList and read on every bind and event; it must be set before
     * the adapter is attached, since getItemCount calls size() on it.
     */
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;
    /**
     * Row index drawn as selected; the starting -1 equals no position, so nothing is selected
     * until the first click.
     */
    private int mCount = -1;

    public ClientAdapter2(Context context) {
        this.mContext = context;
    }

    public void setmList(ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView adds
        // the view to the list on its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item,
                parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Read at click time because the holder created here is
                                        // reused for whichever row it is later bound to.
                                        int position = viewHolder.getAdapterPosition();
                                        // For instance, clicking adapter position 5 sets mCount to
                                        // 4 and reads element 4, while the listener is given
                                        // position 5 and that element.
                                        mCount = position -1;
                                        ClientSourceBean.DataBean.GetTenantSourceBeanX dataBeanX = mList.get(mCount);
                                        if (mOnItemClickListener != null) {
                                            mOnItemClickListener.onItemClick(v, position, dataBeanX);
                                            // A full rebind lets every row recompute its selected
                                            // state against the new mCount; it is skipped when no
                                            // click listener is registered, yet mCount is updated
                                            // regardless.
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
                // Looks up the same position minus one index as a click does, but mCount is left
                // as it is, so the selection is unchanged by a long press.
                ClientSourceBean.DataBean.GetTenantSourceBeanX dataBeanX = mList.get(position-1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, position, dataBeanX);
                }
                // Returning true marks the event as handled, so no click is delivered after the
                // long press.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_plotname.setText(mList.get(position).getDictTypeName());
        // The else branch matters because holders are recycled and may still be selected from an
        // earlier row.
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
