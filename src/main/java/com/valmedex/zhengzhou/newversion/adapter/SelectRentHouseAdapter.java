/*
 * Multi-select rent listing rows. Each click records in mClicked which bean was bound at the
 * clicked position, then tells the listener. The page decides which positions are selected and
 * hands that list back. Selection, both for the tick and for getSelectData, is resolved by looking
 * those positions up in mClicked, so a position the page selects without a prior click through
 * this adapter yields nothing.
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
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约看选择房源(多选)：小区、房间、户型、面积、租金，选中行显示勾。
 * 点击回调的位置取自 RecyclerView(XRecyclerView 含刷新头)；页面用这些位置记录选中项并通过
 * setPositionList 交回，这里按点击时该位置绑定的房源找回数据。
 */
public class SelectRentHouseAdapter extends RecyclerView.Adapter<SelectRentHouseAdapter.ViewHolder> {

    private Context mContext;
    private List<RentBean.DataBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * The page's list once setPositionList is called; it is only read here, and its order is the
     * selection order.
     */
    private List<Integer> mPositionList = new ArrayList<>();
    /**
     * Maps a clicked position to the bean bound there at click time; a second click on the same
     * position overwrites the entry.
     */
    private Map<Integer, RentBean.DataBean> mClicked = new HashMap<>();

    public SelectRentHouseAdapter(Context context, List<RentBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setPositionList(List<Integer> positionList) {
        mPositionList = positionList;
    }

    /**
     * 选中的房源，按选中的先后
     */
    public List<RentBean.DataBean> getSelectData() {
        List<RentBean.DataBean> selected = new ArrayList<>();
        for (Integer position : mPositionList) {
            // Example: positions [3, 1] with mClicked {1: A, 3: B} give [B, A]; a position never
            // clicked is skipped.
            RentBean.DataBean bean = mClicked.get(position);
            if (bean != null) {
                selected.add(bean);
            }
        }
        return selected;
    }

    private boolean isSelected(RentBean.DataBean bean) {
        for (Integer position : mPositionList) {
            // Compares by reference, so a reloaded list with new bean objects shows no ticks until
            // rows are clicked again.
            if (mClicked.get(position) == bean) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_rent_house, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Recorded before the listener runs, so a page that rebinds inside the callback
                // already sees this bean.
                mClicked.put(position, holder.bean);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, holder.bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RentBean.DataBean bean = mList.get(position);
        holder.bean = bean;
        holder.tv_rent_project.setText(bean.getProjectName());
        holder.tv_rent_room.setText(bean.getRoomName());
        // Joins the room and hall counts with their unit characters.
        holder.tv_rent_house_type.setText(TextMatterUtils.isTextIsEmpty(bean.getFewRoom()) + "室"
                + TextMatterUtils.isTextIsEmpty(bean.getFewHall()) + "厅");
        holder.tv_rent_area.setText(bean.getArea() + "㎡");
        String rentPrice = bean.getRentPrice();
        // An empty price reads "未定价"; otherwise "2000" becomes "2000元/月".
        holder.tv_rent_price.setText(TextUtils.isEmpty(rentPrice) ? "未定价" : rentPrice + "元/月");
        // The tick is recomputed on every bind, so a recycled holder never keeps a stale tick.
        holder.iv_select.setSelected(isSelected(bean));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_select;
        public TextView tv_rent_project, tv_rent_room, tv_rent_house_type, tv_rent_area, tv_rent_price;
        /**
         * Set on each bind; the click listener reads it to record what the clicked row showed.
         */
        RentBean.DataBean bean;

        public ViewHolder(View view) {
            super(view);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_rent_project = (TextView) view.findViewById(R.id.tv_rent_project);
            tv_rent_room = (TextView) view.findViewById(R.id.tv_rent_room);
            tv_rent_house_type = (TextView) view.findViewById(R.id.tv_rent_house_type);
            tv_rent_area = (TextView) view.findViewById(R.id.tv_rent_area);
            tv_rent_price = (TextView) view.findViewById(R.id.tv_rent_price);
        }
    }
}
