/*
 * Fills the basic house facts block on the details page. onCreateView inflates the layout without
 * attaching it and caches the six TextViews. setData then writes the code, rent type, area, room
 * and hall counts and floor into them, and wires the "更多" link to open MoreHouseInfoActivity with
 * this record. setData uses the cached views, so it must follow onCreateView.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.activity.MoreHouseInfoActivity;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.ArrayList;

/**
 * 房源详情的房屋信息：房源编号、出租类型、面积、户型、楼层；"更多"打开 MoreHouseInfoActivity。
 */
public class HouseInfoView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private TextView tv_house_code;
    private TextView tv_rent_type;
    private TextView tv_area;
    private TextView tv_room_num;
    private TextView tv_floor;
    private TextView tv_more;

    public HouseInfoView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        // Passing the parent with attachToRoot false lets the layout's params be resolved against
        // it, while insertion is left to the caller.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_houseinfo, mViewGroup, false);
        tv_house_code = (TextView) view.findViewById(R.id.tv_house_code);
        tv_rent_type = (TextView) view.findViewById(R.id.tv_rent_type);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_room_num = (TextView) view.findViewById(R.id.tv_room_num);
        tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        return view;
    }

    @Override
    public void setData(final RentHouseDetailsBean.DataBean data) {
        tv_house_code.setText(TextMatterUtils.isTextBar(data.getHouseCode()));
        // 出租类型 1整租,2分租
        String rentType = data.getRentType();
        // Comparing on the literal keeps a null rentType safe: "1" gives 整租, "2" gives 分租, and
        // null or any other value gives "-".
        tv_rent_type.setText("1".equals(rentType) ? "整租" : "2".equals(rentType) ? "分租" : "-");
        // The unit suffix is appended to whatever isTextBar returns, so this label always ends in
        // ㎡.
        tv_area.setText(TextMatterUtils.isTextBar(data.getArea()) + "㎡");
        tv_room_num.setText(TextMatterUtils.isTextBar(data.getFewRoom()) + "室"
                + TextMatterUtils.isTextBar(data.getFewHall()) + "厅");
        tv_floor.setText(TextMatterUtils.isTextBar(data.getFloor()) + "/"
                + TextMatterUtils.isTextBar(data.getTotalFloor()) + "层");
        // The listener captures this call's data and a later setData replaces it, so the link
        // opens the most recently shown record.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MoreHouseInfoActivity 读列表的第一项
                ArrayList<RentHouseDetailsBean.DataBean> list = new ArrayList<>();
                list.add(data);
                Intent intent = new Intent(mContext, MoreHouseInfoActivity.class);
                // The single record is wrapped in an ArrayList so it travels as one Serializable
                // list extra under the key "mData".
                intent.putExtra("mData", list);
                mContext.startActivity(intent);
            }
        });
    }
}
