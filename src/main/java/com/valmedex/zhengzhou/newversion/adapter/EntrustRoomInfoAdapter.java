/*
 * Lists the rooms of an entrust contract, binding each EntrustContractDetailsBean.RoomInfoBean to
 * an item_entrust_roominfo row that shows room order with name, area, orientation and room id. The
 * adapter only displays data: it attaches no click handlers and never changes the list, which it
 * keeps by reference.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.EntrustContractDetailsBean;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * Describe: 房间信息
 */
public class EntrustRoomInfoAdapter extends RecyclerView.Adapter<EntrustRoomInfoAdapter.ViewHolder> {

    private final Context mContext;
    private final List<EntrustContractDetailsBean.RoomInfoBean> mData;


    public EntrustRoomInfoAdapter(Context context, List<EntrustContractDetailsBean.RoomInfoBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public EntrustRoomInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_entrust_roominfo, parent, false);
        EntrustRoomInfoAdapter.ViewHolder viewHolder = new EntrustRoomInfoAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(EntrustRoomInfoAdapter.ViewHolder holder, int position) {

        // Order and name are joined by a single space, and each field passes through
        // TextMatterUtils.isTextIsEmpty first.
        holder.mRoomName.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).roomOrder) + " " + TextMatterUtils.isTextIsEmpty(mData.get(position).roomName));
        // The square-metre sign is appended to the area text, so an area of 25 is shown as 25㎡.
        holder.mRoomArea.setText((TextMatterUtils.isTextIsEmpty(mData.get(position).roomArea)) + "㎡");
        holder.mOrientation.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).roomOrientation));
        holder.mRoomId.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).roomId));



    }

    @Override
    public int getItemCount() {
        // Returns the list size, 0 for an empty list. The list is read on each call, so changes to
        // it appear after a notify call.
        return mData.isEmpty() ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mRoomId;
        private final TextView mRoomName;
        private final TextView mRoomArea;
        private final TextView mOrientation;

        /**
         * Resolves the four TextViews once, when the holder is created.
         */
        public ViewHolder(View view) {
            super(view);
            mRoomId = view.findViewById(R.id.tv_room_id);
            mRoomName = (TextView) view.findViewById(R.id.tv_room_name);
            mRoomArea = (TextView) view.findViewById(R.id.tv_room_area);
            mOrientation = (TextView) view.findViewById(R.id.tv_orientation);
        }
    }


}
