/*
 * Lists client leads with two separate callbacks. A row tap goes to the item listener and a tap on
 * the grab button goes to the view listener, and each receives the holder's current position and
 * bound bean. Both listeners are attached once per holder and read the bean at click time. The
 * holder also snapshots the grab button's original background and focusability, which every bind
 * restores.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RobGuestListBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 抢客列表(isRob 为 true，每行有"抢"按钮)和我的抢客列表(isRob 为 false，点行看详情)：
 * 租客姓名、意向小区、发布时间。
 * 回调的位置取自 RecyclerView(XRecyclerView 含刷新头)，数据取自该行绑定的客户。
 */
public class RobGuestAdapter extends RecyclerView.Adapter<RobGuestAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Fixed per instance: true shows the grab button on every row, false hides it on every row.
     */
    private boolean mIsRob;
    private List<RobGuestListBean.DataBean> mList;
    /**
     * Either listener may stay null; its clicks are then ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnViewListener mOnViewListener = null;

    public RobGuestAdapter(Context context, boolean isRob, List<RobGuestListBean.DataBean> list) {
        mContext = context;
        mIsRob = isRob;
        mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnViewClickListener(OnViewListener listener) {
        this.mOnViewListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_guest, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.bean);
                }
            }
        });
        // The button's own listener takes its taps, so a grab is not also delivered as a row
        // click.
        holder.tv_rob_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewListener != null) {
                    mOnViewListener.onViewClick(v, holder.getAdapterPosition(), holder.bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RobGuestListBean.DataBean bean = mList.get(position);
        holder.bean = bean;
        holder.tv_rob_name.setText(TextMatterUtils.isTextBar(bean.getTenantName()));
        holder.tv_rob_plot.setText(TextMatterUtils.isTextBar(bean.getProjectName()));
        holder.tv_rob_time.setText(TextMatterUtils.isTextIsEmpty(bean.getCreateTime()));
        // In the non-grab list the button is GONE, so its listener can never fire there.
        holder.tv_rob_grab.setVisibility(mIsRob ? View.VISIBLE : View.GONE);
        // 页面抢成功后把按钮置灰，复用的行恢复原样
        holder.tv_rob_grab.setBackground(holder.grabBackground);
        // Restored from the holder's snapshot rather than the layout, so the values are the ones
        // this holder was inflated with.
        holder.tv_rob_grab.setFocusable(holder.grabFocusable);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_rob_name, tv_rob_plot, tv_rob_time, tv_rob_grab;
        /**
         * Set on each bind and read by both click listeners.
         */
        RobGuestListBean.DataBean bean;
        Drawable grabBackground;
        boolean grabFocusable;

        public ViewHolder(View view) {
            super(view);
            tv_rob_name = (TextView) view.findViewById(R.id.tv_rob_name);
            tv_rob_plot = (TextView) view.findViewById(R.id.tv_rob_plot);
            tv_rob_time = (TextView) view.findViewById(R.id.tv_rob_time);
            tv_rob_grab = (TextView) view.findViewById(R.id.tv_rob_grab);
            // Captured before any bind, while the button still has its layout defaults. For
            // example, a holder greyed on row 3 and then reused for row 9 shows row 9 with the
            // original background.
            grabBackground = tv_rob_grab.getBackground();
            grabFocusable = tv_rob_grab.isFocusable();
        }
    }
}
