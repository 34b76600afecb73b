/*
 * Builds an expandable list whose groups are project entries and whose children are the locks
 * listed under that project's name in hourseInfo. Group rows show the project name, the child
 * count and an arrow whose selected state comes from the click counts in groupChecked rather than
 * from isExpanded. Child rows show the room name and battery power. All three collections are
 * shared with the page, which keeps them in step.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.IntelligentLockListEntity;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 我的智能锁：分组是小区(按小区名取它的锁列表)，子项是锁所在房间和电量。
 * groupChecked 记录每组被点击的次数，奇数次为展开。
 */
public class LockExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<IntelligentLockListEntity.DataEntity> zoneDatas;
    /**
     * Keyed by project name; a group whose name has no entry has zero children.
     */
    private Map<String, List<IntelligentLockListEntity.DataEntity.SmartLockListEntity>> hourseInfo;
    /**
     * Index-aligned with zoneDatas and may be shorter; a group past its end counts as collapsed.
     */
    private List<Integer> groupChecked;

    public LockExpandAdapter(Context context, List<IntelligentLockListEntity.DataEntity> zoneDatas,
                             Map<String, List<IntelligentLockListEntity.DataEntity.SmartLockListEntity>> hourseInfo,
                             List<Integer> groupChecked) {
        this.context = context;
        this.zoneDatas = zoneDatas;
        this.hourseInfo = hourseInfo;
        this.groupChecked = groupChecked;
    }

    private List<IntelligentLockListEntity.DataEntity.SmartLockListEntity> getChildren(int groupPosition) {
        // Looks the children up by the group's project name, so two groups with the same name show
        // the same locks.
        return hourseInfo.get(zoneDatas.get(groupPosition).getProjectName());
    }

    @Override
    public int getGroupCount() {
        return zoneDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<IntelligentLockListEntity.DataEntity.SmartLockListEntity> children = getChildren(groupPosition);
        // A missing map entry is treated as an empty group.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zoneDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the group only, so children of different groups share ids;
        // hasStableIds returns false accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lock_group, null);
        }
        // There is no ViewHolder, so the views are looked up on every bind.
        TextView tv_lock_project = (TextView) convertView.findViewById(R.id.tv_lock_project);
        TextView tv_lock_count = (TextView) convertView.findViewById(R.id.tv_lock_count);
        ImageView iv_lock_arrow = (ImageView) convertView.findViewById(R.id.iv_lock_arrow);
        tv_lock_project.setText(zoneDatas.get(groupPosition).getProjectName());
        // The count is followed by a unit suffix, e.g. three locks show 3 and then the suffix.
        tv_lock_count.setText(getChildrenCount(groupPosition) + "把");
        // The isExpanded argument is ignored. A count of 3 gives 3 % 2 == 1, so the arrow is
        // selected; 2 gives 0, so it is not; a position past the list is closed.
        boolean opened = groupPosition < groupChecked.size() && groupChecked.get(groupPosition) % 2 == 1;
        iv_lock_arrow.setSelected(opened);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lock_child, null);
        }
        TextView tv_lock_room = (TextView) convertView.findViewById(R.id.tv_lock_room);
        TextView tv_lock_power = (TextView) convertView.findViewById(R.id.tv_lock_power);
        IntelligentLockListEntity.DataEntity.SmartLockListEntity lock = getChildren(groupPosition).get(childPosition);
        tv_lock_room.setText(CommonUtils.commonGetValue(lock.getRoomName(), ""));
        // Power is shown with a label only when CommonUtils.isNull reports a value; otherwise the
        // field is blanked so a recycled row shows no stale power.
        tv_lock_power.setText(CommonUtils.isNull(lock.getPower()) ? "" : "电量：" + lock.getPower());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be tapped.
        return true;
    }
}
