/*
 * Binds a list of house records into rows of item_house_list and reports row taps to an optional
 * listener. onCreateViewHolder inflates a row and attaches one click handler per holder.
 * onBindViewHolder stores the current record on that holder and fills its five text views, so a
 * tap passes whichever record the holder was last bound to. The constructor keeps the caller's
 * list reference, so later changes to that list show only after the caller notifies the adapter.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.SipanListBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 私盘(及公盘)房源列表：小区、房源编号、户型、面积、委托价
 * 点击回调的位置取自 RecyclerView(XRecyclerView 含刷新头)，数据取自该行绑定的房源。
 */
public class SiPanAdapter extends RecyclerView.Adapter<SiPanAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null when the
     * RecyclerView asks for items.
     */
    private List<? extends SipanListBean> mList;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SiPanAdapter(Context context, List<? extends SipanListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Set once per created view; it reads holder.bean at tap time, so a recycled row needs no
        // new listener when it is bound to another record.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                    // removed; the listener receives that value unchanged.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SipanListBean bean = mList.get(position);
        holder.bean = bean;
        holder.tv_house_project.setText(TextMatterUtils.isTextIsEmpty(bean.getProjectName()));
        holder.tv_house_code.setText(TextMatterUtils.isTextBar(bean.getHouseCode()));
        // Joins the two counts with unit characters, e.g. helper results 3 and 2 give "3室2厅".
        holder.tv_house_type.setText(TextMatterUtils.isTextIsEmpty(bean.getFewRoom()) + "室"
                + TextMatterUtils.isTextIsEmpty(bean.getFewHall()) + "厅");
        holder.tv_house_area.setText(TextMatterUtils.isTextIsEmpty(bean.getArea()) + "㎡");
        holder.tv_house_price.setText(TextMatterUtils.isTextBar(bean.getCommissionPrice()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_house_project, tv_house_code, tv_house_type, tv_house_area, tv_house_price;
        /**
         * Replaced on every bind and read only by the click handler set in onCreateViewHolder.
         */
        SipanListBean bean;

        public ViewHolder(View view) {
            super(view);
            tv_house_project = (TextView) view.findViewById(R.id.tv_house_project);
            tv_house_code = (TextView) view.findViewById(R.id.tv_house_code);
            tv_house_type = (TextView) view.findViewById(R.id.tv_house_type);
            tv_house_area = (TextView) view.findViewById(R.id.tv_house_area);
            tv_house_price = (TextView) view.findViewById(R.id.tv_house_price);
        }
    }
}
