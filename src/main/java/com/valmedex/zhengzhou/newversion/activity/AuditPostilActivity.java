/*
 * Collects an audit note for a contract workflow task and submits it to the server as an approval
 * or a rejection. initData copies the contract id, task id, process type, flag and return-mode
 * boolean from the launching Intent into fields. The commit click reads the trimmed note and,
 * depending on the flag, calls passAudit, which posts all of those fields plus the note as JSON.
 * On a success response the screen either hands result code 12 back to its caller or opens the
 * lease contract screen. Otherwise the server's error text is shown in a dialog.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditPostilActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtContent;
    private String mCfContractId;
    /**
     * Decision code from the Intent. With "Y", an empty note may be submitted. With "N", a note is
     * required. With any other value, commit does nothing.
     */
    private String mFlag;
    private String mTaskId;
    private String mProcessType;
    /**
     * When true, a successful submit returns to the caller through setResult(12) instead of
     * launching LeaseContractActivity.
     */
    private boolean mIsFalg;

    @Override
    protected void initTitle() {
        ImageView backImage = (ImageView) findViewById(R.id.iv_human);
        backImage.setImageResource(R.drawable.arrow_left);
        backImage.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_center);
        title.setText("审核批注");
        ImageView rightImage = (ImageView) findViewById(R.id.iv_news);
        rightImage.setVisibility(View.GONE);
        TextView mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        mCfContractId = mIntent.getStringExtra(Constants.CFCONTRACTID);
        mTaskId = mIntent.getStringExtra("taskId");
        mProcessType = mIntent.getStringExtra("processType");
        mFlag = mIntent.getStringExtra("flag");
        mIsFalg = mIntent.getBooleanExtra("isFalg", false);
    }

    @Override
    protected void initView() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        TextView mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(this);
    }

    /**
     * Builds the JSON body from HttpHelper's base parameter map plus the Intent values, with the
     * note under "reason". The loading indicator opened here is closed at the start of both
     * callbacks.
     */
    private void passAudit(String reason) {
        showLoading();
        Map<String, String> param = HttpHelper.getParamMap();
        param.put(Constants.CFCONTRACTID, mCfContractId);
        param.put("taskId", mTaskId);
        param.put("processType", mProcessType);
        param.put("flag", mFlag);
        param.put("reason", reason);
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkCfContractAuditProcess", GsonUtils.toJsonString(param),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();

                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(response);
                        // optString gives an empty string for a missing key. Only a "success"
                        // value that reads exactly "true" takes the success branch; everything
                        // else falls to the error dialog.
                        String success = jsonObject.optString("success");
                        jsonObject.optString("data");
                        String errorMsg = jsonObject.optString("error");
                        if (success.equals("true")) {
                            if (mIsFalg) {
                                // Result code 12 is what the launching screen receives. finish()
                                // closes this screen right after setting it.
                                setResult(12);
                                finish();
                            } else {
                                // With no caller waiting for a result, success moves on to the
                                // lease contract screen and removes this one from the back stack.
                                Intent mIntent = new Intent(mContext, LeaseContractActivity.class);
                                startActivity(mIntent);
                                finish();
                            }
                        } else {
                            DialogUtils.getCommitDialog(mContext, errorMsg,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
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
            case R.id.tv_commit:
                // Trimming means a note made only of spaces counts as empty in the rejection check
                // below.
                String content = mEtContent.getText().toString().trim();
                // For example, an approval ("Y") with a blank note is still sent. A rejection
                // ("N") with a blank note only shows the toast and sends nothing.
                if (mFlag.equals("Y")){
                    passAudit(content);
                } else if (mFlag.equals("N")){
                    if (!TextUtils.isEmpty(content)) {
                        passAudit(content);
                    } else {
                        ToastUtil.showToast("请填写驳回原因!");
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_postil;
    }
}
