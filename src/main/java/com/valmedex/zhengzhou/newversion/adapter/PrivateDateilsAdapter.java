/*
 * Shows one editable row per property in mDatas and writes the user's edits into the matching
 * visit-plan entry of the shared save request, so the caller can submit that request later.
 * getView fills each row from two parallel lists that share one index: the address comes from the
 * property bean, and the meeting place and time come from the save request. Text edits and picked
 * times go straight back into that request by position.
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
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.app.tenantinfo.vo.SaveTenantInfoRequest;
import org.app.tenantinfo.vo.TenantInfoVO;

public class PrivateDateilsAdapter extends BaseAdapter {

    /**
     * Supplies and receives the meeting place and visit time for each row. Its visit-plan list is
     * read at the same index as mDatas.
     */
    private final SaveTenantInfoRequest mSaveReq;
    private List<TenantInfoVO.DataBean> mDatas;
    private Context mContext;
    /**
     * Built anew by setTime on every tap of a time field, so it only ever refers to the row tapped
     * last.
     */
    private TimeSelector timeSelector;

    public PrivateDateilsAdapter(Context context, List<TenantInfoVO.DataBean> datas, SaveTenantInfoRequest datasReq) {
        mContext = context;
        mDatas = datas;
        mSaveReq = datasReq;
        LogUtil.d("cq", "mDatas.size()=" + mDatas.size());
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

        TenantInfoVO.DataBean bean = mDatas.get(position);
        // getVisitPlan() must have at least as many entries as mDatas, or this lookup throws for
        // the extra rows.
        SaveTenantInfoRequest.DataBean dataBean = mSaveReq.getVisitPlan().get(position);
        // A fresh row is inflated on every call instead of reusing convertView. The listeners
        // added below therefore belong to this view alone and capture only this position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.private_item, parent, false);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        TextView tvLookTime = (TextView) convertView.findViewById(R.id.tv_look_time);
        final EditText etAddress = (EditText) convertView.findViewById(R.id.et_look_address);
        etAddress.setText(dataBean.getMeetingPlace());
        tvLookTime.setText(dataBean.getVisitPlanTime());
        tvAddress.setText(bean.getAdminAddress());
        tvLookTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTime has to run first, because it is what assigns timeSelector, which show()
                // then uses.
                setTime((TextView) v,position);
                timeSelector.show();
            }
        });
        LogUtil.d("cq","PrivateDateilsAdapter==="+dataBean.getMeetingPlace()+dataBean.getId());
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.d("cq", "beforeTextChanged= " + position);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every keystroke writes the field's whole current text into the visit plan at
                // this row's position. The request always holds the latest text, even without a
                // submit step.
                mSaveReq.getVisitPlan().get(position).setMeetingPlace(text);
                LogUtil.d("cq", "afterTextChanged=" + text);
            }
        });
        return convertView;
    }

    private void setTime(final TextView view,final int position) {

        // The picker's lower bound is the current moment, formatted as yyyy-MM-dd HH:mm (for
        // example 2024-03-05 14:30). Its upper bound is the fixed string 2050-12-31 00:00.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = simpleDateFormat.format(date);
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen time is stored in the request only while mDatas has entries. The
                // tapped label is updated either way.
                if (!mDatas.isEmpty()) {
                    mSaveReq.getVisitPlan().get(position).setVisitPlanTime(time);
                }
                view.setText(time);
            }
        }, format, "2050-12-31 00:00");
    }
}
