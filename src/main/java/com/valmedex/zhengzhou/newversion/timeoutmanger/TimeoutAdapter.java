/*
 * Shows each TimeoutBean's value in a RecyclerView row and reports clicks as bean plus position to
 * a RecyclerViewOnItemClickListener. The list is held by reference in a public field. The adapter
 * never notifies itself, so whoever changes timeOutList must call the notify methods.
 */
package com.valmedex.zhengzhou.newversion.timeoutmanger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

public class TimeoutAdapter extends RecyclerView.Adapter<TimeoutAdapter.ViewHolder> {


    public List<TimeoutBean> timeOutList;

    /**
     * Optional; it is checked for null at click time, so clicks made before setOnItemClickListener
     * are ignored.
     */
    private RecyclerViewOnItemClickListener<TimeoutBean> mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<TimeoutBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TimeoutAdapter(List<TimeoutBean> timeOutList) {
        super();
        this.timeOutList = timeOutList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_timeout, parent, false);
        // 初始化ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per created holder, not per bind. The position is
        // read at click time, so a recycled holder reports the row it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // 通过ViewHolder获取点击的position
                    int position = viewHolder.getLayoutPosition();
                    TimeoutBean model = timeOutList.get(position);
                    mOnItemClickListener.onItemClick(model, position);
                }
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 根据索引获取对应的数据
        TimeoutBean timeoutBean = timeOutList.get(position);
        // Shows value, whereas PopContractTypeAdapter shows key for the same bean type.
        holder.mTvTimeout.setText(timeoutBean.value);
    }


    @Override
    public int getItemCount() {
        // Returns the list size directly; an empty list gives 0 rows.
        return timeOutList.size();
    }

    /**
     * 继承RecyclerView.ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvTimeout;

        public ViewHolder(View view) {
            super(view);
            mTvTimeout = (TextView) view.findViewById(R.id.tv_timeout);
        }
    }

}
