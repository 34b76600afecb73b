/*
 * Shows a lease contract's approval details and lets the user send the contract for a pass or fail
 * review. initData reads the contract id, task id and a flag from the launching Intent, then posts
 * them to the approval-detail endpoint. On success it fills an insertion-ordered label/value map
 * that ContractInfoAdapter renders in the RecyclerView. Tapping one of two placeholder values
 * starts a second request that fetches the hidden address or phone and writes it into the tapped
 * TextView. The audit buttons open AuditPostilActivity, and a matching result closes this screen
 * with result 1.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.ContractInfoAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.LeaseContractDetailsBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.interf.OnViewOnClickListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaseContractDetailsActivity extends BaseActivity implements View.OnClickListener {



    /**
     * 合同详情展示信息
     */
    private Map<String, Object> mContractInfoMap = new LinkedHashMap<>();
    /**
     * Its layout direction is set in initView, but its adapter is attached only after
     * setManageData runs on a successful detail response.
     */
    private RecyclerView mContractInfo;
    /**
     * Holds the pass and fail audit buttons; the response's pageType decides whether it is
     * visible.
     */
    private LinearLayout mLlButton;
    /**
     * 传过来的cfContractId
     */
    private String mCfContractId;
    /**
     * 传过来的taskId
     */
    private String mTaskId;
    /**
     * 接口返回的合同详情数据
     */
    private LeaseContractDetailsBean.DataBean mData;
    /**
     * Read from the launching Intent's "isFalg" extra, which defaults to false when absent, and
     * forwarded unchanged to AuditPostilActivity.
     */
    private boolean mIsFalg;

    /**
     * Sets up the shared title bar: the left icon becomes a back arrow whose click goes through
     * onClick to finish(), and the news icon and right-hand text are hidden.
     */
    @Override
    protected void initTitle() {
        ImageView humIv = (ImageView) findViewById(R.id.iv_human);
        humIv.setImageResource(R.drawable.arrow_left);
        humIv.setOnClickListener(this);
        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        tvCenter.setText("合同详情");
        ImageView newsIv = (ImageView) findViewById(R.id.iv_news);
        newsIv.setVisibility(View.GONE);
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        rightTv.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_contract_details;
    }

    @Override
    protected void initView() {
        mContractInfo = (RecyclerView) findViewById(R.id.rv_contract_info);
        Button passAuditBt = (Button) findViewById(R.id.bt_pass_audit);
        passAuditBt.setOnClickListener(this);
        Button failAuditBt = (Button) findViewById(R.id.bt_fail_audit);
        failAuditBt.setOnClickListener(this);
        mLlButton = (LinearLayout) findViewById(R.id.ll_button);
        RecyclerViewUtils.setDirection(mContractInfo, mContext);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCfContractId = intent.getStringExtra(Constants.CFCONTRACTID);
        mTaskId = intent.getStringExtra("taskId");
        mIsFalg = intent.getBooleanExtra("isFalg", false);
        getContractDetail(mCfContractId, mTaskId);
    }

    /**
     * Builds the base parameter map from HttpHelper, adds the contract and task ids, and posts it
     * as JSON; both the error and the response paths hide the loading indicator.
     */
    private void getContractDetail(String cfContractId, String taskId) {
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put(Constants.CFCONTRACTID, cfContractId);
        paramMap.put("taskId", taskId);
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkCfContractApprovalTaskDetail", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showCenterToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                final LeaseContractDetailsBean contractBean = GsonUtils.toObject(response, LeaseContractDetailsBean.class);
                // The screen is filled only when success is true and data is non-null. A false
                // flag shows the server's error text, and a true flag with null data leaves the
                // list empty and the buttons as the layout set them. A pageType of "Y" hides the
                // buttons, "D" shows them, and any other value leaves their visibility unchanged.
                if (contractBean.success) {
                    mData = contractBean.data;
                    if (mData != null) {
                        String pageType = mData.pageType;
                        if ("Y".equals(pageType)) {
                            mLlButton.setVisibility(View.GONE);
                        } else if ("D".equals(pageType)) {
                            mLlButton.setVisibility(View.VISIBLE);
                        }
                        setManageData(mData);
                    }
                } else {
                    ToastUtil.showToast(contractBean.error);
                }
            }
        });
    }

    /**
     * Rows appear in the order they are put here because LinkedHashMap keeps insertion order; each
     * of the three groups begins with an entry whose value is an empty string.
     */
    private void setManageData(LeaseContractDetailsBean.DataBean data) {
        mContractInfoMap.put("房屋信息", "");
        mContractInfoMap.put("委托合同编号", data.sfContractCode);
        mContractInfoMap.put("房源编号", data.houseCode);
        mContractInfoMap.put("房屋户型", data.houseType);
        mContractInfoMap.put("小区名称", data.projectName);
        mContractInfoMap.put("客户租住类型", data.signType);
        mContractInfoMap.put("最大居住人数", data.countPeople);
        // The value is placeholder text rather than data: the adapter's click callback matches
        // this exact string to fetch the real address.
        mContractInfoMap.put("行政地址", "查看行政地址");
        mContractInfoMap.put("合同信息", "");
        mContractInfoMap.put("承租净价", data.netPrice);
        mContractInfoMap.put("合同开始日", data.contractStartDate);
        mContractInfoMap.put("合同结束日", data.contractEndDate);
        mContractInfoMap.put("租期", data.signingCycleDay);
        mContractInfoMap.put("房租收取方式", data.depositType);
        mContractInfoMap.put("押金", data.payDeposit);
        mContractInfoMap.put("佣金折扣率", data.serviceFee);
        mContractInfoMap.put("是否分期", data.financeProperty);
        mContractInfoMap.put("出租用途", data.rentUse);
        // The boolean is shown as the text 是 or 否 rather than as true or false.
        boolean increase = data.increase;
        if (increase) {
            mContractInfoMap.put("承租价格是否递增", "是");
        } else {
            mContractInfoMap.put("承租价格是否递增", "否");
        }
        // Each rent cycle adds a row labelled by its netName. Because this is a map, a netName
        // equal to an earlier label or to another cycle's name replaces that row's value in its
        // original position instead of adding a row. The list must be non-null here.
        List<LeaseContractDetailsBean.DataBean.CfCycleListBean> cfCycleList = data.cfCycleList;
        for (int i = 0; i < cfCycleList.size(); i++) {
            mContractInfoMap.put(cfCycleList.get(i).netName, cfCycleList.get(i).netPrice);
        }

        mContractInfoMap.put("租客信息", "");
        mContractInfoMap.put("姓名", data.tenantName);
        mContractInfoMap.put("证件类型", data.tenantCredentialType);
        mContractInfoMap.put("证件号码", data.tenantCredentailNo);
        // When the response has no phone, the row shows the placeholder "查看联系方式", which the click
        // handler uses to fetch the number on demand.
        String phone = data.tenantPhone;
        if (StringUtils.isEmpty(phone)) {
            mContractInfoMap.put("电话", "查看联系方式");
        } else {
            mContractInfoMap.put("电话", phone);
        }
        mContractInfoMap.put("居住人数", data.peopleNum);
        setHouseInfo(mContractInfoMap);
    }

    /**
     * A new adapter is created on each call. The click listener dispatches on the clicked item's
     * text, so only the two placeholder strings trigger a request and other rows do nothing.
     */
    private void setHouseInfo(Map<String, Object> houseInfo) {
        ContractInfoAdapter infoAdapter = new ContractInfoAdapter(mContext, houseInfo);
        mContractInfo.setAdapter(infoAdapter);
        infoAdapter.setOnViewClickListener(new OnViewOnClickListener<String>() {
            @Override
            public void onViewClick(View v, int position, String item) {
                switch (item) {
                    case "查看行政地址":
                        lookAdminAddress(v);
                        break;
                    case "查看联系方式":
                        look2Phone(v);
                        break;
                }
            }
        });
    }

    /**
     * Casts the clicked view to TextView, so the adapter must pass the view that displays the
     * value. Posts the house id, the adminAddress from the detail response and a fixed tag string.
     * A non-null "data" object counts as success; the "success" field is not read. On success the
     * text is replaced with the returned info, recolored and made non-clickable, so it cannot be
     * requested again. Otherwise errorMsg is shown in a confirm dialog whose two buttons both only
     * dismiss it.
     */
    private void lookAdminAddress(final View v) {
        final TextView textView = (TextView) v;
        showLoading();
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo",
                HttpParams.
                        getSecretInfoParam(mData.houseId, mData.adminAddress, "work_sf_view_adminAddress"),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        JSONObject object = new JSONObject(response);
                        if (object.optJSONObject("data") != null) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            String info = jsonObject.optString("info");
                            String msg = jsonObject.optString("msg");
                            ToastUtil.showToast(msg);
                            textView.setClickable(false);
                            textView.setText(info);
                            textView.setTextColor(0xff585858);
                        } else {
                            String errorMsg = object.optString("errorMsg");
                            DialogUtils.getConfirmDialog(mContext, errorMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
    }

    /**
     * Unlike lookAdminAddress, this decides success from the top-level "success" boolean, which is
     * false when missing. The revealed number is also written into mContractInfoMap under "电话", so
     * after this the map holds the real phone instead of the placeholder. On failure errorMsg
     * appears in a single-button dialog.
     */
    private void look2Phone(final View v) {
        final TextView textView = (TextView) v;
        showLoading();
        HttpHelper.postJson("/houseKeeper/tenantManager/getTenantSecretInfo",
                HttpParams.getSecretInfoTenantParam(mData.tenantId, mData.tenantPhoneTabInfo,
                        mData.tenantPhoneForm), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        JSONObject object = new JSONObject(response);
                        boolean success = object.optBoolean("success");
                        if (success) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            String info = jsonObject.optString("info");
                            String msg = jsonObject.optString("msg");
                            ToastUtil.showToast(msg);
                            mContractInfoMap.put("电话", info);
                            textView.setText(info);
                            textView.setClickable(false);
                            textView.setText(info);
                            textView.setTextColor(0xff585858);
                        } else {
                            String errorMsg = object.optString("errorMsg");
                            DialogUtils.getCommitDialog(mContext, errorMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
    }

    /**
     * Both audit buttons start AuditPostilActivity with the same extras except "flag", which is
     * "Y" for pass and "N" for fail. Both read mData.contractProcess, which is set only after a
     * successful detail response.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_pass_audit:
                Intent passIntent = new Intent(mContext, AuditPostilActivity.class);
                passIntent.putExtra("taskId", mTaskId);
                passIntent.putExtra(Constants.CFCONTRACTID, mCfContractId);
                passIntent.putExtra("processType", mData.contractProcess);
                passIntent.putExtra("flag", "Y");
                passIntent.putExtra("isFalg", mIsFalg);
                startActivityForResult(passIntent, REQUEST_CHECK_CODE);
                break;
            case R.id.bt_fail_audit:
                Intent failIntent = new Intent(mContext, AuditPostilActivity.class);
                failIntent.putExtra("taskId", mTaskId);
                failIntent.putExtra(Constants.CFCONTRACTID, mCfContractId);
                failIntent.putExtra("processType", mData.contractProcess);
                failIntent.putExtra("flag", "N");
                failIntent.putExtra("isFalg", mIsFalg);
                startActivityForResult(failIntent, REQUEST_CHECK_CODE);
                break;
        }
    }

    /**
     * This request code is paired with RESULT_CHECK_CODE in onActivityResult; RESULT_CHECK_CODE is
     * public, so other classes can return it as their result code.
     */
    private static final int REQUEST_CHECK_CODE = 11;
    public static final int RESULT_CHECK_CODE = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen finishes, passing result code 1 to its own caller, only when this request
        // comes back with RESULT_CHECK_CODE. A cancel or any other result keeps the screen open
        // and passes through to the base class.
        if (REQUEST_CHECK_CODE == requestCode && resultCode == RESULT_CHECK_CODE) {
            setResult(1);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
