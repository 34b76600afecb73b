/*
 * Login screen. It checks that both fields are non-empty and posts the credentials without a
 * token. On a successful JSON reply it stores the session values through SpUtils, opens
 * BrokerMainActivity and finishes itself. Of the BaseActivity hooks overridden here, only initView
 * does work, binding the fields and the login button. Any failure shows a toast and leaves the
 * user on this screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.Map;

import okhttp3.Call;

/**
 * 登录页面: 登录成功后保存 token、角色等信息, 进入首页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtUsername;
    private EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // Both values are trimmed. A password with leading or trailing spaces is sent without
        // them, and a whitespace-only entry counts as empty.
        final String username = mEtUsername.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // The no-token parameter map is used because there is no token until this request
        // succeeds.
        Map<String, String> paramMap = HttpHelper.getNoTokenParamMap();
        paramMap.put("username", username);
        paramMap.put("password", password);
        // showLoading is paired with hideLoading as the first step of both callbacks, so the
        // indicator closes on every outcome.
        showLoading();
        HttpHelper.postString(PortUrl.LOGIN, paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                JSONObject result;
                try {
                    // A body that is not valid JSON throws and is mapped to null. That case, and
                    // any parse that returns null, ends in the generic toast below.
                    result = JSONObject.parseObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                if (result == null) {
                    ToastUtil.showToast("未知错误");
                    return;
                }
                // getBooleanValue treats a missing "success" field as false, so such a reply shows
                // whatever errorMsg holds.
                if (!result.getBooleanValue("success")) {
                    ToastUtil.showToast(result.getString("errorMsg"));
                    return;
                }
                JSONObject data = result.getJSONObject("data");
                if (data == null) {
                    ToastUtil.showToast("未知错误");
                    return;
                }
                // token, loginRole and phoneNumber come from the server's data object. The stored
                // username is the one typed on this screen.
                SpUtils.putString("token", data.getString("token"));
                SpUtils.putString("loginRole", data.getString("loginRole"));
                SpUtils.putString("phoneNumber", data.getString("phoneNumber"));
                SpUtils.putString("username", username);
                SpUtils.putString("deviceType", SystemInfoUtils.getDeviceType());
                SpUtils.putString("version", SystemInfoUtils.getVersionName());
                // finish() removes the login screen, so pressing back on the main screen does not
                // return here.
                startActivity(new Intent(mContext, BrokerMainActivity.class));
                finish();
            }
        });
    }
}
