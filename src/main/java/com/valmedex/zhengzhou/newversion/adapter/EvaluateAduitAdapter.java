/*
 * Lists evaluation audit requests, one item_evaluate row per EvaluteAduitBean.DataBean, showing
 * applicant, audit state, apply time and house code. onCreateViewHolder wires three handlers per
 * row: a tap on the audit button goes to the OnViewListener, a tap on the row goes to the
 * item-click listener and a long press goes to the long-click listener. Each handler receives the
 * view, the adapter position and a bean. onBindViewHolder uses estimateStatus to set the state
 * label and to decide whether the audit button appears, so only records still in waitAudit offer
 * it.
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
import com.valmedex.zhengzhou.newversion.bean.EvaluteAduitBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.ArrayList;

public class EvaluateAduitAdapter extends RecyclerView.Adapter<EvaluateAduitAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<EvaluteAduitBean.DataBean> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRecyclerItemLongListener mOnItemLong;
    private OnViewListener mOnViewListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener onItemLong) {
        mOnItemLong = onItemLong;
    }

    //设置条目和控件的点击事件 目前只是将控件的事件传递出去了
    public void setOnViewClickListener(OnViewListener mOnViewListener) {
        this.mOnViewListener = mOnViewListener;
    }

    public EvaluateAduitAdapter(Context context, ArrayList<EvaluteAduitBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public EvaluateAduitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Each of the three handlers reads the bean at adapter position minus one but passes the
        // unadjusted position. A tap at position 4 therefore sends position 4 together with
        // mData.get(3). The bean is looked up even when no listener is set.
        viewHolder.mTvAduit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                EvaluteAduitBean.DataBean dataBean = mData.get(position - 1);

                if (mOnViewListener != null) {
                    mOnViewListener.onViewClick(v, position, dataBean);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                EvaluteAduitBean.DataBean dataBean = mData.get(position - 1);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });
        // The long press always returns true, so the event counts as consumed even when no
        // listener is set, and the plain click handler does not also fire.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                EvaluteAduitBean.DataBean dataBean = mData.get(position - 1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, position, dataBean);
                }
                return true;
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(EvaluateAduitAdapter.ViewHolder holder, int position) {
        // The applicant line is the 申请人 label followed by the applyUser value after it passes
        // through TextMatterUtils.isTextIsEmpty.
        holder.mTvApplyName.setText("申请人:" + TextMatterUtils.isTextIsEmpty(mData.get(position).applyUser));
        // A null or empty status clears the label text. Every non-empty value other than
        // waitAudit shows 已审核.
        if (!TextUtils.isEmpty(mData.get(position).estimateStatus)) {
            holder.mTvAduitState.setText(mData.get(position).estimateStatus.equals("waitAudit") ? "未审核" : "已审核");
        } else {
            holder.mTvAduitState.setText("");
        }
        holder.mTvApplyTime.setText("申请时间:" + TextMatterUtils.isTextIsEmpty(mData.get(position).applyTime));
        holder.mTvHouseCode.setText("房源编号:" + TextMatterUtils.isTextIsEmpty(mData.get(position).houseCode));
        // This uses the same test as the label: only an exact waitAudit shows the audit button.
        // Because equals is called on the literal, a null status hides the button instead of
        // throwing.
        if ("waitAudit".equals(mData.get(position).estimateStatus)) {
            holder.mTvAduit.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAduit.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Every element of mData becomes one row.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvApplyName;
        private final TextView mTvAduitState;
        private final TextView mTvApplyTime;
        private final TextView mTvHouseCode;
        private final TextView mTvAduit;

        /**
         * Finds the five views once per holder. The handlers set in onCreateViewHolder depend on
         * mTvAduit being found here.
         */
        public ViewHolder(View view) {
            super(view);
            mTvApplyName = view.findViewById(R.id.tv_apply_name);
            mTvAduitState = view.findViewById(R.id.tv_aduit_state);
            mTvApplyTime = view.findViewById(R.id.tv_apply_time);
            mTvHouseCode = view.findViewById(R.id.tv_house_code);
            mTvAduit = view.findViewById(R.id.tv_aduit);
        }
    }


}
