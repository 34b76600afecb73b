/*
 * Fetches one contract and passes its data object to InfoListActivity's showEntries. initData
 * sends device and session values from sp, the customer type from getCustomerType, which
 * subclasses override, and both the contract id and the sign task id. The response must have a
 * success field that reads as "true" and a non-null data object; otherwise a toast is shown.
 */
package com.valmedex.zhengzhou.sign;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmedex.zhengzhou.base.InfoListActivity;
import com.valmedex.zhengzhou.utils.MyHttpRequest;

/**
 * 合同详情：按 extra "contractId"（或签约任务 "id"）查询合同，逐项显示；业主（委托）合同客户类型为1，租客（承租）为2
 */
public class ContractDetailActivity extends InfoListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected String getTitleText() {
        return "合同详情";
    }

    /**
     * Overridable hook: returns "1" when isOwner is true, and "2" when it is false or absent.
     */
    protected String getCustomerType() {
        return getIntent().getBooleanExtra("isOwner", false) ? "1" : "2";
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // Stored values that are missing are sent as empty strings.
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("customerType", getCustomerType());
        params.addQueryStringParameter("id", getIntent().getStringExtra("contractId"));
        // 签约任务(extra "id")只给了任务时, 按任务查它的合同
        params.addQueryStringParameter("signId", getIntent().getStringExtra("id"));
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
                "https://203.0.113.10:20005/api/houseKeeper/agreed/agreedDetail", params,
                new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        // OrderedField keeps the JSON keys in response order, so the entries
                        // appear in that order.
                        JSONObject detail = JSONObject.parseObject(result, Feature.OrderedField);
                        // getString turns a boolean true into "true", so both the boolean and the
                        // string form pass.
                        if (!"true".equals(detail.getString("success"))) {
                            showToast(detail.getString("errorMsg"));
                            return;
                        }
                        JSONObject data = detail.getJSONObject("data");
                        if (data == null) {
                            showToast("未查询到数据");
                            return;
                        }
                        showEntries(data);
                    }
                });
    }
}
