/*
 * Loads one tenant record from the server by id, flattens it into an ordered label-to-text map,
 * and shows that map as rows in a RecyclerView through PrivateGustAdapter. initData picks the id
 * from the launching Intent and starts the request. The response callback stores the record in
 * mList and mDataBean and builds the rows. Tapping the phone row asks the server for the real
 * number and offers to dial it. The title and bottom buttons open other screens with fields from
 * mDataBean, so every action except back waits until that record has arrived, and onRestart clears
 * the stored data and repeats the whole load.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.PrivateGustAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PrivateGuestDateilsBean;
import com.valmedex.zhengzhou.newversion.interf.OnViewOnClickListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateGuestDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_center;
    private ImageView iv_news;
    private TextView tv_right;
    private Button mBtAlter;//修改私客
    private Button mBtAbout;//约看本单
    private RecyclerView mPrivateGuestInfo;
    /**
     * Sent to the server as "tenantId" and passed on to the record and appointment screens; which
     * Intent extra fills it depends on logId.
     */
    private String tenantInfoId;
    /**
     * Value of the "ids" extra; initData defaults it to an empty string so the equals("1") check
     * cannot throw on a missing extra.
     */
    private String logId;
    /**
     * Successful responses are appended here and setMagageData reads only element 0, so the list
     * must be cleared before a reload or the first record ever loaded would keep being shown.
     */
    private List<PrivateGuestDateilsBean.DataBean> mList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps rows in the order setMagageData inserts them; the phone label goes in
     * second, at index 1, the position the click handler in setListAdapter reacts to.
     */
    private Map<String, String> mPrivateGuestMap = new LinkedHashMap<>();
    /**
     * Stays null until the first successful response; onClick, lookPhone and the row click all
     * read it.
     */
    private PrivateGuestDateilsBean.DataBean mDataBean;
    private List<PrivateGuestDateilsBean.DataBean.LineInfoBean> mLineInfo;
    private String whereFrom;

    /**
     * The left arrow acts as back and the right-hand text opens the appointment record list; both
     * go through onClick.
     */
    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("私客详情");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("约看记录");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mPrivateGuestInfo = (RecyclerView) findViewById(R.id.rv_private_guest_info);
        RecyclerViewUtils.setDirection(mPrivateGuestInfo, mContext);
        mBtAlter = (Button) findViewById(R.id.bt_alter);
        mBtAlter.setOnClickListener(this);
        mBtAbout = (Button) findViewById(R.id.bt_about);
        mBtAbout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_guest_details;
    }

    /**
     * Also called from onRestart, so each return to this screen rereads the extras and fetches the
     * record again.
     */
    @Override
    protected void initData() {


        Intent intent = getIntent();
        logId = intent.getStringExtra("ids");


        if (null == logId) {
            logId = "";
        }
        // Keeps the soft keyboard from opening on its own when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        whereFrom = intent.getStringExtra("whereFrom");




        // The id comes from the "tenantId" extra only when "ids" is exactly "1"; any other value,
        // including a missing one, reads "tenantInfoId".
        if (logId.equals("1")) {
            tenantInfoId = intent.getStringExtra("tenantId");
        } else {
            tenantInfoId = intent.getStringExtra("tenantInfoId");
        }
        getHttpDetails();

    }

    /**
     * Both collections are emptied before initData refetches; without clearing mList,
     * setMagageData would keep rendering the stale first entry after an edit elsewhere.
     */
    @Override
    protected void onRestart() {
        mPrivateGuestMap.clear();
        mList.clear();
        initData();
        super.onRestart();
    }

    /**
     * Posts the shared parameters from HttpHelper.getParamMap plus the tenant id as JSON; the
     * loading indicator is hidden on both the error and the response path.
     */
    private void getHttpDetails() {

        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("tenantId", tenantInfoId);
        String json = JsonUtil.toJsonString(paramMap);
        HttpHelper.postJson("/houseKeeper/tenantManager/v1/getTenantById", json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                Gson gs = new Gson();
                PrivateGuestDateilsBean privateGuestDateilsBean = gs.fromJson(response, PrivateGuestDateilsBean.class);
                // A success flag with null data leaves the screen as it was, while a failed flag
                // only shows the server's errorMsg as a toast.
                if (privateGuestDateilsBean.success == true) {

                    if (null != privateGuestDateilsBean.data) {
                        mList.add(privateGuestDateilsBean.data);
                        setMagageData(mList);
                    }
                } else {
                    ToastUtil.showToast(privateGuestDateilsBean.errorMsg);
                }
            }
        });
    }

    /**
     * Builds one row per label from the first record in the list; most values pass through
     * TextMatterUtils.isTextBar before display.
     */
    private void setMagageData(List<PrivateGuestDateilsBean.DataBean> list) {
        mDataBean = list.get(0);


        mPrivateGuestMap.put("租客姓名", TextMatterUtils.isTextBar(mDataBean.tenantName));

        mPrivateGuestMap.put("电话", TextMatterUtils.isTextBar(mDataBean.tenantPhone));

        mPrivateGuestMap.put("性别", TextMatterUtils.isTextBar(mDataBean.tenantSexName));

        String s1 = "";

        if (!TextUtils.isEmpty(mDataBean.fewRoom)) {
            s1 = mDataBean.fewRoom;
        }

        String s2 = "";

        if (!TextUtils.isEmpty(mDataBean.fewHall)) {
            s2 = mDataBean.fewHall;
        }

        String s3 = "";

        if (!TextUtils.isEmpty(mDataBean.fewKitchen)) {
            s3 = mDataBean.fewKitchen;
        }

        // The room text holds only the room and toilet counts: fewRoom "2" and fewToilet "1" give
        // "2室1卫", and if both are empty it becomes "室卫".
        String s = s1 + "室";

        String s4 = "";
        if (!TextUtils.isEmpty(mDataBean.fewToilet)) {
            s4 = mDataBean.fewToilet;
        }


        String s5 = s + s4 + "卫";

        mPrivateGuestMap.put("预定居室", s5);

        String s6 = TextMatterUtils.isTextBar(mDataBean.startPrice);
        String s7 = TextMatterUtils.isTextBar(mDataBean.endPrice);
        // Minimum and maximum price are joined into one row, for example "1500 至 3000".
        String s8 = s6 + " 至 " + s7;

        mPrivateGuestMap.put("预定价格", s8);

        mPrivateGuestMap.put("租客来源", TextMatterUtils.isTextBar(mDataBean.tenantSourceTypeName));

        mPrivateGuestMap.put("ERP客户编号", TextMatterUtils.isTextBar(mDataBean.erpTenantNo));

        mPrivateGuestMap.put("承租类型", TextMatterUtils.isTextBar(mDataBean.rentTypeName));

        mPrivateGuestMap.put("看房时间", TextMatterUtils.isTextBar(mDataBean.seeHouseExpectedTimeName));

        mPrivateGuestMap.put("意向租期", TextMatterUtils.isTextBar(mDataBean.intentionLeaseTimeName));

        mPrivateGuestMap.put("预计入住时间", TextMatterUtils.isTextBar(mDataBean.checkInExpectedTimeFmt));

        mPrivateGuestMap.put("商圈", TextMatterUtils.isTextBar(mDataBean.businessCircleName));

        mPrivateGuestMap.put("小区", TextMatterUtils.isTextBar(mDataBean.projectName));

        // Only the first subway line is shown: its name, a comma, then its station names joined by
        // commas with no trailing comma, so line "L1" with stations "A" and "B" gives "L1,A,B";
        // with no lines the row is empty.
        StringBuilder builder = new StringBuilder();
        mLineInfo = mDataBean.lineInfo;
        if (null != mLineInfo && mLineInfo.size() > 0) {
            builder.append(TextMatterUtils.isTextBar(mLineInfo.get(0).lineName) + ",");
            List<PrivateGuestDateilsBean.DataBean.LineInfoBean.StationInfoBean> stationInfo = mDataBean.lineInfo.get(0).stationInfo;
            for (int i = 0; i < stationInfo.size(); i++) {
                if (i != (stationInfo.size() - 1)) {
                    builder.append(TextMatterUtils.isTextBar(stationInfo.get(i).stationName) + ",");
                } else {
                    builder.append(TextMatterUtils.isTextBar(stationInfo.get(i).stationName));
                }
            }
            mPrivateGuestMap.put("地铁站点", builder.toString());
        } else {
            mPrivateGuestMap.put("地铁站点", "");
        }


        mPrivateGuestMap.put("租客职业", TextMatterUtils.isTextBar(mDataBean.tenantOccupationName));

        mPrivateGuestMap.put("其他联系方式", TextMatterUtils.isTextBar(mDataBean.backupPhone));

        // The remark goes in without isTextBar, so it is shown exactly as the server sent it, null
        // included.
        mPrivateGuestMap.put("备注", mDataBean.remark);

        setListAdapter(mPrivateGuestMap);
    }

    /**
     * Each call builds a new adapter over the map; the listener gets the clicked position and row
     * value, and only a non-empty value at position 1 triggers the lookup, which uses
     * tenantSecretKey rather than the displayed text.
     */
    private void setListAdapter(Map<String, String> map) {
        PrivateGustAdapter privateGustAdapter = new PrivateGustAdapter(mContext, map);
        mPrivateGuestInfo.setAdapter(privateGustAdapter);
        privateGustAdapter.setOnViewClickListener(new OnViewOnClickListener() {
            @Override
            public void onViewClick(View view, int positon, Object o) {
                String phone = (String) o;
                if (!TextUtils.isEmpty(phone)) {

                    switch (positon) {
                        case 1:
                            BaseActivity.onEvent(mContext, "a_hp_pcs_list_tphone");
                            lookPhone(mDataBean.tenantSecretKey);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts the record id, the secret key and a field tag; a "data" object in the reply supplies
     * the number in "info" and the prompt text in "msg", otherwise "errorMsg" is shown in a
     * single-button dialog.
     */
    private void lookPhone(String secretTenantKey) {
        showLoading();
        HttpHelper.postJson("/houseKeeper/tenantManager/getTenantSecretInfo",
                HttpParams.getSecretInfoTenantParam(mDataBean.id, secretTenantKey, "work_detail_cf_tenantPhone"),
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);
                if (null != object.optJSONObject("data")) {
                    JSONObject dataObject = object.optJSONObject("data");
                    String info = dataObject.optString("info");
                    String msg = dataObject.optString("msg");
                    showAlert(info, msg);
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
     * Confirming dismisses the dialog and then dials the number; cancelling only dismisses it.
     */
    private void showAlert(final String phone, String msg) {
        DialogUtils.getConfirmDialogs(mContext, "确认要拨打该电话 " + phone, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                call(phone);

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void call(String phone) {
        PhoneUtils.call(mContext, phone);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Until the record has loaded, every click except the back arrow is ignored, because the
        // cases below read fields of mDataBean.
        if (null == mDataBean && v.getId() != R.id.iv_human) {
            return;
        }
        switch (v.getId()) {
            // Opens the appointment record list for this tenant, marked as coming from the
            // customer side, with empty house and room ids.
            case R.id.tv_right:
                onEvent(mContext, "a_hp_pcs_list_appmlis");
                intent = new Intent(mContext, AboutRecordActivity.class);
                intent.putExtra("whereFrom", "kehu");
                intent.putExtra("tenantPhone", TextMatterUtils.isTextIsEmpty(mDataBean.tenantPhone));
                intent.putExtra("tenantId", tenantInfoId);
                intent.putExtra("houseId", "");
                intent.putExtra("roomId", "");
                startActivity(intent);
                break;

            case R.id.iv_human:
                finish();
                break;

            // Opens the edit form with the record's order, phone and id; numeric ids are turned
            // into strings by appending "".
            case R.id.bt_alter:
                onEvent(mContext, "a_hp_pcs_list_modify");
                intent = new Intent(PrivateGuestDetailsActivity.this, AddSikeActivity.class);
                intent.putExtra("orderType", TextMatterUtils.isTextIsEmpty(mDataBean.orderType));
                intent.putExtra("mstId", TextMatterUtils.isTextIsEmpty(mDataBean.orderId + ""));
                intent.putExtra("tenantPhone", TextMatterUtils.isTextIsEmpty(mDataBean.tenantPhone));
                intent.putExtra("tenantInfoId", TextMatterUtils.isTextIsEmpty(mDataBean.id + ""));
                intent.putExtra("isHideControl", false);
                intent.putExtra("whereFrom", "sikeList");
                startActivity(intent);
                break;

            // Opens the appointment form for this tenant and then finishes this screen, so going
            // back from that form skips this page.
            case R.id.bt_about:
                onEvent(mContext, "a_hp_pcs_list_appt");
                intent = new Intent(mContext, AddYuekanForSikeActivity.class);
                intent.putExtra("tenantName", TextMatterUtils.isTextIsEmpty(mDataBean.tenantName));
                intent.putExtra("tenantNum", TextMatterUtils.isTextIsEmpty(mDataBean.tenantNum));
                intent.putExtra("tenantId", tenantInfoId);
                intent.putExtra("orderId", TextMatterUtils.isTextIsEmpty(mDataBean.orderId + ""));
                intent.putExtra("orderType", TextMatterUtils.isTextIsEmpty(mDataBean.orderType));
                startActivity(intent);
                finish();
                break;
        }
    }
}
