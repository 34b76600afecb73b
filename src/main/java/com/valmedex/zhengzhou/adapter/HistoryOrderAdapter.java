/*
 * Lists appointment history records as rows of the item_historyorder layout. setData appends
 * records to the current list and redraws. getView inflates a row on first use and attaches a
 * ViewHolder built from it. It then binds the fixed nameType as the title plus the record's end
 * time, task status and house address, showing null or empty fields as empty text.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

import org.app.myHistory.vo.MyHistoryAppointmentVO;

public class HistoryOrderAdapter extends BaseAdapter {
    private Context context;
    private String nameType;
    private List<MyHistoryAppointmentVO> list;


    public HistoryOrderAdapter(Context context, String nameType, List<MyHistoryAppointmentVO> list) {
        this.context = context;
        this.nameType = nameType;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Adds to the list given to the constructor instead of replacing it, so that list must be
     * modifiable and repeated calls accumulate rows.
     */
    public void setData(List<MyHistoryAppointmentVO> list) {
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_historyorder, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Reading the holder from the tag on both paths means fresh and recycled rows go through
        // the same binding code.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        //设置数据
        MyHistoryAppointmentVO myHistoryAppointmentVO = list.get(position);

        holder.title.setText(nameType);
        holder.datetime.setText(CommonUtils.isNull(myHistoryAppointmentVO.getEndTime()) ? "" : myHistoryAppointmentVO.getEndTime());
        holder.state.setText(CommonUtils.isNull(myHistoryAppointmentVO.getTaskStatus()) ? "" : myHistoryAppointmentVO.getTaskStatus());
        holder.houseAddress.setText(CommonUtils.isNull(myHistoryAppointmentVO.getHouseAddress()) ? "" : myHistoryAppointmentVO.getHouseAddress());

        return convertView;
    }

    class ViewHolder {
        private TextView title, houseAddressName, houseAddress, datetime, state;

        /**
         * Looks up the five text views once per inflated row, so binding a recycled row needs no
         * findViewById.
         */
        public ViewHolder(View view) {
            title = view.findViewById(R.id.tv_orderhistory_type);
            houseAddressName = view.findViewById(R.id.tv_orderhistory_addressname);
            houseAddress = view.findViewById(R.id.tv_orderorder_address);
            datetime = view.findViewById(R.id.tv_orderhistory_datetime);
            state = view.findViewById(R.id.tv_orderhistory_state);

        }
    }
}
