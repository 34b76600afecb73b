/*
 * Lets an agent call an owner whose number arrives in the launching Intent, and upload a written
 * contact result. It fetches no record and applies no flag checks. onCreate reads the id and
 * contact extras, and initWidget binds only the call and result controls. callOwner then requests
 * a dial, and sendCommunicateResult posts the text with type 1. Both requests carry deviceType,
 * deviceID, token and version from the shared preferences sp.
 */
package com.valmedex.zhengzhou.my;

import android.os.Bundle;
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
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 业主联系
 */
public class OwnerSignRecoderForMyActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_address;
    private TextView tv_style;
    private TextView tv_face_to;
    private TextView tv_price;

    private TextView tv_accept;
    private TextView tv_call;
    /**
     * Record id from the Intent, sent as the id of the uploaded result.
     */
    private String id;
    private String projectId;
    private LinearLayout ll_recommened_price;
    private TextView tv_input, tv_send_result;
    private Edetail ownerInfo;

    boolean hasAccept = false;
    private EditText et_communication;

    /**
     * Owner number from the Intent; the dial request uses it as toPhone and the upload uses it as
     * customId.
     */
    private String contact;

    private String isContacted, ownerId;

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

        setContentView(R.layout.activity_owner_sign_recoder);
        id = getIntent().getStringExtra("id");
        // contact is used as given, with no length or emptiness check, so an absent extra leaves
        // it null in both requests.
        contact = getIntent().getStringExtra("contact");
        initWidget();
    }


    /**
     * Only the title, the result box and the call and result buttons are bound here.
     */
    private void initWidget() {
        ImageView ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitle.setText("业主联系");
        et_communication = (EditText) findViewById(R.id.et_communication);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_send_result = (TextView) findViewById(R.id.tv_send_result);
        tv_call.setSelected(true);
        tv_send_result.setSelected(true);
        ivTitleLeft.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_send_result.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call://拨打电话
                // isContacted is set before the dial request, so it reads Y even when the call
                // fails.
                isContacted = "Y";
                callOwner();
                break;

            case R.id.tv_send_result:
                    // Text that is blank after trimming is rejected, but no earlier call is
                    // required before an upload.
                    if (!CommonUtils.isNull(et_communication.getText().toString().trim())) {
                        //提交沟通结果
                        sendCommunicateResult();
                    } else {
                        showToast("请输入沟通结果");
                    }
                break;
            default:
                break;
        }
    }


    /**
     * 拨打业主电话
     */
    private void callOwner() {
        // The dial request goes from the agent's stored phoneNumber to contact, with empty
        // companyId and houseId. The JSON is sent in the query string although the method is POST.
        CallOwnerBean bean = new CallOwnerBean();
        bean.fromPhone = sp.getString("phoneNumber", "");
        bean.toPhone = contact;
        bean.token = sp.getString("token", "");
        bean.companyId = "";
        bean.houseId = "";
        bean.deviceType = sp.getString("deviceType", "");
        bean.deviceID = sp.getString("deviceID", "");
        bean.version = sp.getString("version", "");
        String buildData = JSONObject.toJSONString(bean);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("data", buildData);
		MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST, "https://203.0.113.10:20005/api/houseKeeper/dail", params, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("TAG", "隐式拨打" + result);
                CallBeanResult callBeanResult;
                try {
                    // A parse exception becomes null, so it ends in the generic failure toast
                    // rather than escaping the callback.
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
     * 提交沟通结果
     */
    private void sendCommunicateResult() {

        // Posts the trimmed result with type 1, contact as customId and the Intent id.
        final CommunicateBean communicateBean = new CommunicateBean();

        communicateBean.customId = contact;
        communicateBean.deviceID = sp.getString("deviceID", "");
        communicateBean.deviceType = sp.getString("deviceType", "");
        communicateBean.id = id;
        communicateBean.token = sp.getString("token", "");
        communicateBean.type = "1";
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
                                // On success the box is cleared, so tapping send again without new
                                // text is rejected by onClick.
                                if (resultObj.success) {
                                        isContacted = "Y";
                                        et_communication.setText("");
                                        showToast("提交成功");
                                } else {
                                    // A server refusal, a null parse result and an exception all
                                    // show the same failure toast and keep the typed text.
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
}
