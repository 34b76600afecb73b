/*
 * Lists private clients. Each bind fills all seven text views from the bean's fields. The click
 * listener is attached once per holder and reports the holder's adapter position with the bean
 * from its last bind.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.PrivateGuestBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 私客列表：姓名、电话、户型、意向价格、意向小区、录入时间、待定/独家。
 * 点击回调的位置取自 RecyclerView(XRecyclerView 含刷新头)，数据取自该行绑定的私客。
 */
public class SiKeAdapter extends RecyclerView.Adapter<SiKeAdapter.ViewHolder> {

    private Context mContext;
    private List<PrivateGuestBean.DataBean> mList;
    /**
     * Optional; while null, row taps do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SiKeAdapter(Context context, List<PrivateGuestBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sike, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it reflects inserts or removals made
                    // since the row was bound.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrivateGuestBean.DataBean bean = mList.get(position);
        // Kept on the holder so the click listener, made once, reports the client now shown.
        holder.bean = bean;
        holder.tv_sike_name.setText(TextMatterUtils.isTextBar(bean.tenantName));
        holder.tv_sike_phone.setText(TextMatterUtils.isTextIsEmpty(bean.tenantPhone));
        // Room count and bathroom count, each followed by its unit character.
        holder.tv_sike_house_type.setText(TextMatterUtils.isTextIsEmpty(bean.fewroom) + "室"
                + TextMatterUtils.isTextIsEmpty(bean.fewtoilet) + "卫");
        // The start price is joined as is and only the end price goes through the helper, then "元"
        // is appended, giving a start-end range.
        holder.tv_sike_price.setText(bean.startprice + "-" + TextMatterUtils.isTextIsEmpty(bean.endprice) + "元");
        holder.tv_sike_plot.setText(TextMatterUtils.isTextBar(bean.projectname));
        holder.tv_sike_time.setText(TextMatterUtils.isTextIsEmpty(bean.ordersTime));
        // 1:待定 2:独家
        if ("2".equals(bean.orderType)) {
            holder.tv_sike_order_type.setText("独家");
        } else if ("1".equals(bean.orderType)) {
            holder.tv_sike_order_type.setText("待定");
        } else {
            // Any other orderType, null included, clears the label so a recycled row does not keep
            // the previous client's text.
            holder.tv_sike_order_type.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused across binds.
         */
        public TextView tv_sike_name, tv_sike_phone, tv_sike_house_type, tv_sike_price, tv_sike_plot,
                tv_sike_time, tv_sike_order_type;
        /**
         * Set on every bind; read only by the click listener.
         */
        PrivateGuestBean.DataBean bean;

        public ViewHolder(View view) {
            super(view);
            tv_sike_name = (TextView) view.findViewById(R.id.tv_sike_name);
            tv_sike_phone = (TextView) view.findViewById(R.id.tv_sike_phone);
            tv_sike_house_type = (TextView) view.findViewById(R.id.tv_sike_house_type);
            tv_sike_price = (TextView) view.findViewById(R.id.tv_sike_price);
            tv_sike_plot = (TextView) view.findViewById(R.id.tv_sike_plot);
            tv_sike_time = (TextView) view.findViewById(R.id.tv_sike_time);
            tv_sike_order_type = (TextView) view.findViewById(R.id.tv_sike_order_type);
        }
    }
}
