/*
 * Shows one house listing, public or private, and the actions on it. initData reads the house id,
 * creator id and public flag from the launching Intent, and getHouseDetails posts them to the
 * server. It loads again on every onRestart. A reply that carries data fills mData and the
 * project, owner and estimate fields, then flattens the details into an ordered label-to-value map
 * for a HouseInfoAdapter. Tapping a phone row asks the server for the number and offers to dial
 * it. The entry path runs two server checks in sequence before opening the recommendation input
 * screen, and these later actions read the state left by the last successful load.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.HouseInfoAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.HouseDetailsBean;
import com.valmedex.zhengzhou.newversion.bean.SiPanHouseDetailBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GetAdapterHttpUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源详情（公盘和私盘共用）
 */
public class HouseDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_center;
    private ImageView iv_news;
    private TextView tv_right;
    private RecyclerView mRvHouseInfo;
    /**
     * Listing id from the "houseId" extra; it is sent with every request and passed on to every
     * screen opened from here.
     */
    private String mHouseId;
    /**
     * A LinkedHashMap keeps insertion order, and the adapter receives the rows in that order. The
     * map is reused across reloads, and put on an existing key replaces only the value, so the row
     * order stays the one set by the first load.
     */
    private Map<String, String> mHouseInfoMap = new LinkedHashMap<>();
    private HouseInfoAdapter mHouseInfoAdapter;
    /**
     * Comes from the "recordcreatorid" extra; it goes into the details request and is handed to
     * the edit screen.
     */
    private String mRecordcreatorid;
    /**
     * Defaults to true when the launching Intent has no "isPublic" extra; it selects the
     * "GongPan"/"SiPan" origin for the edit screen.
     */
    private boolean mIsPublic;
    /**
     * Details from the last reply with success and non-null data; it stays null until such a reply
     * arrives, and lookPhone and the edit button read it.
     */
    private HouseDetailsBean.DataBean mData;
    private Button mBtEntry;
    private TextView mTvCount;
    private Button mBtAlter;
    private LinearLayout mLlButton;
    /**
     * Copied from mData on each successful load; the two verification requests and
     * InputRecommendActivity use it.
     */
    private long mProjectInfoId;
    private int mOwnerInfoId;
    /**
     * Compared with "0" when the entry button is clicked, to choose between running the checks and
     * opening the recommendation list directly.
     */
    private String mEstimateFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_house_details;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getHouseDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GetAdapterHttpUtils.sAdminAddress = "";
        GetAdapterHttpUtils.sEquityAddress = "";
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("房源详情");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        mTvCount = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    protected void initView() {
        mRvHouseInfo = (RecyclerView) findViewById(R.id.rv_house_info);
        mBtAlter = (Button) findViewById(R.id.bt_alter);
        mBtAlter.setOnClickListener(this);
        mLlButton = (LinearLayout) findViewById(R.id.ll_button);
        RecyclerViewUtils.setDirection(mRvHouseInfo, mContext);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mHouseId = intent.getStringExtra("houseId");
        mRecordcreatorid = intent.getStringExtra("recordcreatorid");
        mIsPublic = intent.getBooleanExtra("isPublic", true);
        getHouseDetails();
    }

    /**
     * Both callbacks hide the loading indicator first, so it is dismissed whether the request
     * fails or succeeds.
     */
    private void getHouseDetails() {
        showLoading();
        SiPanHouseDetailBean param = new SiPanHouseDetailBean();
        param.setHouseId(mHouseId);
        param.setRecordcreatorid(mRecordcreatorid);
        // Concatenating with "" turns the boolean into the text "true" or "false" for the request
        // body.
        param.setIsPublic("" + mIsPublic);

        HttpHelper.postJson("/houseKeeper/houseManager/getHouseById", JsonUtil.toJsonString(param), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                HouseDetailsBean houseDetailsBean = new Gson().fromJson(response, HouseDetailsBean.class);
                boolean success = houseDetailsBean.success;
                // A reply with success false or no data changes nothing, so the screen keeps
                // whatever an earlier load showed.
                if (success && houseDetailsBean.data != null) {
                    // The button bar is shown and mData replaced only on a reply that carries data,
                    // so later clicks keep the last loaded details.
                    mLlButton.setVisibility(View.VISIBLE);
                    mData = houseDetailsBean.data;
                    setManageData(mData);
                    // These three copies feed the entry-button logic and both verification steps.
                    mProjectInfoId = mData.projectInfoId;
                    mOwnerInfoId = mData.ownerInfoId;
                    mEstimateFlag = mData.estimateFlag;
                    // The badge shows the assessment count when it is not "0": for example, 3
                    // shows "3" and 0 hides the badge.
                    if (!String.valueOf(mData.evaluateAssessNum).equals("0") && !TextUtils.isEmpty(String.valueOf(mData.evaluateAssessNum))) {
                        mTvCount.setVisibility(View.VISIBLE);
                        mTvCount.setText("" + mData.evaluateAssessNum);
                    } else {
                        mTvCount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fills the map in three groups; each group starts with a key that has an empty value. Most
     * listing values are turned into "" when empty or null, but the owner rows are stored exactly
     * as received.
     */
    private void setManageData(HouseDetailsBean.DataBean houseDetailsBean) {
        mHouseInfoMap.put("业主信息", "");
        mHouseInfoMap.put("业主姓名", houseDetailsBean.ownerName);
        mHouseInfoMap.put("移动电话", houseDetailsBean.ownerPhone);
        mHouseInfoMap.put("固定电话", houseDetailsBean.homePhone);
        mHouseInfoMap.put("登记人类型", houseDetailsBean.registrarTypeName);
        mHouseInfoMap.put("代理人姓名", houseDetailsBean.agencyName);
        mHouseInfoMap.put("代理人电话", houseDetailsBean.agencyPhone);

        mHouseInfoMap.put("房源信息", "");
        String houseCode = houseDetailsBean.houseCode;
        mHouseInfoMap.put("房屋编号", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        String propertyAddress = houseDetailsBean.propertyAddress;
        mHouseInfoMap.put("产权地址", TextUtils.isEmpty(propertyAddress) ? "" : propertyAddress);
        String adminAddress = houseDetailsBean.adminAddress;
        mHouseInfoMap.put("行政地址", TextUtils.isEmpty(adminAddress) ? "" : adminAddress);
        String ownershipTypeName = houseDetailsBean.ownershipTypeName;
        mHouseInfoMap.put("产权类型", TextUtils.isEmpty(ownershipTypeName) ? "" : ownershipTypeName);
        // Adding the unit means this string is never empty, so the check below always keeps it:
        // for example, an area of 89.5 gives "89.5㎡".
        String area = houseDetailsBean.area + "㎡";
        mHouseInfoMap.put("建筑面积", TextUtils.isEmpty(area) ? "" : area);
        String houseOrientationName = houseDetailsBean.houseOrientationName;
        mHouseInfoMap.put("朝向", TextUtils.isEmpty(houseOrientationName) ? "" : houseOrientationName);
        // Each part is added only when its count is non-empty. For example, room "3", hall "2",
        // empty kitchen and toilet "1" give "3室2厅1卫"; if all four are empty the result is "".
        String fewRoom = (TextUtils.isEmpty(houseDetailsBean.fewRoom) ? "" : houseDetailsBean.fewRoom + "室")
                + (TextUtils.isEmpty(houseDetailsBean.fewHall) ? "" : houseDetailsBean.fewHall + "厅")
                + (TextUtils.isEmpty(houseDetailsBean.fewKitchen) ? "" : houseDetailsBean.fewKitchen + "厨")
                + (TextUtils.isEmpty(houseDetailsBean.fewToilet) ? "" : houseDetailsBean.fewToilet + "卫");
        mHouseInfoMap.put("居室", TextUtils.isEmpty(fewRoom) ? "" : fewRoom);
        String commissionPrice = houseDetailsBean.commissionPrice;
        mHouseInfoMap.put("预计委托价格", TextUtils.isEmpty(commissionPrice) ? "" : commissionPrice);
        String statusName = houseDetailsBean.statusName;
        mHouseInfoMap.put("房源追踪状态", TextUtils.isEmpty(statusName) ? "" : statusName);
        String houseStatus = houseDetailsBean.houseStatus;
        mHouseInfoMap.put("目前房源状态", TextUtils.isEmpty(houseStatus) ? "" : houseStatus);
        String expEndMonth = houseDetailsBean.expEndMonth;
        mHouseInfoMap.put("预计到期月", TextUtils.isEmpty(expEndMonth) ? "" : expEndMonth);
        String houseCreatorName = houseDetailsBean.houseCreatorName;
        mHouseInfoMap.put("业主来源", TextUtils.isEmpty(houseCreatorName) ? "" : houseCreatorName);

        mHouseInfoMap.put("其他信息", "");
        String houseCertificateType = houseDetailsBean.houseCertificateType;
        mHouseInfoMap.put("房产证明类型", TextUtils.isEmpty(houseCertificateType) ? "" : houseCertificateType);
        String otherCertificateName = houseDetailsBean.otherCertificateName;
        mHouseInfoMap.put("其他证件名称", TextUtils.isEmpty(otherCertificateName) ? "" : otherCertificateName);
        String houseCertificateNO = houseDetailsBean.houseCertificateNO;
        mHouseInfoMap.put("房屋所有权证编号", TextUtils.isEmpty(houseCertificateNO) ? "" : houseCertificateNO);
        String elevatorHouseholds = houseDetailsBean.elevatorHouseholds;
        mHouseInfoMap.put("电梯户数", TextUtils.isEmpty(elevatorHouseholds) ? "" : elevatorHouseholds);
        String elevatorInfo = houseDetailsBean.elevatorInfo;
        mHouseInfoMap.put("电梯数量", TextUtils.isEmpty(elevatorInfo) ? "" : elevatorInfo);
        String structure = houseDetailsBean.structure;
        mHouseInfoMap.put("户型结构", TextUtils.isEmpty(structure) ? "" : structure);
        String totalFloor = houseDetailsBean.totalFloor;
        mHouseInfoMap.put("总楼层", TextUtils.isEmpty(totalFloor) ? "" : totalFloor);
        String heating = houseDetailsBean.heating;
        mHouseInfoMap.put("供暖方式", TextUtils.isEmpty(heating) ? "" : heating);
        String configureId = houseDetailsBean.configureId;
        mHouseInfoMap.put("配置产品", TextUtils.isEmpty(configureId) ? "" : configureId);
        // Built the same way as the room layout above, from the post-configuration counts.
        String newFewRoom = TextUtils.isEmpty(houseDetailsBean.newFewRoom) ? "" : houseDetailsBean.newFewRoom + "室";
        String newFewHall = TextUtils.isEmpty(houseDetailsBean.newFewHall) ? "" : houseDetailsBean.newFewHall + "厅";
        String newFewKitchen = TextUtils.isEmpty(houseDetailsBean.newFewKitchen) ? "" : houseDetailsBean.newFewKitchen + "厨";
        String newFewToilet = TextUtils.isEmpty(houseDetailsBean.newFewToilet) ? "" : houseDetailsBean.newFewToilet + "卫";
        mHouseInfoMap.put("装配后户型", newFewRoom + newFewHall + newFewKitchen + newFewToilet);
        int surveyStatus = houseDetailsBean.surveyStatus;
        // surveyStatus is an int, so its string form is never empty and the raw number is always
        // shown, for example "0".
        mHouseInfoMap.put("房源实勘", !TextUtils.isEmpty("" + surveyStatus) ? "" + surveyStatus : "");
        String pzVersionNo = houseDetailsBean.pzVersionNo;
        mHouseInfoMap.put("配置版本", TextUtils.isEmpty(pzVersionNo) ? "" : pzVersionNo);
        String tabInfo = houseDetailsBean.tabInfo;
        mHouseInfoMap.put("更多信息", TextUtils.isEmpty(tabInfo) ? "" : tabInfo);
        String decorationStatus = houseDetailsBean.decorationStatus;
        mHouseInfoMap.put("装修情况", TextUtils.isEmpty(decorationStatus) ? "" : decorationStatus);
        String indoorsNames = houseDetailsBean.indoorsNames;
        mHouseInfoMap.put("室内设施-家电", TextUtils.isEmpty(indoorsNames) ? "" : indoorsNames);
        String indoorsJJNames = houseDetailsBean.indoorsJJNames;
        mHouseInfoMap.put("室内设施-家具", TextUtils.isEmpty(indoorsJJNames) ? "" : indoorsJJNames);
        String persIntroduction = houseDetailsBean.persIntroduction;
        mHouseInfoMap.put("备注", TextUtils.isEmpty(persIntroduction) ? "" : persIntroduction);
        // Runs on every successful load, so a new adapter replaces the previous one each time.
        setHouseInfo(mHouseInfoMap);
    }

    private void setHouseInfo(Map<String, String> houseInfoMap) {
        // The adapter gets both the display map and the raw mData, so it can show the rows and
        // also read the source fields.
        mHouseInfoAdapter = new HouseInfoAdapter(mContext, houseInfoMap, mData);
        mRvHouseInfo.setAdapter(mHouseInfoAdapter);
        mHouseInfoAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object model) {
                // A tap on the row at position 20 opens the recommendation list with flags set to
                // 1; the entry-button path opens the same screen with flags 0.
                if (position == 20) {
                    Intent intent = new Intent(getApplicationContext(), RecommendListActivity.class);
                    intent.putExtra("houseId", mHouseId);
                    intent.putExtra("isPublic", mIsPublic);
                    intent.setFlags(1);
                    startActivity(intent);
                }
            }
        });
        mHouseInfoAdapter.setOnViewClickListener(new OnViewListener() {
            @Override
            public void onViewClick(View view, int position, Object model) {
                // The event is reported before the value check, so it fires even when the tapped
                // row is empty.
                onEvent(mContext, "a_hp_pubh_list_yzmb");
                // The row's value arrives as model and is cast to String; a tap on an empty value
                // does nothing. If the adapter's positions follow map order, positions 2, 3 and 6
                // are the mobile, landline and agent phone rows.
                if (!TextUtils.isEmpty((String) model)) {
                    //roomOwnerPhone
                    if (position == 2) {
                        // The request sends the Secrecy field from mData, not the displayed text;
                        // all three phone rows pass the same where key.
                        lookPhone(mData.ownerPhoneSecrecy, "work_sf_view_ownerPhoneNo");
                        //roomOwnerTelephone
                    } else if (position == 3) {
                        lookPhone(mData.homePhoneSecrecy, "work_sf_view_ownerPhoneNo");

                        //roomAgentPhone
                    } else if (position == 6) {
                        lookPhone(mData.agencyPhoneSecrecy, "work_sf_view_ownerPhoneNo");
                    }
                }
            }
        });
    }


    /**
     * Posts the listing id, the Secrecy value and the where key. A reply with a "data" object
     * gives the number ("info") and a message ("msg") to the dial confirmation. Any other reply
     * shows its "errorMsg" in a dialog that only closes itself.
     */
    private void lookPhone(String ownerPhoneNo, String where) {
        showLoading();
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", HttpParams.getSecretInfoParam(mData.id + "", ownerPhoneNo,
                where), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                // optJSONObject returns null when "data" is absent or is not an object, and both
                // cases take the error branch.
                if (jsonObject.optJSONObject("data") != null) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    String info = data.optString("info");
                    String msg = data.optString("msg");
                    showAlert(info, msg);
                } else {
                    String errorMsg = jsonObject.optString("errorMsg");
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
     * phone is final so the anonymous confirm listener can use it. Confirming closes the dialog
     * and dials the number; cancelling only closes the dialog.
     */
    private void showAlert(final String phone, String message) {
        DialogUtils.getConfirmDialogs(mContext, "确认要拨打该电话 " + phone, message, new DialogInterface.OnClickListener() {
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
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_entry:
                // When the flag is "0", the two server checks run before the input screen opens;
                // any other value goes straight to the recommendation list with flags 0.
                if (mEstimateFlag.equals("0")) {
                    verify1();
                } else {
                    intent = new Intent(mContext, RecommendListActivity.class);
                    intent.putExtra("houseId", mHouseId);
                    intent.putExtra("isPublic", mIsPublic);
                    intent.setFlags(0);
                    startActivity(intent);
                }
                break;

            case R.id.bt_alter:
                onEvent(mContext, "a_hp_pubh_list_modify");
                intent = new Intent(mContext, AddNewHouseActivity.class);
                intent.putExtra("houseId", mHouseId);
                // The origin tells the edit screen which kind of listing it is editing: "GongPan"
                // for public, "SiPan" for private.
                if (mIsPublic) {
                    intent.putExtra("whereFrom", "GongPan");
                } else {
                    intent.putExtra("whereFrom", "SiPan");
                }
                intent.putExtra("recordcreatorid", mRecordcreatorid);
                intent.putExtra("mstId", mData.mstId);
                intent.putExtra("isPublic", mIsPublic);
                startActivity(intent);
                break;
        }
    }

    /**
     * First step of the entry flow: a region check on the house and project. Only a "success" of
     * "true" moves on to verify2; any other value shows the "error" text as a toast. This step
     * shows no loading indicator, and a network error ends the flow silently.
     */
    private void verify1() {
        Map paramMap = HttpHelper.getParamMap();
        paramMap.put("houseId", mHouseId);
        paramMap.put("projectId", mProjectInfoId + "");

        HttpHelper.postJson("/houseKeeper/houseManager/ajaxCheckRegion", JsonUtil.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // optString turns a JSON boolean into "true" or "false", and a missing key into
                // "", so a missing key counts as failure.
                String success = jsonObject.optString("success");
                String error = jsonObject.optString("error");
                if (success.equals("true")) {
                    verify2();
                } else {
                    ToastUtil.showToast(error);
                }
            }
        });
    }

    /**
     * Second step: an evaluation check on the same house and project. If it passes,
     * InputRecommendActivity opens with the house, project and owner ids and the public flag. If
     * it fails, the server's error text is shown as a toast.
     */
    private void verify2() {
        showLoading();
        Map paramMap = HttpHelper.getParamMap();
        paramMap.put("houseId", mHouseId);
        paramMap.put("projectId", mProjectInfoId + "");

        HttpHelper.postJson("/houseKeeper/houseManager/checkEvaluate", JsonUtil.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.optString("success");
                String error = jsonObject.optString("error");
                if (success.equals("true")) {
                    Intent intent = new Intent(mContext, InputRecommendActivity.class);
                    intent.putExtra("houseId", mHouseId);
                    intent.putExtra("projectInfoId", mProjectInfoId);
                    // mOwnerInfoId is an int and mProjectInfoId a long, so the receiving screen
                    // must read these extras with the matching types.
                    intent.putExtra("ownerInfoId", mOwnerInfoId);
                    intent.putExtra("isPublic", mIsPublic);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(error);
                }
            }
        });
    }
}
