/*
 * Form screen for entering a new tenant or changing an existing one, chosen by the boolean
 * "isFlag" extra: true titles it as an entry and false as an edit. initTitle reads the Intent and
 * that flag, initView binds the input fields, and initData, in edit mode, reads the values of the
 * SerializableMap passed as "map". onClick closes the screen, opens the check-in date picker, or
 * shows and hides the block of optional fields.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.SerializableMap;
import com.valmedex.zhengzhou.newversion.utils.DateTimeUtils;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrivateGuestEntryActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;
    private EditText et_client;
    private EditText et_sex;
    private EditText et_room;
    private EditText et_cost1;
    private EditText et_cost2;
    private EditText et_plot;
    private EditText et_tenanttype;
    private EditText et_lookhousetime;
    private EditText et_tenancyterm;
    public String date;
    private TextView tv_checkintime;
    private EditText et_business;
    private EditText et_subway;
    private TextView tv_title_middle;
    private TimeSelector timeSelector;
    private EditText et_contact;
    private EditText et_require;
    /**
     * True for a new entry, false for an edit; set in initTitle and read in initData, which
     * therefore relies on initTitle having run first.
     */
    private boolean mIsFlag;
    private Intent mIntent;
    /**
     * True while the optional fields in ll_select are visible, matching the layout's starting
     * state; flipped on each tap of ll_output.
     */
    private boolean isSelecter = true;
    private LinearLayout ll_select;
    private TextView tv_output;
    private ImageView iv_updown;
    private LinearLayout ll_output;
    private EditText et_toilet;
    private EditText mEtTenantName;
    private EditText mEtPhone;

    /**
     * Reads the Intent here rather than in initData so the title can be chosen from "isFlag"
     * before the form is filled.
     */
    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mIsFlag = mIntent.getBooleanExtra("isFlag", false);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        if (mIsFlag) {
            tv_title_middle.setText("私客录入");
        } else {
            tv_title_middle.setText("私客修改");
        }

        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mEtTenantName = (EditText) findViewById(R.id.et_tenant_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        et_sex = (EditText) findViewById(R.id.et_sex);
        et_room = (EditText) findViewById(R.id.et_room);
        et_toilet = (EditText) findViewById(R.id.et_toilet);
        et_cost1 = (EditText) findViewById(R.id.et_cost1);
        et_cost2 = (EditText) findViewById(R.id.et_cost2);
        et_client = (EditText) findViewById(R.id.et_client);
        et_tenanttype = (EditText) findViewById(R.id.et_tenanttype);
        et_lookhousetime = (EditText) findViewById(R.id.et_lookhousetime);
        et_tenancyterm = (EditText) findViewById(R.id.et_tenancyterm);
        tv_checkintime = (TextView) findViewById(R.id.tv_checkintime);
        tv_checkintime.setOnClickListener(this);
        // The selector is built around tv_checkintime, which receives the picked date, and is
        // shown when that field is tapped.
        timeSelector = DateTimeUtils.getTimes(mContext, tv_checkintime);
        et_business = (EditText) findViewById(R.id.et_business);
        et_plot = (EditText) findViewById(R.id.et_plot);
        et_subway = (EditText) findViewById(R.id.et_subway);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_require = (EditText) findViewById(R.id.et_require);

        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        ll_output = (LinearLayout) findViewById(R.id.ll_output);
        ll_output.setOnClickListener(this);
        iv_updown = (ImageView) findViewById(R.id.iv_updown);
        tv_output = (TextView) findViewById(R.id.tv_output);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_guest_entry;
    }

    @Override
    protected void initData() {
        // Edit mode expects a SerializableMap under the "map" extra; its values are copied into a
        // list in the map's own iteration order.
        if (!mIsFlag) {
            SerializableMap serializableMap = (SerializableMap) mIntent.getExtras().get("map");
            List<String> dataList = new ArrayList<>();
            for (Map.Entry<String, String> entry : serializableMap.map.entrySet()) {
                String value = entry.getValue();
                dataList.add(value);
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;


            case R.id.tv_checkintime:
                timeSelector.show();
                break;

            // Each tap flips the optional block: while shown, a tap hides it, switches the label
            // to "展开选填项" and shows the down arrow; the next tap restores the block, the "收起选填项"
            // label and the up arrow.
            case R.id.ll_output:
                if (isSelecter) {
                    ll_select.setVisibility(View.GONE);
                    tv_output.setText("展开选填项");
                    iv_updown.setImageResource(R.drawable.arraw_down);
                    isSelecter = false;
                } else {
                    ll_select.setVisibility(View.VISIBLE);
                    tv_output.setText("收起选填项");
                    iv_updown.setImageResource(R.drawable.arrow_up);
                    isSelecter = true;
                }
                break;

            default:
                break;
        }
    }
}
