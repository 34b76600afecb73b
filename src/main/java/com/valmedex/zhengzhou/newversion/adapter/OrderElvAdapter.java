/*
 * Backs an expandable list where each visit plan is a group showing its address and time, with
 * exactly one child row showing its meeting place. Group and child both read the same plan object
 * from mDatas by group position. The list passed in is kept by reference, so changes to it show
 * once the list view is refreshed.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.OrderLookBean;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.ArrayList;

/**
 * 预约看房详情的约看计划：每组一个计划(房源地址、约看时间)，展开后一行显示见面地点。
 */
public class OrderElvAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<OrderLookBean.DataBean.VisitPlanListBean> mDatas;

    public OrderElvAdapter(Context context, ArrayList<OrderLookBean.DataBean.VisitPlanListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every plan has exactly one detail row, so the child position is always 0 and is ignored
        // elsewhere.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child's data is the plan itself, the same object getGroup returns.
        return mDatas.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which shift when mDatas changes, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no view to reuse; a reused group view is fully rebound
            // below.
            convertView = View.inflate(mContext, R.layout.item_order_plan_group, null);
        }
        OrderLookBean.DataBean.VisitPlanListBean bean = mDatas.get(groupPosition);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_plan_address);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_plan_time);
        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.iv_plan_arrow);
        tvAddress.setText(TextMatterUtils.isTextBar(bean.getAdminAddress()));
        tvTime.setText(TextMatterUtils.isTextBar(bean.getVisitPlanTime()));
        // The arrow's selected state mirrors whether this group is expanded.
        ivArrow.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order_plan_child, null);
        }
        TextView tvMeeting = (TextView) convertView.findViewById(R.id.tv_plan_meeting);
        // The meeting place comes from the group's plan, since the child has no data of its own.
        tvMeeting.setText("见面地点：" + TextMatterUtils.isTextBar(mDatas.get(groupPosition).getMeetingPlace()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display only and do not report clicks.
        return false;
    }
}
