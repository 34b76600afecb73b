/*
 * Shows a house's rooms as a list. onCreateView inflates view_roominfo and finds the house-info
 * block and the list. setData then copies the bean's room entries into the shared list, shows or
 * hides the house-info block by rent type, and installs a fresh RoomInfoAdapter over that list
 * with the room id and lock flag. setData uses the widgets found in initView, so it may only be
 * called after onCreateView.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.adapter.RoomInfoAdapter;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.widght.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private MyListView lv_list;
    private LinearLayout ll_house_info;
    private List<RentHouseDetailsBean.DataBean.RoomInfoBean> list = new ArrayList<>();
    public RoomInfoView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }
    @Override
    public View onCreateView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_roominfo, mViewGroup, false);

        initView();

        return view;
    }

    @Override
    public void setData(RentHouseDetailsBean.DataBean data) {
        // rentType and roomInfo must be non-null, because rentType.equals and list.addAll would
        // throw NullPointerException otherwise.
        String rentType = data.getRentType();
        String roomId = data.getRoomId();
        String isLock = data.getIsLock();
        List<RentHouseDetailsBean.DataBean.RoomInfoBean> roomInfo = data.getRoomInfo();
        // list is cleared and refilled, so each call shows only its own rooms.
        list.clear();
        list.addAll(roomInfo);
        // A rent type of "1" hides the house-info block; any other value, such as "2", shows it.
        if(rentType.equals("1")){
            ll_house_info.setVisibility(View.GONE);
        }else {
            ll_house_info.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every call, so it picks up the current roomId and isLock along
        // with the refilled list.
        RoomInfoAdapter adapter = new RoomInfoAdapter(mContext,roomId,isLock,list);
        lv_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        ll_house_info = (LinearLayout) view.findViewById(R.id.ll_house_info);
        lv_list = (MyListView) view.findViewById(R.id.lv_list);
    }
}
