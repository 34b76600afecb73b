/*
 * Lets a reviewer submit an audit decision and a remark for one order. initData reads the order id
 * and the decision text from the launching Intent and shows the decision; onClick checks the
 * remark and calls getHttpData, which posts the decision to the audit endpoint. Only the decisions
 * "通过" and "不通过" lead to a request, and the second one needs a non-empty remark. On a success
 * reply the screen posts a MyEventBus event carrying "刷新" and closes; otherwise a toast is shown
 * and the screen stays open for another try.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.MyEventBus;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewNotationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human, iv_news;
    private TextView tv_center, tv_right;
    private TextView mAuditResults;
    private EditText mContent;
    private Button mCommit;
    private String mExtra, mOrderId,mContent1;

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("特权密码审核");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mAuditResults = (TextView) findViewById(R.id.tv_audit_results);
        mContent = (EditText) findViewById(R.id.et_content);
        // Caps the remark at 50 characters as typed; the later trim can only shorten it, so the
        // posted remark is never longer.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mCommit = (Button) findViewById(R.id.bt_commit);
        mCommit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mExtra = intent.getStringExtra("pass");
        mAuditResults.setText("审核结果:" + mExtra);
    }

    /**
     * Turns the decision text into auditResult "1" for "通过" or "0" for "不通过", adds orderId and
     * remark to the map from HttpHelper.getParamMap, and posts it as a JSON body built by
     * GsonUtils. Both callbacks call hideLoading, so callers show the loading first, as onClick
     * does.
     */
    private void getHttpData(String orderid, String res, String content) {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("orderId", orderid);
        if (res.equals("通过")) {
            paramMap.put("auditResult", "1");
        } else if (res.equals("不通过")) {
            paramMap.put("auditResult", "0");
        }
        paramMap.put("remark", content);
        HttpHelper.postJson("/work/applyLockPwdAction/audit/applyorder", GsonUtils.toJsonString(paramMap), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // This clears the loading shown in onClick and tells the user the audit was not saved.
                hideLoading();
                ToastUtil.showToast("提交失败,请检查网络后重试");
            }

            @Override
            public void onResponse( String response, int id) throws JSONException {
                hideLoading();
                JSONObject jsonData = new JSONObject(response);
                // optString turns a JSON true or "true" into the text "true"; a missing key gives
                // "" and goes to the error branch.
                if (jsonData.optString("success").equals("true")) {
                    // The event is posted before finish so listeners can refresh while this screen
                    // closes.
                    EventBus.getDefault().post(new MyEventBus("刷新"));
                    finish();
                } else {
                    // Shows the server's "error" field, which is an empty toast text when the
                    // field is missing.
                    ToastUtil.showToast(jsonData.optString("error"));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_commit:
                // Trimming makes a remark of only spaces count as empty, so a "不通过" decision with
                // "   " is blocked by the check below.
                mContent1 = mContent.getText().toString().trim();
                // For example, a "通过" decision posts at once even with an empty remark, while
                // "不通过" posts only when the remark has text.
                if (mExtra.equals("通过")) {
                    showLoading();
                    getHttpData(mOrderId, mExtra, mContent1);
                } else if (mExtra.equals("不通过")) {
                    if (!TextUtils.isEmpty(mContent1)) {
                        showLoading();
                        getHttpData(mOrderId, mExtra, mContent1);
                    } else {
                        ToastUtil.showToast("审核批注不能为空");
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_notation;
    }
}
