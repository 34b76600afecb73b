/*
 * An activity that shows the details of a dispatched order for the id passed in its intent and
 * lets the user accept the order with a POST request. The result of accepting is kept in
 * hasAccept, which gates the two buttons for entering a communication result. All clicks go
 * through the single onClick switch. A request is sent only while hasAccept is false, and
 * hasAccept becomes true only after the server reports success.
 */
package com.valmedex.zhengzhou.moretask;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.OwnerEntrustResult;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 派单详情
 */
public class SendOrdersActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_icon;
    private TextView tv_area, tv_style, community, tv_sub_are;
    private TextView tv_rent_style, tv_price, tv_input, tv_send_result;
    private EditText et_communication;
    private TextView tv_accept, tv_call, tv_space;
    /**
     * Read from the "id" intent extra in onCreate, and sent as the id of the accept request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        this.id = getIntent().getStringExtra("id");
        initView();
        getData();
    }

    @Override
    protected void addToList() {

    }

    private void initView() {
        ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("派单详情");

        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_rent_style = (TextView) findViewById(R.id.tv_rent_style);
        tv_price = (TextView) findViewById(R.id.tv_price);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_accept = (TextView) findViewById(R.id.tv_accept); // 受理
        tv_call = (TextView) findViewById(R.id.tv_call); // 拨打电话

        et_communication = (EditText) findViewById(R.id.et_communication);

        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_send_result = (TextView) findViewById(R.id.tv_send_result); // 发送结果

        iv_title_left.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
        tv_send_result.setOnClickListener(this);
        // All five clickable views share this activity as their listener and are told apart by
        // view id in onClick.
        tv_input.setOnClickListener(this);
    }

    private void getData() {
    }

    /**
     * Set to true only by a successful accept response. Every failure path sets it back to false
     * and deselects tv_call.
     */
    boolean hasAccept = false; // 是否已经受理过了

    private void acceptRequest() {
        // Once the order is accepted, another tap does not send a new request. It repeats the
        // toast and keeps tv_call selected.
        if (hasAccept) {
            showToast("您已经受理了该任务");
            tv_call.setSelected(true);
            return;
        }

        RequestParams params = new RequestParams();
        RobEntrusReq robEntrusReq = new RobEntrusReq();
        // The device and session fields are read with empty-string defaults.
        robEntrusReq.deviceType = sp.getString("deviceType", "");
        robEntrusReq.deviceID = sp.getString("deviceID", "");
        robEntrusReq.token = sp.getString("token", "");
        robEntrusReq.version = sp.getString("version", "");
        robEntrusReq.id = id;
        robEntrusReq.type = "1";
        // The whole request object is serialized with fastjson into one JSON string under the body
        // parameter "data", not as separate form fields.
        params.addBodyParameter("data", JSONObject.toJSONString(robEntrusReq));

        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                "https://203.0.113.1:20005/api/houseKeeper/grabOrder", params, new MyHttpRequest.MySuccessListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.e("TAG", "受理==>" + result);
                    OwnerEntrustResult res = JSONObject.parseObject(result, OwnerEntrustResult.class);
                    if (res != null) {
                        if (res.success) {
                            // On success, the accepted flag is set, the button text changes to the
                            // accepted label and tv_call is selected.
                            hasAccept = true;
                            tv_accept.setText("已受理");
                            tv_call.setSelected(true);
                        } else {
                            // A server-reported failure shows the server's errorMsg and leaves the
                            // order not accepted, so the user can tap accept again.
                            showToast(res.errorMsg);
                            hasAccept = false;
                            tv_call.setSelected(false);
                        }
                    } else {
                        showToast("获取数据失败");
                        hasAccept = false;
                        tv_call.setSelected(false);
                    }
                } catch (Exception e) {
                    showToast("失败");
                    hasAccept = false;
                    tv_call.setSelected(false);
                }
            }
        }, new MyHttpRequest.MyFailListener() {

            @Override
            public void onFail(HttpException error, String info) {
                // A network failure resets the same state as the other failure paths but shows no
                // toast.
                hasAccept = false;
                tv_call.setSelected(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left: // 返回
                finish();
                break;
            case R.id.tv_accept: // 受理
                acceptRequest();
                break;
            case R.id.tv_input: // 沟通结果
                // Both result buttons apply the same check: the order must be accepted, and the
                // trimmed text must not be empty according to CommonUtils.isNull. The return
                // leaves onClick directly.
                if (hasAccept) {
                    String content = et_communication.getText().toString().trim();
                    if (CommonUtils.isNull(content)) {
                        showToast("请输入沟通结果");
                        return;
                    }
                } else {
                    showToast("请先受理");
                }
                break;
            case R.id.tv_send_result:
                if (hasAccept) {
                    String content = et_communication.getText().toString().trim();
                    if (CommonUtils.isNull(content)) {
                        showToast("请输入沟通结果");
                        return;
                    }
                } else {
                    showToast("请先受理");
                }
                break;
        }
    }
}
