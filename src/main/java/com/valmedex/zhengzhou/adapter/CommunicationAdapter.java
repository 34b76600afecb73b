/*
 * Binds contact-result records to rows showing the conclusion type, remark, an optional agreed
 * date, the creator and the creation time. Views are cached in a ViewHolder kept in the row's tag.
 * setData swaps the list reference without notifying, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;

import org.app.houseKeeper.vo.ContactResultListVO;

/**
 * 沟通记录列表：沟通结论、备注、约定日期、记录人、记录时间
 */
public class CommunicationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ContactResultListVO> list;

    public CommunicationAdapter(Context context, ArrayList<ContactResultListVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference only; the view refreshes after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<ContactResultListVO> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is bound until data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // First use of a row: inflate it, look up all five TextViews once, and keep them in
            // the tag for reuse.
            convertView = View.inflate(context, R.layout.item_communication, null);
            holder = new ViewHolder();
            holder.tv_comm_result_type = (TextView) convertView.findViewById(R.id.tv_comm_result_type);
            holder.tv_comm_remark = (TextView) convertView.findViewById(R.id.tv_comm_remark);
            holder.tv_comm_agreed_date = (TextView) convertView.findViewById(R.id.tv_comm_agreed_date);
            holder.tv_comm_creator = (TextView) convertView.findViewById(R.id.tv_comm_creator);
            holder.tv_comm_time = (TextView) convertView.findViewById(R.id.tv_comm_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactResultListVO vo = list.get(position);
        holder.tv_comm_result_type.setText(CommonUtils.commonGetValue(vo.getResultTypeName(), ""));
        // The remark is the record's result text, with an empty string when
        // CommonUtils.commonGetValue finds none.
        holder.tv_comm_remark.setText(CommonUtils.commonGetValue(vo.getResult(), ""));
        // 没有约定日期的结论不显示该行
        if (CommonUtils.isNull(vo.getAgreedDate())) {
            holder.tv_comm_agreed_date.setVisibility(View.GONE);
        } else {
            // Visibility must be set back explicitly, because a recycled row may have been hidden
            // by an earlier item that had no date.
            holder.tv_comm_agreed_date.setVisibility(View.VISIBLE);
            // The raw date value follows a fixed label with no date formatting; a date D is shown
            // as the label immediately followed by D.
            holder.tv_comm_agreed_date.setText("约定日期：" + vo.getAgreedDate());
        }
        holder.tv_comm_creator.setText(CommonUtils.commonGetValue(vo.getCreatorName(), ""));
        // The creation time is shown as received, with an empty-string fallback like the other
        // fields.
        holder.tv_comm_time.setText(CommonUtils.commonGetValue(vo.getCreateTime(), ""));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_comm_result_type;
        private TextView tv_comm_remark;
        private TextView tv_comm_agreed_date;
        private TextView tv_comm_creator;
        private TextView tv_comm_time;
    }
}
