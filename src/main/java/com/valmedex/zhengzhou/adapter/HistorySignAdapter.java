/*
 * Lists signing history records using two row layouts. Records whose status is exactly "待响应" use
 * items_new_order, and all others use item_historyorder. getItemViewType picks the type from the
 * status, and getViewTypeCount tells the list view there are two. getView branches on the type to
 * inflate or reuse the matching layout with its own holder class. setData appends records and
 * redraws, and each position's type is recomputed from its record every time it is drawn.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.myHistory.vo.MyHistorySignVO;

public class HistorySignAdapter extends BaseAdapter {

    /**
     * View type ids must stay in the range 0 to getViewTypeCount() - 1, here 0 and 1.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;  //待响应签约
    private Context context;
    private String nameType;
    private List<MyHistorySignVO> list;

    public HistorySignAdapter(Context context, String nameType, List<MyHistorySignVO> list) {
        this.context = context;
        this.nameType = nameType;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // A null or empty status, or any other text, falls to ONE; only an exact "待响应" gives TWO.
        if (!CommonUtils.isNull(list.get(position).getStatus()) && "待响应".equals(list.get(position).getStatus())) {
            type = TWO;
        } else {
            type = ONE;
        }
        return type;
    }

    /**
     * Appends to the list from the constructor rather than replacing it, so that list must accept
     * addAll, and the same records passed twice show twice.
     */
    public void setData(List<MyHistorySignVO> list) {
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2 = null;
        ViewHolder viewHolder = null;
        // getViewTypeCount returns 2 and each row's type comes from this method. The list view
        // therefore passes in only a convertView built for the same type, so each branch's tag
        // cast matches its own holder.
        int type = getItemViewType(position);
        switch (type) {
            case ONE:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_historyorder, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                // For ONE the holder is read from the tag on both the new and the recycled path,
                // so the binding code is shared.
                viewHolder = (ViewHolder) convertView.getTag();
                //设置数据
                MyHistorySignVO myHistoryAppointmentVO = list.get(position);

                viewHolder.title.setText(nameType);
                viewHolder.datetime.setText(CommonUtils.isNull(myHistoryAppointmentVO.getLastProcessDate()) ? "" : myHistoryAppointmentVO.getLastProcessDate());
                viewHolder.state.setText(CommonUtils.isNull(myHistoryAppointmentVO.getStatus()) ? "" : myHistoryAppointmentVO.getStatus());
                viewHolder.houseAddress.setText(CommonUtils.isNull(myHistoryAppointmentVO.getAddress()) ? "" : myHistoryAppointmentVO.getAddress());
                // A background drawable is set on every bind, and the TWO branch sets a different
                // one, so each layout always shows its own icon.
                viewHolder.iv_order.setBackgroundResource(R.drawable.history_icon);

                break;

            case TWO:

                // The TWO branch caches six views in ViewHolder2 on inflate and reads them back
                // from the tag when the row is recycled.
                if(convertView==null){
                    viewHolder2 = new ViewHolder2();
                    convertView = View.inflate(context, R.layout.items_new_order, null);
                    viewHolder2.tv_task_type = (TextView) convertView.findViewById(R.id.tv_task_type);
                    viewHolder2.tv_task_status = (TextView) convertView.findViewById(R.id.tv_task_status);
                    viewHolder2.tv_task_order_address = (TextView) convertView.findViewById(R.id.tv_task_order_address);
                    viewHolder2.tv_task_result = (TextView) convertView.findViewById(R.id.tv_task_result);
                    viewHolder2.tv_followup_time = (TextView) convertView.findViewById(R.id.tv_followup_time);
                    viewHolder2.iv_order = (ImageView) convertView.findViewById(R.id.iv_order);
                    convertView.setTag(viewHolder2);
                }else{
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                viewHolder2.tv_task_type.setText(nameType);
                MyHistorySignVO myHistorySignVO = list.get(position);
                viewHolder2.tv_followup_time.setText(CommonUtils.isNull(myHistorySignVO.getLastProcessDate()) ? "" : myHistorySignVO.getLastProcessDate());
                viewHolder2.tv_task_order_address.setText(CommonUtils.isNull(myHistorySignVO.getAddress()) ? "" : myHistorySignVO.getAddress());
                viewHolder2.tv_task_result.setText(CommonUtils.isNull(myHistorySignVO.getProcessResult()) ? "" : myHistorySignVO.getProcessResult());
                viewHolder2.iv_order.setBackgroundResource(R.drawable.task_order);
                // Status, address, result and follow-up time fall back to empty text when null or
                // empty, so reused rows never keep an earlier record's values.
                viewHolder2.tv_task_status.setText(CommonUtils.isNull(myHistorySignVO.getStatus()) ? "" : myHistorySignVO.getStatus());

                break;
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return.
        return 2;
    }

    class ViewHolder {
        private TextView title, houseAddressName, houseAddress, datetime, state;
        private ImageView iv_order;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.tv_orderhistory_type);
            houseAddressName = view.findViewById(R.id.tv_orderhistory_addressname);
            houseAddress = view.findViewById(R.id.tv_orderorder_address);
            datetime = view.findViewById(R.id.tv_orderhistory_datetime);
            state = view.findViewById(R.id.tv_orderhistory_state);
            iv_order = view.findViewById(R.id.iv_order);
        }
    }

    /**
     * Holds the views of the items_new_order layout, looked up once per inflated row.
     */
    class ViewHolder2 {
        public TextView tv_task_type;
        public TextView tv_task_status;
        public TextView tv_task_order_address;
        public TextView tv_task_result;
        public TextView tv_followup_time;
        private ImageView iv_order;

    }
}
