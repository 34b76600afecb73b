/*
 * Shows a list of audit applications, one row per ManagerAuditBean.DataBean, and reports row taps
 * to an optional listener. onCreateViewHolder inflates each row and wires its click handler once
 * per holder. onBindViewHolder fills the five text views from the element at the bound position,
 * and getItemCount sizes the list from mData. The adapter keeps the caller's list reference rather
 * than copying it, so the caller must use RecyclerView's notify methods after changing that list.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.ManagerAuditBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

public class ManagerAuditAdapter extends RecyclerView.Adapter<ManagerAuditAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Shared with the caller and read live by both binding and the click handler, so it must not
     * be null.
     */
    private final List<ManagerAuditBean.DataBean> mData;
    //启动点击事件监听
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * May be set before or after rows exist, because the click handler reads this field at tap
     * time instead of capturing it at creation.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据源
     */
    public ManagerAuditAdapter(Context context, List<ManagerAuditBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 申请人
         */
        private final TextView mApplicant;
        /**
         * 申请状态
         */
        private final TextView mApplyState;
        /**
         * 时间
         */
        private final TextView mTime;
        /**
         * 申请原因
         */
        private final TextView mApplyReason;
        /**
         * 租客名
         */
        private final TextView mRentName;

        /**
         * 构造函数
         *
         * @param view 列表项的View
         */
        public ViewHolder(View view) {
            super(view);
            mApplicant = view.findViewById(R.id.tv_applicant);

            mApplyState = view.findViewById(R.id.tv_apply_state);
            mTime = view.findViewById(R.id.tv_time);
            mApplyReason = view.findViewById(R.id.tv_apply_reason);
            mRentName = view.findViewById(R.id.tv_rent_name);
        }
    }

    /**
     * 创建新View，被LayoutManager所调用
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_audit, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's adapter position is shifted down by one before indexing mData,
                // so a tap at adapter position 3 reads mData.get(2), and the listener receives
                // that shifted index.
                final int position = viewHolder.getAdapterPosition() - 1;
                final ManagerAuditBean.DataBean dataBean = mData.get(position);
                // With no listener set, the tap still looks up the element but nothing else
                // happens.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });
        return viewHolder;
    }

    /**
     * 数据的绑定显示
     *
     * @param viewHolder 列表项的ViewHolder
     * @param position   下标
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each field goes through TextMatterUtils.isTextIsEmpty before display and gets a fixed
        // label prefix, such as "申请人:" for the applicant or "申请原因:" for the reason.
        viewHolder.mApplicant.setText("申请人:" + TextMatterUtils.isTextIsEmpty(mData.get(position).applyUserName));
        viewHolder.mApplyReason.setText("申请原因:" + TextMatterUtils.isTextIsEmpty(mData.get(position).applyReason));
        // Rows whose auditStatus is exactly "未审核" show that status, and any other status shows
        // auditResult instead. auditStatus must be non-null, since equals is called on it.
        if (mData.get(position).auditStatus.equals("未审核")) {
            viewHolder.mApplyState.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).auditStatus));
        } else {
            // If auditResult is empty, mApplyState is cleared in this branch.
            if (!TextUtils.isEmpty(mData.get(position).auditResult)) {
                viewHolder.mApplyState.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).auditResult));
            } else {
                viewHolder.mApplyState.setText("");
            }
        }
        viewHolder.mRentName.setText("租客姓名:" + TextMatterUtils.isTextIsEmpty(mData.get(position).tenantName));
        viewHolder.mTime.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).applyTime));

    }

    /**
     * 获取总条数
     */
    @Override
    public int getItemCount() {
        // Same as mData.size(), because the empty check only returns the 0 that size would give.
        return mData.isEmpty() ? 0 : mData.size();
    }
}
