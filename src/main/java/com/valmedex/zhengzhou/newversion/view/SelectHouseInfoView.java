/*
 * Builds the house-search form. onCreateView inflates view_selecthouseinfo, finds the inputs and
 * click targets, then obtains a TimeSelector from DateTimeUtils bound to the check-in text view.
 * One onClick serves both registered targets: tapping the check-in time opens that selector.
 * Tapping the expand row toggles the optional-fields section, its label and its arrow icon, with
 * isSelecter recording which way the next tap goes.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.utils.DateTimeUtils;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

public class SelectHouseInfoView implements HouseDetailsImperf, View.OnClickListener {
    private EditText et_tenanttype;
    private EditText et_lookhousetime;
    private EditText et_tenancyterm;
    private TextView tv_checkintime;
    private EditText et_business;
    private EditText et_plot;
    private EditText et_subway;
    private EditText et_contact;
    private EditText et_require;
    private TimeSelector timeSelector;
    public String date;
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private LinearLayout ll_select;
    private LinearLayout ll_output;
    private ImageView iv_updown;
    private TextView tv_output;
    /**
     * Stays true while the optional section is collapsed, so the first tap on ll_output expands
     * it; each tap flips it.
     */
    private boolean isSelecter = true;

    public SelectHouseInfoView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_selecthouseinfo, mViewGroup, false);

        initView();

        // Runs after initView because it needs tv_checkintime already found; onClick calls show on
        // this selector, so it must exist before the check-in field is tapped.
        timeSelector = DateTimeUtils.getTimes(mContext, tv_checkintime);
        return view;
    }

    private void initView() {
        et_tenanttype = (EditText) view.findViewById(R.id.et_tenanttype);
        et_lookhousetime = (EditText) view.findViewById(R.id.et_lookhousetime);
        et_tenancyterm = (EditText) view.findViewById(R.id.et_tenancyterm);
        tv_checkintime = (TextView) view.findViewById(R.id.tv_checkintime);
        // This object listens to both tv_checkintime and ll_output, and onClick tells them apart
        // by view id.
        tv_checkintime.setOnClickListener(this);
        et_business = (EditText) view.findViewById(R.id.et_business);
        et_plot = (EditText) view.findViewById(R.id.et_plot);
        et_subway = (EditText) view.findViewById(R.id.et_subway);
        et_contact = (EditText) view.findViewById(R.id.et_contact);
        et_require = (EditText) view.findViewById(R.id.et_require);
        //展开
        ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
        ll_output = (LinearLayout) view.findViewById(R.id.ll_output);
        ll_output.setOnClickListener(this);
        iv_updown = (ImageView) view.findViewById(R.id.iv_updown);
        tv_output = (TextView) view.findViewById(R.id.tv_output);

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checkintime:
                timeSelector.show();
                break;
            case R.id.ll_output:
                // Expanding shows ll_select with the collapse label and the up arrow. Collapsing
                // hides it with GONE, so it takes no space, and restores the expand label and the
                // down arrow.
                if (isSelecter) {
                    ll_select.setVisibility(View.VISIBLE);
                    tv_output.setText("收起选填项");
                    iv_updown.setImageResource(R.drawable.arrow_up);
                    isSelecter = false;
                } else {
                    ll_select.setVisibility(View.GONE);
                    tv_output.setText("展开选填项");
                    iv_updown.setImageResource(R.drawable.arraw_down);
                    isSelecter = true;
                }
                break;
        }
    }


}
