/*
 * Shows rental listings from a list of RentBean.DataBean as RecyclerView cards. Each card gets its
 * text, a cover image and several badges whose visibility depends on the bean's fields. A click
 * listener is attached once per holder in onCreateViewHolder; it resolves the bean when the click
 * happens and hands it to an optional OnRecyclerViewItemClickListener.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.BtimapUtils;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.util.List;

public class RentAdapter extends RecyclerView.Adapter<RentAdapter.ViewHolder> {

    private List<RentBean.DataBean> mList;
    private Context mContext;

    public RentAdapter(Context context, List<RentBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks do nothing until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_itemsrc, iv_reserve;
        public TextView tv_plotname, tv_area, tv_floor, tv_room_num, tv_cost,tv_icon1,tv_icon2,tv_icon3,tv_site,tv_renttype,tv_onset_date;
        private final TextView mTvRent;

        public ViewHolder(View view) {
            super(view);
            iv_itemsrc = (ImageView) view.findViewById(R.id.iv_itemsrc);
            iv_reserve = (ImageView) view.findViewById(R.id.iv_reserve);
            tv_plotname = (TextView) view.findViewById(R.id.tv_plotname);
            tv_site = (TextView) view.findViewById(R.id.tv_site);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_floor = (TextView) view.findViewById(R.id.tv_floor);
            tv_room_num = (TextView) view.findViewById(R.id.tv_room_num);
            tv_renttype=(TextView)view.findViewById(R.id.tv_renttype);
            mTvRent = (TextView) view.findViewById(R.id.tv_rent);
            tv_onset_date = (TextView) view.findViewById(R.id.tv_onset_date);
            tv_cost = (TextView) view.findViewById(R.id.tv_cost);
            tv_icon1 = (TextView) view.findViewById(R.id.tv_icon1);
            tv_icon2=(TextView)view.findViewById(R.id.tv_icon2);
            tv_icon3=(TextView)view.findViewById(R.id.tv_icon3);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                int position = holder.getAdapterPosition();
                // The bean is taken at one below the adapter position, and the unadjusted position
                // goes to the listener. A click at position 4, for example, reports position 4
                // with mList's entry at index 3.
                RentBean.DataBean dataBean = mList.get(position - 1);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RentBean.DataBean dataBean = mList.get(position);
        holder.tv_plotname.setText(dataBean.getProjectName());
        holder.tv_area.setText(dataBean.getArea() + "㎡");
        // A floor of 3 with a total of 18 gives "3/18层". The room line is built the same way, so 2
        // rooms and 1 hall give "2室1厅".
        String floorCount = dataBean.getFloor() + "/" + dataBean.getTotalFloor() + "层";
        holder.tv_floor.setText(floorCount);
        holder.tv_room_num.setText(dataBean.getFewRoom() + "室" + dataBean.getFewHall() + "厅");

        // The start and end of the vacancy are joined with a dash exactly as the bean returns
        // them, with no date formatting.
        holder.tv_onset_date.setText(dataBean.getVacantStartDate()+"-"+ dataBean.getVacantEndDate());

        String rentPrice = dataBean.getRentPrice();
        // An empty or null price shows the "unpriced" text instead of a number.
        holder.tv_cost.setText(!TextUtils.isEmpty(rentPrice) ? rentPrice : "未定价");

        // The view beside the price is shown only when a price exists, matching the fallback on
        // the line above.
        holder.mTvRent.setVisibility(!TextUtils.isEmpty(rentPrice) ? View.VISIBLE : View.GONE);
        String showReserveIcon = dataBean.getShowReserveIcon();
        // An empty string hides the reserve icon, and any other value shows it.
        holder.iv_reserve.setVisibility(showReserveIcon.equals("") ? View.GONE : View.VISIBLE);
        // Hands the cover image reference, the target ImageView and the lease_def mipmap to
        // BtimapUtils.displayImage.
        BtimapUtils.displayImage(mContext, dataBean.getCoverImage(), holder.iv_itemsrc, R.mipmap.lease_def);
        //出租类型 1整租,2分租
        if (!TextUtil.isEmpty(dataBean.getRentType())) {
            // Type "1" shows the whole-rent mark and hides the room name. Type "2" shows the split
            // mark and the room name. For any other or empty type, both views keep whatever the
            // previous bind left on this recycled holder.
            switch (dataBean.getRentType()) {
                case "1":
                    holder.tv_renttype.setText("整");
                    holder.tv_site.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tv_renttype.setText("分");
                    holder.tv_site.setVisibility(View.VISIBLE);
                    holder.tv_site.setText(dataBean.getRoomName());
                    break;
            }
        }
        //付款方式
        if (!TextUtil.isEmpty(dataBean.getPayType())) {
            // Both branches set visibility, so a recycled holder never carries over a pay-type
            // badge from an earlier row.
            holder.tv_icon2.setVisibility(View.VISIBLE);
            holder.tv_icon2.setText(dataBean.getPayType());
        } else {
            holder.tv_icon2.setVisibility(View.GONE);
        }
        //是否锁定 1：是 0:否
        if (!TextUtil.isEmpty(dataBean.getIsLock())) {
            // "1" shows the lock badge and "0" hides it. Other or empty values leave the badge's
            // visibility as the last bind of this holder set it.
            switch (dataBean.getIsLock()) {
                case "0":
                    holder.tv_icon3.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.tv_icon3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
