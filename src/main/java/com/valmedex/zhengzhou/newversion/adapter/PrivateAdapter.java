/*
 * Keeps the request's visit plans in step with the rows. The constructor pads them to the length
 * of mDatas. Each getView then builds a fresh row whose meeting-place watcher and time picker
 * write straight into the request object passed in, so the caller reads the edited values from
 * that same object.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.OrderLookBean;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.app.tenantinfo.vo.SaveTenantInfoRequest;

/**
 * 私客录入时，从预约看房详情带来的约看计划。第 n 行显示 mDatas 第 n 项的地址，
 * 约看时间和地点编辑 mSaveReq 约看计划的第 n 项；缺少的项在构造时按 mDatas 补上。
 */
public class PrivateAdapter extends BaseAdapter {

    /**
     * The caller's request object; its visit plan list is changed in place.
     */
    private final SaveTenantInfoRequest mSaveReq;
    private List<OrderLookBean.DataBean.VisitPlanListBean> mDatas;
    private Context mContext;
    /**
     * Replaced by setTime on each time tap, so it always targets the row tapped last.
     */
    private TimeSelector timeSelector;

    public PrivateAdapter(Context context, List<OrderLookBean.DataBean.VisitPlanListBean> datas, SaveTenantInfoRequest saveReq) {
        mContext = context;
        mDatas = datas;
        mSaveReq = saveReq;
        List<SaveTenantInfoRequest.DataBean> visitPlan = mSaveReq.getVisitPlan();
        // Starts at the current plan count so existing entries keep their edits. For example, 1
        // saved plan and 3 rows adds copies of rows 1 and 2, with their id, time and meeting
        // place. If the request already has as many plans or more, nothing is added.
        for (int i = visitPlan.size(); i < mDatas.size(); i++) {
            OrderLookBean.DataBean.VisitPlanListBean bean = mDatas.get(i);
            visitPlan.add(new SaveTenantInfoRequest.DataBean(bean.getId(), bean.getVisitPlanTime(), bean.getMeetingPlace()));
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderLookBean.DataBean.VisitPlanListBean bean = mDatas.get(position);
        // Present because the constructor padded the plan list to at least mDatas.size() entries.
        SaveTenantInfoRequest.DataBean dataBean = mSaveReq.getVisitPlan().get(position);
        // 每行都新建，避免复用的输入框叠加多个监听
        convertView = LayoutInflater.from(mContext).inflate(R.layout.private_item, parent, false);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        TextView tvLookTime = (TextView) convertView.findViewById(R.id.tv_look_time);
        EditText etAddress = (EditText) convertView.findViewById(R.id.et_look_address);
        // Filled before the watcher is attached, so setting the saved text does not trigger a
        // write back.
        etAddress.setText(dataBean.getMeetingPlace());
        tvLookTime.setText(dataBean.getVisitPlanTime());
        tvAddress.setText(bean.getAdminAddress());
        tvLookTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTime must run first: it builds the selector that show() then opens.
                setTime((TextView) v, position);
                timeSelector.show();
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes straight to the request entry at this row's position.
                mSaveReq.getVisitPlan().get(position).setMeetingPlace(s.toString());
            }
        });
        return convertView;
    }

    private void setTime(final TextView view, final int position) {
        // The picker's lower bound is the current minute, formatted as yyyy-MM-dd HH:mm like the
        // fixed upper bound.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen time updates both the request entry and the tapped text view.
                mSaveReq.getVisitPlan().get(position).setVisitPlanTime(time);
                view.setText(time);
            }
        }, format, "2050-12-31 00:00");
    }
}
