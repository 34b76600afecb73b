/*
 * Shows the details of one privilege-password application and lets a reviewer pass or reject it.
 * The order id comes from the launching intent and is reused for every detail request and
 * forwarded to the review page. The detail response fills the text views and switches, through
 * setAudit, between the pass/reject buttons and the finished-audit section. Tapping the applicant
 * offers to dial their phone after a confirmation dialog. Tapping the address asks the server to
 * reveal the full house address.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PrivilegePwdAuditBean;
import com.valmedex.zhengzhou.newversion.utils.DateTimeUtils;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特权密码审核页
 */

public class PrivilegePwdAuditActivity extends BaseActivity implements View.OnClickListener {

    private TextView mApplayNumber;
    private TextView mPwdDate;
    private TextView mApplicant;
    private TextView mApplyReason;
    private TextView mApplyTime;
    private TextView mContractNumber;
    private TextView mLeaseContractNum;
    private TextView mLeaseContractStart;
    private TextView mLeaseContractEnd;
    private TextView mRentName;
    private TextView mAuditPerson;
    private TextView mAuditTime;
    private TextView mAuditResults;
    private TextView mAuditRemark;
    /**
     * Holds the data part of the last successful detail response. It stays null until one arrives,
     * which is why the applicant and address clicks check it first.
     */
    private PrivilegePwdAuditBean.DataBean mData;
    private View mAuditLine10;
    private View mAuditLine;
    private LinearLayout mAuditTitle;
    private LinearLayout mAuditInfo;
    private LinearLayout mLlPass;
    private TextView mAdminAddress;
    /**
     * Order id read from the launching intent. It is sent with each detail request and passed on
     * to the review page.
     */
    private String mOrderId;
    private Button mNoPass;
    private Button mPass;

    private ImageView iv_human, iv_news;
    private TextView tv_center, tv_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privilegedpwd_audit;
    }

    @Override
    protected void initTitle() {
        iv_human = findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center =  findViewById(R.id.tv_center);
        tv_center.setText("特权密码审核");
        iv_news = findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right =  findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        //申请编号
        mApplayNumber = (TextView) findViewById(R.id.tv_applay_number);
        //密码有效期 到
        mPwdDate = (TextView) findViewById(R.id.tv_pwd_date);
        //申请人
        mApplicant = (TextView) findViewById(R.id.tv_applicant);
        // The applicant field is tappable; onClick uses it to start the phone-call flow.
        mApplicant.setOnClickListener(this);
        //申请原因
        mApplyReason = (TextView) findViewById(R.id.tv_apply_reason);
        //申请时间
        mApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        //合同编号
        mContractNumber = (TextView) findViewById(R.id.tv_contract_number);
        //租赁合同编号
        mLeaseContractNum = (TextView) findViewById(R.id.tv_lease_contract_num);
        //租赁合同起始日期
        mLeaseContractStart = (TextView) findViewById(R.id.tv_lease_contract_start);
        //租赁合同截至日期
        mLeaseContractEnd = (TextView) findViewById(R.id.tv_lease_contract_end);
        //租客姓名
        mRentName = (TextView) findViewById(R.id.tv_rent_name);
        //房屋地址
        mAdminAddress = (TextView) findViewById(R.id.tv_admin_address);
        // The address field is tappable; onClick uses it to fetch the revealed address.
        mAdminAddress.setOnClickListener(this);
        //不通过
        mNoPass = (Button) findViewById(R.id.bt_no_pass);
        mNoPass.setOnClickListener(this);
        // 通过
        mPass = (Button) findViewById(R.id.bt_pass);
        mPass.setOnClickListener(this);
        //审核下边线
        mAuditLine10 = findViewById(R.id.v_audit_line10);
        //审核线
        mAuditLine = findViewById(R.id.v_audit_line);
        //标题
        mAuditTitle = (LinearLayout) findViewById(R.id.ll_audit_title);
        //内容
        mAuditInfo = (LinearLayout) findViewById(R.id.ll_audit_info);
        //按钮
        mLlPass = (LinearLayout) findViewById(R.id.ll_pass);
        //审核人
        mAuditPerson = (TextView) findViewById(R.id.tv_audit_person);
        //审核时间
        mAuditTime = (TextView) findViewById(R.id.tv_audit_time);
        //审核结果
        mAuditResults = (TextView) findViewById(R.id.tv_audit_results);
        //审核备注
        mAuditRemark = (TextView) findViewById(R.id.tv_audit_remark);
    }

    @Override
    protected void initData() {
        // 接收上个页面的订单id
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is then sent as
        // orderId.
        mOrderId = intent.getStringExtra("orderId");
        //请求详情
        getHttpData(mOrderId);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the details again when the screen returns, so the audit state is current after
        // coming back from the review page.
        getHttpData(mOrderId);
    }

    private void getHttpData(String orderId) {
        // 请求审核详情
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("orderId", orderId);
        // Network failures only show a retry message. The views keep whatever they showed before.
        HttpHelper.postJson("/work/applyLockPwdAction/applyorder", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                PrivilegePwdAuditBean privilegePwdAuditBean = GsonUtils.toObject(response,
                        PrivilegePwdAuditBean.class);
                // Fills the views only when the server reports success and returns a data object.
                // Otherwise the server's error text is shown.
                if (privilegePwdAuditBean.success) {
                    mData = privilegePwdAuditBean.data;
                    if (mData != null) {
                        // Runs before the text fields are filled, so the right sections are
                        // visible when the values appear.
                        setAudit(mData.audit);
                        //申请编号
                        mApplayNumber.setText(TextMatterUtils.isTextIsEmpty(mData.orderNo));
                        //密码有效期 到
                        mPwdDate.setText(TextMatterUtils.isTextIsEmpty(mData.pwdEndTime));
                        //申请人
                        mApplicant.setText(TextMatterUtils.isTextIsEmpty(mData.applyUserName));
                        //申请原因
                        mApplyReason.setText(TextMatterUtils.isTextIsEmpty(mData.applyReason));
                        //申请时间
                        mApplyTime.setText(TextMatterUtils.isTextIsEmpty(mData.applyTime));
                        //合同编号
                        mContractNumber.setText(TextMatterUtils.isTextIsEmpty(mData.contractCode));

                        //租赁合同编号
                        mLeaseContractNum.setText(TextMatterUtils.isTextIsEmpty(mData.cfContractCode));
                        //租赁合同起始日期
                        if (!TextUtils.isEmpty(mData.contractStartDate)) {
                            Date date = DateTimeUtils.StrToDate(mData.contractStartDate, "yyyy-MM-dd");
                            String strDate = DateTimeUtils.DateToStr(date, "yyyy-MM-dd");
                            mLeaseContractStart.setText(strDate);
                        }
                        //租赁合同结束日期
                        if (!TextUtils.isEmpty(mData.contractEndDate)) {
                            Date date = DateTimeUtils.StrToDate(mData.contractEndDate, "yyyy-MM-dd");
                            String strDate = DateTimeUtils.DateToStr(date, "yyyy-MM-dd");
                            mLeaseContractEnd.setText(strDate);
                        }
                        //租客姓名
                        mRentName.setText(TextMatterUtils.isTextIsEmpty(mData.tenantName));

                        //审核人
                        mAuditPerson.setText(TextMatterUtils.isTextIsEmpty(mData.auditUser));
                        //审核时间
                        mAuditTime.setText(TextMatterUtils.isTextIsEmpty(mData.auditTime));
                        //审核结果
                        mAuditResults.setText(TextMatterUtils.isTextIsEmpty(mData.auditResult));
                        //审核备注
                        mAuditRemark.setText(TextMatterUtils.isTextIsEmpty(mData.remark));
                    }
                } else {
                    ToastUtil.showToast(privilegePwdAuditBean.error);
                }
            }
        });
    }

    // type 1-不显示  2 -显示
    private void setAudit(String type) {
        if (type.equals("1")) {
            mLlPass.setVisibility(View.VISIBLE);
            mAuditLine10.setVisibility(View.GONE);
            mAuditLine.setVisibility(View.GONE);
            mAuditTitle.setVisibility(View.GONE);
            mAuditInfo.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            mAuditLine10.setVisibility(View.VISIBLE);
            mAuditLine.setVisibility(View.VISIBLE);
            mAuditTitle.setVisibility(View.VISIBLE);
            mAuditInfo.setVisibility(View.VISIBLE);
            mLlPass.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            // Both review buttons open the same page with the order id. Only the "pass" extra
            // differs: the no-pass label here, the pass label below.
            case R.id.bt_no_pass:
                Intent intent = new Intent(this, ReviewNotationActivity.class);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("pass", "不通过");
                startActivity(intent);
                break;
            case R.id.bt_pass:
                Intent intentPass = new Intent(this, ReviewNotationActivity.class);
                intentPass.putExtra("orderId", mOrderId);
                intentPass.putExtra("pass", "通过");
                startActivity(intentPass);
                break;
            case R.id.tv_admin_address: // 房屋地址
                // Revealing the address needs houseId and adminAddress from the loaded details, so
                // the tap does nothing before they arrive.
                if (mData != null) {
                    getHttpAddress();
                }
                break;
            case R.id.tv_applicant:// 申请人
                if (mData == null) {
                    break;
                }
                // The number is read from the latest details. An empty number shows a message
                // instead of the dialog.
                String gjPhone = mData.applyUserPhone;
                if (!TextUtils.isEmpty(gjPhone)) {
                    callPhone();
                } else {
                    ToastUtil.showToast("该管家没有电话");
                }
                break;
        }
    }

    private void callPhone() {
        // The first listener closes the dialog and dials; the second only closes it.
        Dialog dialog = DialogUtils.getConfirmDialog(mContext,
                "确认要拨打该电话 " + mData.applyUserPhone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Reads the number at confirm time, so a refresh while the dialog is open
                        // dials the newer number.
                        call(mData.applyUserPhone);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 拨打电话
     */
    private void call(String number) {
        PhoneUtils.call(mContext, number);
    }


    /**
     * 获取房源地址
     */
    private void getHttpAddress() {
        // The loading indicator is hidden in both callbacks.
        showLoading();
        // Sends the house id as a string, the stored address and the fixed key
        // "work_sf_view_adminAddress" as the request parameters.
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", HttpParams.getSecretInfoParam(mData.houseId + "", mData.adminAddress, "work_sf_view_adminAddress"), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // After a network error the field stays clickable, so the user can tap it again to
                // retry.
                mAdminAddress.setClickable(true);
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);
                // Success is judged by whether a data object is present, not by a success flag.
                if (object.optJSONObject("data") != null) {
                    JSONObject data = object.optJSONObject("data");
                    String address = data.optString("info");
                    String msg = data.optString("msg");
                    ToastUtil.showToast(msg);
                    // After the address is shown, the field stops responding to taps, so it is not
                    // requested twice.
                    mAdminAddress.setClickable(false);
                    mAdminAddress.setText(address);
                    //去除背景颜色
                    mAdminAddress.setBackgroundResource(0);
                    mAdminAddress.setTextColor(0XFF585858);
                } else {
                    String error = object.optString("errorMsg");
                    // Both dialog buttons only close it, so the dialog just displays the server's
                    // error text.
                    Dialog dialog = DialogUtils.getConfirmDialog(mContext, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
                    dialog.show();
                }
            }
        });
    }
}
