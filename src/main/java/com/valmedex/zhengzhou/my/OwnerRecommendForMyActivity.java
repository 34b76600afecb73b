/*
 * Shows one owner recommendation to an agent and takes the agent through calling the owner, saving
 * the call outcome and then entering the house. onCreate reads the record id, initWidget binds the
 * views and getDetailInfo fetches the record. setData fills the views and caches contact, ownerId,
 * projectId and the two contact flags. The flags gate the buttons: the call path (contactCustomer
 * then callOwner) raises isContacted, and a saved result raises both flags. showHouseDialog, which
 * hands the record to AddNewHouseActivity, opens only when both flags are Y. Every request carries
 * deviceType, deviceID, token and version read from the shared preferences sp.
 */
package com.valmedex.zhengzhou.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.CommunicateBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 业主推荐
 */
public class OwnerRecommendForMyActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Views filled by setData from the fetched record; tv_name and tv_tel may show a masked form
     * of the number.
     */
    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_address;
    private TextView tv_style;
    private TextView tv_face_to;
    private TextView tv_price;

    private TextView tv_accept;
    private TextView tv_call;
    /**
     * Record id from the launching Intent; every request sends it, and it is passed on to
     * AddNewHouseActivity.
     */
    private String id;
    /**
     * Set by setData and forwarded as an extra to AddNewHouseActivity.
     */
    private String projectId;
    private LinearLayout ll_recommened_price;
    private TextView tv_input, tv_send_result;
    /**
     * Whole detail record kept by setData. Its name and contact seed the UserBaseInfo given to
     * AddNewHouseActivity, and the record itself goes along as houseInfo.
     */
    private Edetail ownerInfo;
    /**
     * Intent extra; the value yes hides the recommended price row and the house input button.
     */
    private String isFinish;

    boolean hasAccept = false;
    private EditText et_communication;

    /**
     * Owner number from the detail record. The contact check, the dial request and the result
     * upload all send it, and the dialog passes it on as ownerId.
     */
    private String contact;

    /**
     * onClick compares these flags with Y. The record sets them first, and they are raised to Y
     * locally after a successful contact check, dial or result upload; ownerId comes from the
     * record.
     */
    private String isContacted, haveContactResult, ownerId;

    /**
     * Registers this screen in the application's activity collection when app is not null.
     */
    @Override
    protected void addToList() {
        // 将当前类添加至集合
        if (app != null) {
            app.addActivity(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_recommend);
        id = getIntent().getStringExtra("id");
        isFinish = getIntent().getStringExtra("isFinish");
        // Views must be bound before getDetailInfo, because its response handler writes into them
        // through setData.
        initWidget();

        getDetailInfo();
    }


    private void initWidget() {
        ImageView ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitle.setText("业主推荐");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_face_to = (TextView) findViewById(R.id.tv_face_to);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_input = (TextView) findViewById(R.id.tv_input);
        ll_recommened_price = (LinearLayout) findViewById(R.id.ll_recommened_price);
        et_communication = (EditText) findViewById(R.id.et_communication);
        tv_send_result = (TextView) findViewById(R.id.tv_send_result);

        // Fixed starting states: the accept label shows the order as taken and is unselected,
        // while the call, input and send buttons are selected.
        tv_accept.setText("已抢单");
        tv_call.setSelected(true);
        tv_accept.setSelected(false);
        tv_input.setSelected(true);
        tv_send_result.setSelected(true);
        ivTitleLeft.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
        tv_send_result.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        // A finished recommendation hides the price row and the house input button, leaving
        // calling and result upload available.
        if ("yes".equals(isFinish)) {
            ll_recommened_price.setVisibility(View.GONE);
            tv_input.setVisibility(View.GONE);
        }
    }


    /**
     * 获取详细信息
     */
    private void getDetailInfo() {
        // GET request with the credentials in the query string. The response is parsed into
        // EntrustDetialResult, and any exception in parsing or handling ends in a generic failure
        // toast with the views left blank.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("version", sp.getString("version", ""));

		MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
                "https://203.0.113.10:20005/api/houseKeeper/depositDetail", params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            LogUtil.e("TAG", "业主推荐==>" + result);
                            EntrustDetialResult resultObj = JSONObject.parseObject(result, EntrustDetialResult.class);
                            if (resultObj != null) {
                                // A false success flag shows the server's errorMsg; a null parse
                                // result gets its own toast.
                                if (resultObj.success) {
                                    setData(resultObj);
                                } else {
                                    showToast(resultObj.errorMsg);
                                }
                            } else {
                                showToast("获取数据失败");
                            }
                        } catch (Exception e) {
                            showToast("失败");
                        }
                    }
                });
    }

    protected void setData(EntrustDetialResult entrustDetialResult) {
        // A response without data leaves every field and view untouched apart from the toast.
        if (entrustDetialResult.data != null) {
            ownerInfo = entrustDetialResult.data;

            haveContactResult = entrustDetialResult.data.haveContactResult;
            contact = entrustDetialResult.data.contact;
            // The number is shown only when it is exactly 11 characters long; otherwise name and
            // tel keep their layout defaults. For 11 characters the shown text is jqStr over 0 to
            // 3, four asterisks, then jqStr over 7 to 11. The name falls back to this masked text
            // when ownerName is empty.
            if (!CommonUtils.isNull(contact) && contact.length() == 11) {
                tv_name.setText(CommonUtils.isNull(entrustDetialResult.data.ownerName)
                        ? CommonUtils.jqStr(contact, 0, 3) + "****" + CommonUtils.jqStr(contact, 7, contact.length()) : entrustDetialResult.data.ownerName);

                tv_tel.setText(CommonUtils.jqStr(contact, 0, 3) + "****" + CommonUtils.jqStr(contact, 7, contact.length()));
            }
            isContacted = entrustDetialResult.data.isContacted;
            // An address that still holds the unfilled building, unit and room template counts as
            // missing and is shown blank.
            if (CommonUtils.isNull(entrustDetialResult.data.address) || entrustDetialResult.data.address.contains("号楼单元室")) {
                tv_address.setText("");
            } else {
                tv_address.setText(entrustDetialResult.data.address);
            }

            // In the same way, a layout that holds only the bare room, hall, kitchen and bathroom
            // template is shown as an unknown layout.
            if (CommonUtils.isNull(entrustDetialResult.data.layout) || entrustDetialResult.data.layout.contains("室厅厨卫")) {
                tv_style.setText("未知户型");
            } else {
                tv_style.setText(entrustDetialResult.data.layout);
            }
            tv_face_to.setText(CommonUtils.isNull(entrustDetialResult.data.houseOrientation) ? "" : entrustDetialResult.data.houseOrientation);
            tv_price.setText(CommonUtils.isNull(entrustDetialResult.data.hopePrice) ? "" : entrustDetialResult.data.hopePrice);

            // Both are cached for the house entry launch.
            ownerId = entrustDetialResult.data.ownerId;
            projectId = entrustDetialResult.data.projectId;

        } else {
            showToast("未查询到数据");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call://拨打电话
                contactCustomer();
                break;
            case R.id.tv_input://录入房源
                // House input needs a contact and then a saved result, checked in that order, so a
                // missing call is reported before a missing result.
                if ("Y".equals(isContacted)) {
                    if ("Y".equals(haveContactResult)) {
                        showHouseDialog();
                    } else {
                        showToast("请提交沟通结果");
                    }
                } else {
                    showToast("请先拨打电话");
                }
                break;

            case R.id.tv_send_result:
                // A result can only be uploaded after a contact, and text that is blank after
                // trimming is rejected before any request is made.
                if ("Y".equals(isContacted)) {
                    if (!CommonUtils.isNull(et_communication.getText().toString().trim())) {
                        //提交沟通结果
                        sendCommunicateResult(false);
                    } else {
                        showToast("请输入沟通结果");
                    }
                } else {
                    showToast("请先拨打电话");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交沟通结果
     */
    private void sendCommunicateResult(final boolean input) {

        // Builds the JSON body for the contact-result upload, with type 4, contact as customId and
        // the trimmed text as result.
        final CommunicateBean communicateBean = new CommunicateBean();

        communicateBean.customId = contact;
        communicateBean.deviceID = sp.getString("deviceID", "");
        communicateBean.deviceType = sp.getString("deviceType", "");
        communicateBean.id = id;
        communicateBean.token = sp.getString("token", "");
        communicateBean.type = "4";
        communicateBean.version = sp.getString("version", "");
        communicateBean.result = CommonUtils.isNull(et_communication.getText().toString().trim()) ? "" : et_communication.getText().toString().trim();

        String buildData = JSONObject.toJSONString(communicateBean);

        RequestParams params = new RequestParams();
        params.addBodyParameter("data", buildData);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                "https://203.0.113.10:20005/api/houseKeeper/v1/saveContactResult", params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            EntrustDetialResult resultObj = JSONObject.parseObject(result, EntrustDetialResult.class);
                            if (resultObj != null) {
                                if (resultObj.success) {
                                    // When input is true, success opens house entry with the
                                    // cached ownerId and closes this screen. onClick passes false,
                                    // so the else branch marks both flags Y, clears the text box
                                    // and unlocks house input.
                                    if (input) {
                                        Intent intent = new Intent(mContext, AddNewHouseActivity.class);
                                        intent.putExtra("ownerId", ownerId);
                                        intent.putExtra("projectId", projectId);
                                        intent.putExtra("id", id);
                                        intent.putExtra("ownerType", "2");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        isContacted = "Y";
                                        haveContactResult = "Y";
                                        et_communication.setText("");
                                        showToast("提交成功");
                                    }
                                } else {
                                    // A server refusal, a null parse result and an exception all
                                    // show the same failure toast and leave the flags unchanged.
                                    showToast("提交失败");
                                }
                            } else {
                                showToast("提交失败");
                            }
                        } catch (Exception e) {
                            showToast("提交失败");
                        }
                    }
                });
    }


    /**
     * 联系客户
     */
    private void contactCustomer() {

        // If the detail record gave no number, no request is made.
        if (CommonUtils.isNull(contact)) {
            showToast("电话号码为空");
            return;
        }

        final RequestParams params = new RequestParams();
        // First asks the contact endpoint, with type 4, whether this record may be called; the
        // number is dialed only after that succeeds.
        RobEntrusReq req = new RobEntrusReq();
        req.deviceType = sp.getString("deviceType", "");
        req.deviceID = sp.getString("deviceID", "");
        req.token = sp.getString("token", "");
        req.version = sp.getString("version", "");
        req.id = id;
        req.type = "4";
        String data = JSONObject.toJSONString(req);
        LogUtil.e("TAG", "拨打电话");
        params.addBodyParameter("data", data);
		MyHttpRequest.sendNetRequest(OwnerRecommendForMyActivity.this, HttpRequest.HttpMethod.POST, "https://203.0.113.10:20005/api/houseKeeper/contact", params, new MyHttpRequest.MySuccessListener() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("TAG", "是否可以拨打电话==>" + result);
                try {
                    EntrustDetialResult resultObj = JSONObject.parseObject(result, EntrustDetialResult.class);
                    if (resultObj != null) {
                        if (resultObj.success) {
                            // isContacted becomes Y here, before callOwner runs, so the flag stays
                            // Y even if the dial request then fails.
                            isContacted = "Y";
                            callOwner();
                        } else {
                            showToast(resultObj.errorMsg);
                        }
                    } else {
                        showToast("拨打失败");
                    }
                } catch (Exception e) {
                    showToast("拨打失败");
                }
            }
        });
    }


    /**
     * 拨打业主电话
     */
    private void callOwner() {
        // The dial request goes from the agent's stored phoneNumber to contact, with empty
        // companyId and houseId. The JSON is sent as a query string parameter although the method
        // is POST.
        CallOwnerBean bean = new CallOwnerBean();
        bean.fromPhone = sp.getString("phoneNumber", "");
        bean.toPhone = contact;
        bean.token = sp.getString("token", "");
        bean.companyId = "";
        bean.deviceType = sp.getString("deviceType", "");
        bean.deviceID = sp.getString("deviceID", "");
        bean.version = sp.getString("version", "");
        bean.houseId = "";
        String buildData = JSONObject.toJSONString(bean);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("data", buildData);
		MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST, "https://203.0.113.10:20005/api/houseKeeper/dail", params, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("TAG", "隐式拨打" + result);
                CallBeanResult callBeanResult;
                // A parse exception is turned into null, so it ends in the same failure toast as
                // an empty response.
                try {
                    callBeanResult = JSONObject.parseObject(result, CallBeanResult.class);
                } catch (Exception e) {
                    callBeanResult = null;
                }
                if (callBeanResult != null) {
                    if (callBeanResult.success) {
                        isContacted = "Y";
                        showToast("拨打成功，请耐心等待接听电话");
                    } else {
                        showToast(callBeanResult.errorMsg);
                    }
                } else {
                    showToast("拨打失败");
                }
            }
        });
    }


    /**
     * 输入弹框
     */
    public void showHouseDialog() {
        // A ProgressDialog serves as a plain container: it is shown first and then given the
        // inflated layout. The buttons are looked up on the dialog, so that lookup has to follow
        // setContentView.
        final Dialog dialog = new ProgressDialog(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_saveorsign, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(v);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tv_dialog_save);
        TextView tvSign = (TextView) dialog.findViewById(R.id.tv_dialog_sign);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_dialog_cancle);
        // Launches AddNewHouseActivity with ownerType 2. Here ownerId carries the contact number,
        // not the cached ownerId field, and ownerBaseInfo is null when no record was loaded.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewHouseActivity.class);
                intent.putExtra("ownerId", contact);
                intent.putExtra("projectId", projectId);
                intent.putExtra("ownerType", "2");
                intent.putExtra("id", id);
                UserBaseInfo userBaseInfo = null;
                if (ownerInfo != null) {
                    userBaseInfo = new UserBaseInfo();
                    userBaseInfo.setOwnerName(ownerInfo.ownerName);
                    userBaseInfo.setOwnerTel(ownerInfo.contact);
                }
                intent.putExtra("ownerBaseInfo", userBaseInfo);
                intent.putExtra("houseInfo", ownerInfo);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // This screen closes after the launch, so going back skips it.
                finish();
            }
        });
        // Same launch and extras as the save button.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewHouseActivity.class);
                intent.putExtra("ownerId", contact);
                intent.putExtra("projectId", projectId);
                intent.putExtra("ownerType", "2");
                intent.putExtra("id", id);
                UserBaseInfo userBaseInfo = null;
                if (ownerInfo != null) {
                    userBaseInfo = new UserBaseInfo();
                    userBaseInfo.setOwnerName(ownerInfo.ownerName);
                    userBaseInfo.setOwnerTel(ownerInfo.contact);
                }
                intent.putExtra("ownerBaseInfo", userBaseInfo);
                intent.putExtra("houseInfo", ownerInfo);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        // Cancel only dismisses the dialog, leaving the flags and this screen as they were.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

}
