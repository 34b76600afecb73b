/*
 * Binds room rows with the view holder kept in the view's tag: the holder is built and stored when
 * a row is inflated, and reused rows fetch it back. Each bind sets every field, including the
 * current-room and lock state, so nothing carries over from a recycled row. mRoomId and mIsLock
 * are fixed at construction and apply to the whole list.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 待租房源详情的房间列表：房间名、面积、朝向、租金。
 * 当前房间(roomId 相同)的名称为选中态；当前房间锁定(isLock 为 "1")时显示锁定标记。
 */
public class RoomInfoAdapter extends BaseAdapter {

    private Context mContext;
    private String mRoomId;
    private String mIsLock;
    private List<RentHouseDetailsBean.DataBean.RoomInfoBean> mList;

    public RoomInfoAdapter(Context context, String roomId, String isLock, List<RentHouseDetailsBean.DataBean.RoomInfoBean> list) {
        mContext = context;
        mRoomId = roomId;
        mIsLock = isLock;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_room_info, null);
            holder = new ViewHolder();
            holder.tv_room_name = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.tv_room_area = (TextView) convertView.findViewById(R.id.tv_room_area);
            holder.tv_room_orientation = (TextView) convertView.findViewById(R.id.tv_room_orientation);
            holder.tv_room_price = (TextView) convertView.findViewById(R.id.tv_room_price);
            holder.tv_room_lock = (TextView) convertView.findViewById(R.id.tv_room_lock);
            // The tag carries the looked-up views so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RentHouseDetailsBean.DataBean.RoomInfoBean bean = mList.get(position);
        holder.tv_room_name.setText(TextMatterUtils.isTextBar(bean.getRoomName()));
        // An empty area shows "-"; otherwise the unit is appended, so "12.5" becomes "12.5㎡".
        holder.tv_room_area.setText(TextUtils.isEmpty(bean.getRoomArea()) ? "-" : bean.getRoomArea() + "㎡");
        holder.tv_room_orientation.setText(TextMatterUtils.isTextBar(bean.getRoomOrientation()));
        // An empty price shows "未定价"; otherwise "1500" shows as "1500元/月".
        holder.tv_room_price.setText(TextUtils.isEmpty(bean.getRentPrice()) ? "未定价" : bean.getRentPrice() + "元/月");
        // An empty mRoomId marks no row as current; otherwise only rows whose id equals it match.
        boolean current = !TextUtils.isEmpty(mRoomId) && mRoomId.equals(bean.getRoomId());
        holder.tv_room_name.setSelected(current);
        // The lock mark needs both conditions: the row is current and mIsLock is exactly "1". For
        // example, "0" or null hides it on every row.
        holder.tv_room_lock.setVisibility(current && "1".equals(mIsLock) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Views of one row, looked up once at inflation.
     */
    private class ViewHolder {
        private TextView tv_room_name;
        private TextView tv_room_area;
        private TextView tv_room_orientation;
        private TextView tv_room_price;
        private TextView tv_room_lock;
    }
}
