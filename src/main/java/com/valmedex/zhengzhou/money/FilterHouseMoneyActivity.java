/*
 * Edits a filter for the payment list. The filter arrives in extra filterOption and fills the
 * contract-number box and two date fields. On confirm, the edited object goes back in extra data
 * with the list's result code. Only contractNo and the two agreed pay dates change here, and the
 * object's other fields return untouched. Back finishes without a result, so the caller keeps its
 * old filter.
 */
package com.valmedex.zhengzhou.money;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HouseMoneyFilterOptionBean;

import java.util.Calendar;

/**
 * 收款管理筛选：合同编号、约定付款日期；其余条件原样带回
 */
public class FilterHouseMoneyActivity extends BaseActivity implements View.OnClickListener {

    private HouseMoneyFilterOptionBean filterOption;
    private EditText et_contract_no;
    private TextView tv_pay_date_start, tv_pay_date_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_house_money);
        filterOption = (HouseMoneyFilterOptionBean) getIntent().getSerializableExtra("filterOption");
        // A missing extra starts from a new empty option, so the screen still opens and confirm
        // still returns an object.
        if (filterOption == null) {
            filterOption = new HouseMoneyFilterOptionBean();
        }
        ((TextView) findViewById(R.id.tv_title_middle)).setText("筛选");
        et_contract_no = (EditText) findViewById(R.id.et_contract_no);
        tv_pay_date_start = (TextView) findViewById(R.id.tv_pay_date_start);
        tv_pay_date_end = (TextView) findViewById(R.id.tv_pay_date_end);
        et_contract_no.setText(filterOption.contractNo);
        tv_pay_date_start.setText(filterOption.agreePayDateStart);
        tv_pay_date_end.setText(filterOption.agreePayDateEnd);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        tv_pay_date_start.setOnClickListener(this);
        tv_pay_date_end.setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_pay_date_start:
            case R.id.tv_pay_date_end:
                selectDate((TextView) v);
                break;
            case R.id.tv_reset:
                // Reset only clears the fields on screen; nothing is returned until confirm, so
                // leaving by back discards the reset.
                et_contract_no.setText("");
                tv_pay_date_start.setText("");
                tv_pay_date_end.setText("");
                break;
            case R.id.tv_confirm:
                // The contract number is trimmed so stray spaces never reach the filter; the dates
                // are set only by the picker or by the incoming filter.
                filterOption.contractNo = et_contract_no.getText().toString().trim();
                filterOption.agreePayDateStart = tv_pay_date_start.getText().toString();
                filterOption.agreePayDateEnd = tv_pay_date_end.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("data", filterOption);
                setResult(HouseMoneyManagementActivity.RESULT_VALUE, intent);
                finish();
                break;
        }
    }

    private void selectDate(final TextView textView) {
        // The picker always opens on today, not on the date already shown in the field.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added; monthOfYear 2 with dayOfMonth
                // 5 is written as -03-05 after the year.
                textView.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
