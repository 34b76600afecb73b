/*
 * Android screen for entering a new tenant record or editing an existing one, with the target
 * record and entry mode chosen from Intent extras in onCreate. In edit mode initData fetches the
 * record and handleData fills the form; in demand-order mode the visit plans passed in are listed
 * for completion. One SaveTenantInfoRequest, saveReq, collects the ids chosen in picker dialogs
 * (dictionary values, business circle, project, source, subway lines) as they are picked, while
 * typed text is copied into it only when saving. saveSike runs checkInfo, posts saveReq, then
 * navigates according to the entry mode. The list pickers share one ProgressDialog field, and a
 * project can only be picked after a business circle has set areaId.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.ChooseBCPlaceAdapter;
import com.valmedex.zhengzhou.adapter.ChoosePlaceAdapter;
import com.valmedex.zhengzhou.adapter.KVadapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.AreaBean;
import com.valmedex.zhengzhou.bean.CallSikeInfoDicBean;
import com.valmedex.zhengzhou.customerdevelop.DitieConditionActivity;
import com.valmedex.zhengzhou.customerdevelop.KVbean;
import com.valmedex.zhengzhou.empty.CommunicationActivity;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter2;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter3;
import com.valmedex.zhengzhou.newversion.adapter.PrivateAdapter;
import com.valmedex.zhengzhou.newversion.adapter.PrivateDateilsAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.ClientSourceBean;
import com.valmedex.zhengzhou.newversion.bean.OrderLookBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.app.common.dto.AppBaseRequest;
import org.app.common.dto.AppResult;
import org.app.common.vo.BusinessCircleVO;
import org.app.tenantinfo.vo.GetTenantByIdRequest;
import org.app.tenantinfo.vo.LineInfoVO;
import org.app.tenantinfo.vo.SaveTenantInfoRequest;
import org.app.tenantinfo.vo.StationInfoVO;
import org.app.tenantinfo.vo.TenantInfoVO;
import org.json.JSONException;

/**
 * Implements OnClickListener so that one switch in onClick handles most of the views registered in
 * initView; several EditTexts instead get their own listeners, which only report an event id.
 */
public class AddSikeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;
    private TextView tv_title_middle;
    private TextView rb_rent_total;
    private TextView rb_rent_sub;
    private TextView tv_sexy;//性别
    private TextView tv_fewroom;
    private TextView tv_fewToilet;
    private EditText et_qiwangjiage_1;
    private EditText et_qiwangjiage_2;
    private TextView tv_zukelaiyuan;
    private TextView tv_kanfangshijian;
    private TextView tv_yixiangzuqi;
    private TextView tv_shangquan; //商圈
    private TextView tv_xiaoqu;//小区
    private TextView tv_ditieyanxian;
    private TextView tv_zukezhiye;
    private TextView tv_yuji_time;

    private LinearLayout ll_xuantian;
    private RelativeLayout rl_zhankai;
    private EditText et_name;
    private EditText et_tel;
    private EditText et_other_tel;
    private EditText et_other_request;
    private Button saveSike;
    private Button saveSikeAnd;
    private LinearLayout contactRecord;
    private LinearLayout yuekan_btn;
    private LinearLayout top_layout, mTenantCode;
    private TextView yuekan_record_btn;

    /**
     * Empty until the user taps a rent type or handleData loads one; saveSike then sends it as the
     * rent type, or an empty string if none was chosen.
     */
    private String isZhengzu = "";//rb_rent_total为"1"，rb_rent_sub为"2"

    private TimeSelector timeSelector;
    private ListView lv_list;
    private PrivateDateilsAdapter privateDateilsAdapter;
    private String whereFrom = "";
    private ImageView jtPic;
    private TextView zhankaiTxt;

    private TextView tenant_code;

    /**
     * Read from the "tenantId" extra when logId is "1", and from "tenantInfoId" otherwise; when it
     * is non-empty saveSike sets it as the request id, and the record screens opened from onClick
     * receive it.
     */
    private String tenantInfoId = "";
    /**
     * Visit plans loaded in handleData; they back the PrivateDateilsAdapter shown in lv_list.
     */
    private List<TenantInfoVO.DataBean> datas = new ArrayList<>();
    private List<OrderLookBean.DataBean.VisitPlanListBean> mDatas;//需求单列表页面带过来的约看时间和地点本地集合
    /**
     * Created at the start of initView and kept for the life of the screen; onCreate, handleData
     * and every picker write into this same object, so it must exist before any of them runs.
     */
    private SaveTenantInfoRequest saveReq;
    private String logId = "";
    /**
     * Replaced by whatever the subway picker returns in onActivityResult, and then handed to
     * saveReq.
     */
    private List<LineInfoVO> lineInfoVo = new ArrayList<>();
    private EditText mErpNum;

    private boolean isShow = false;//展开隐藏
    /**
     * Each map holds a single entry from line id to station id. handleData builds the maps from
     * the loaded record, and onClick sends the whole list to DitieConditionActivity.
     */
    private ArrayList<Map<String, String>> lsList = new ArrayList<>();//传递线路和站点

    private String lineName = "";
    /**
     * Working state for the station-text loop in handleData; it is reset for each line so that
     * only a line's first station carries the line-name prefix.
     */
    private boolean isFirstTime = true;
    private String tenantName = "";
    private String tenantNum = "";
    private LinearLayout contact;
    /**
     * One ProgressDialog reused by every list picker; each picker swaps in its own content and
     * item listener, so only one picker can be open at a time.
     */
    private ProgressDialog dialog;
    /**
     * Business circle id kept as text; when it is empty the project picker refuses to open, and it
     * is set from loaded data or from showBCDialog.
     */
    private String areaId = "";
    private String tenantPhone;
    private boolean mIsHomePage;
    private Intent mIntent;
    /**
     * Read from the "isHideControl" extra with a default of false; when true, the screen serves a
     * demand order and a plain save returns a result instead of opening another screen.
     */
    private Boolean mIsHideControl;
    private View mLineBold;
    private String rentName;
    private String phone;
    private String orderType;
    private String mstId;
    private LinearLayout ll_layout1;
    private LinearLayout ll_layout2;
    private XRecyclerView xrv_list1;
    private XRecyclerView xrv_list2;
    private String mClientName1;
    private String mClientName2;
    private ClientAdapter mClientAdapter;
    /**
     * Level-one source types. mData2 and mData3 hold the children of the level-one and level-two
     * items the user last tapped, and are refilled on each tap.
     */
    private ArrayList<ClientSourceBean.DataBean> mData1 = new ArrayList<>();
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> mData2 = new ArrayList<>();
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> mData3 = new ArrayList<>();
    private LinearLayout ll_layout3;
    private XRecyclerView xrv_list3;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private String mClientName3;
    private View v_line1;
    private View v_line2;
    private View v_line3;
    private String loginRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sike);
        // loginRole is stored here but not read anywhere in this class.
        loginRole = SpUtils.getString("loginRole", "");
        mIntent = getIntent();
        // The visit plans handed over by the demand-order screen; they are only read in the
        // xuqiudanXiangqing branch below.
        mDatas = (List<OrderLookBean.DataBean.VisitPlanListBean>) mIntent.getSerializableExtra("mDatas");
        String ids = mIntent.getStringExtra("ids");
        mIsHomePage = mIntent.getBooleanExtra("isHomePage", false);
        // A missing "ids" extra becomes an empty string, so the equals check below cannot throw.
        logId = ids == null ? "" : ids;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        whereFrom = mIntent.getStringExtra("whereFrom");
        mIsHideControl = mIntent.getBooleanExtra("isHideControl", false);
        if (logId.equals("1")) {
            tenantInfoId = mIntent.getStringExtra("tenantId");
        } else {
            tenantInfoId = mIntent.getStringExtra("tenantInfoId");
        }
        // initView has to run before the mode branches, because they change view visibility and
        // write into saveReq, and both are created there.
        initView();

        // Edit mode: no visit-plan list and no save-and-book button, the tenant code row is shown,
        // and the ERP number and source fields are locked; initData then fills the form once the
        // server answers.
        if ("sikeList".equals(whereFrom)) {//来自私客列表，点击列表进入修改详情,取数据进行赋值展示
            tv_title_middle.setText("私客修改");
            lv_list.setVisibility(View.GONE);
            saveSikeAnd.setVisibility(View.GONE);
            mTenantCode.setVisibility(View.VISIBLE);
            mLineBold.setVisibility(View.VISIBLE);
            mErpNum.setFocusable(false);
            tv_zukelaiyuan.setClickable(false);
            orderType = getIntent().getStringExtra("orderType");
            mstId = getIntent().getStringExtra("mstId");
            tenantPhone = getIntent().getStringExtra("tenantPhone");
            // The request is asynchronous, so until the reply reaches handleData the form shows
            // whatever initView set.
            initData();
        } else if ("xuqiudanXiangqing".equals(whereFrom)) {//从需求单详情添加客户跳转过来
            tv_title_middle.setText("私客录入");
            lv_list.setVisibility(View.VISIBLE);
            // With no visit plans the list and divider are hidden and the name and phone fields
            // are cleared, overwriting the prefill that initView read from SpUtils; otherwise a
            // PrivateAdapter shows the plans and is given saveReq.
            if (mIsHideControl) {
                if (mDatas.size() == 0) {
                    mLineBold.setVisibility(View.GONE);
                    lv_list.setVisibility(View.GONE);
                    String rentName = "";
                    String phone = "";
                    et_name.setText(rentName);
                    et_tel.setText(phone);
                } else {
                    PrivateAdapter adapter = new PrivateAdapter(mContext, mDatas,saveReq);
                    lv_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            mstId = getIntent().getStringExtra("mstId");
            orderType = getIntent().getStringExtra("orderType");
            // The order id is parsed to a long only when mstId is non-empty, while the order type
            // is set in every case, even when it is null.
            if (!CommonUtils.isNull(mstId))             saveReq.setOrderId(Long.parseLong(mstId));
            saveReq.setOrderType(orderType);
        }
    }

    /**
     * 获取详情的数据方法
     */
    private void initData() {

        // Builds the lookup request from the device and session values stored in SpUtils plus the
        // current tenant id.
        GetTenantByIdRequest request = new GetTenantByIdRequest();

        request.setDeviceType(SpUtils.getString("deviceType", ""));
        request.setDeviceID(SpUtils.getString("deviceID", ""));
        request.setToken(SpUtils.getString("token", ""));
        request.setVersion(SpUtils.getString("version", ""));
        request.setTenantId(tenantInfoId);

        // onError does nothing, so after a network failure the form simply stays empty.
        HttpHelper.postJson("/houseKeeper/tenantManager/v1/getTenantById", JSON.toJSONString(request), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                Log.e("tag", "获取该私客信息" + response);
                try {
                    Gson gson = new Gson();
                    // A Gson TypeToken is used so the generic AppResult<TenantInfoVO> keeps its
                    // payload type during parsing.
                    AppResult<TenantInfoVO> result = gson.fromJson(response, new TypeToken<AppResult<TenantInfoVO>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // handleData declares ParseException; that, and any runtime failure while
                        // filling the form, is caught below and shown as the generic data-error
                        // toast.
                        handleData(result.getData());
                    } else {
                        showToast(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    showToast("数据错误");
                }
            }

        });

    }

    //    如果是sike过来得修改，获取到数据之后，进行解析并填充tv都不能写错得方法
    protected void handleData(TenantInfoVO data) throws ParseException {

        //获取私客ERP
        tenantName = data.getTenantName();
        // The tenant name and number are also kept in fields; the locals of the same names
        // declared further down shadow them only inside this method.
        tenantNum = data.getTenantNum();
        mErpNum.setText(data.getErpTenantNo());

        // Each loaded visit plan goes both into datas, for display, and into saveReq's own
        // visit-plan list as a SaveTenantInfoRequest.DataBean holding its id, time and place;
        // saveSike validates and sends that second copy.
        List<TenantInfoVO.DataBean> bands = data.getVisitPlan();
        datas.addAll(bands);
        List<SaveTenantInfoRequest.DataBean> dataBean = saveReq.getVisitPlan();
        for (TenantInfoVO.DataBean bean : bands) {
            LogUtil.d("cq", "AddSikeActivity:" + bean.getId() + bean.getMeetingPlace() + bean.getVisitPlanTime());
            dataBean.add(new SaveTenantInfoRequest.DataBean(bean.getId(),bean.getVisitPlanTime(),bean.getMeetingPlace()));
        }
        // The adapter is given both the display list and saveReq, so edits made in the list can
        // reach the request that will be saved.
        privateDateilsAdapter = new PrivateDateilsAdapter(mContext, datas,saveReq);
        lv_list.setAdapter(privateDateilsAdapter);

        //第一部分，tv
        String tenantNum = data.getTenantNum();
        if (CommonUtils.isNull(tenantNum)) {
            tenantNum = "";
        }
        tenant_code.setText(tenantNum);

        String tenantName = data.getTenantName();
        if (CommonUtils.isNull(tenantName)) {
            tenantName = "";
        }
        et_name.setText(tenantName);

        String tenantPhone = data.getTenantPhone();
        if (CommonUtils.isNull(tenantPhone)) {
            tenantPhone = "";
        }
        et_tel.setText(tenantPhone);

        String tenantSexName = data.getTenantSexName();
        if (CommonUtils.isNull(tenantSexName)) {
            tenantSexName = "";
        }
        tv_sexy.setText(tenantSexName);

        String tenantSex = data.getTenantSex();
        if (CommonUtils.isNull(tenantSex)) {
            tenantSex = "";
        }
        saveReq.setTenantSex(tenantSex);


        // A missing room count becomes "0", which checkInfo treats as unselected, so the user must
        // pick a room count before saving.
        String fewRoom = data.getFewRoom();
        if (CommonUtils.isNull(fewRoom)) {
            fewRoom = "0";
        }
        tv_fewroom.setText(fewRoom);

        String fewToilet = data.getFewToilet();
        if (CommonUtils.isNull(fewToilet)) {
            fewToilet = "0";
        }
        tv_fewToilet.setText(fewToilet);

        // The prices are turned into text by string concatenation, so the fields show the numeric
        // values as loaded.
        String minRent = data.getStartPrice() + "";
        if (CommonUtils.isNull(minRent)) {
            minRent = "";
        }
        et_qiwangjiage_1.setText(minRent);

        String maxRent = data.getEndPrice() + "";
        if (CommonUtils.isNull(maxRent)) {
            maxRent = "";
        }
        et_qiwangjiage_2.setText(maxRent);

        String tenantSourceTypeName = data.getTenantSourceTypeName();
        if (CommonUtils.isNull(tenantSourceTypeName)) {
            tenantSourceTypeName = "";
        }
        tv_zukelaiyuan.setText(tenantSourceTypeName);
        String tenantSourceType = data.getTenantSourceType();
        if (CommonUtils.isNull(tenantSourceType)) {
            tenantSourceType = "";
        }
        saveReq.setTenantSourceType(tenantSourceType);

        // Only "1" and "2" are recognised; any other rent type leaves both options unselected and
        // isZhengzu empty.
        if ("1".equals(data.getRentType())) {
            isZhengzu = "1";
            rb_rent_total.setSelected(true);
            rb_rent_sub.setSelected(false);
        } else if ("2".equals(data.getRentType())) {
            isZhengzu = "2";
            rb_rent_total.setSelected(false);
            rb_rent_sub.setSelected(true);
        }

        String seeHouseExpectedTimeName = data.getSeeHouseExpectedTimeName();
        if (CommonUtils.isNull(seeHouseExpectedTimeName)) {
            seeHouseExpectedTimeName = "";
        }
        tv_kanfangshijian.setText(seeHouseExpectedTimeName);
        String seeHouseExpectedTime = data.getSeeHouseExpectedTime();
        if (CommonUtils.isNull(seeHouseExpectedTime)) {
            seeHouseExpectedTime = "";
        }
        saveReq.setSeeHouseExpectedTime(seeHouseExpectedTime);


        String intentionLeaseTimeName = data.getIntentionLeaseTimeName();
        if (CommonUtils.isNull(intentionLeaseTimeName)) {
            intentionLeaseTimeName = "";
        }
        tv_yixiangzuqi.setText(intentionLeaseTimeName);
        String intentionLeaseTime = data.getIntentionLeaseTime();
        if (CommonUtils.isNull(intentionLeaseTime)) {
            intentionLeaseTime = "";
        }
        saveReq.setIntentionLeaseTime(intentionLeaseTime);


        String businessCircleName = data.getBusinessCircleName();
        if (CommonUtils.isNull(businessCircleName)) {
            businessCircleName = "";
        }
        tv_shangquan.setText(businessCircleName);
        // Setting areaId here lets the user open the project picker right away without choosing
        // the business circle again.
        String businessCircleId = data.getBusinessCircleId() + "";
        if (CommonUtils.isNull(businessCircleId)) {
            saveReq.setBusinessCircleId(null);
            areaId = "";
        } else {
            saveReq.setBusinessCircleId(data.getBusinessCircleId());
            areaId = businessCircleId;
        }


        String projectName = data.getProjectName();
        if (CommonUtils.isNull(projectName)) {
            projectName = "";
        }
        tv_xiaoqu.setText(projectName);
        String projectInfoId = data.getProjectInfoId() + "";
        if (CommonUtils.isNull(projectInfoId)) {
            saveReq.setProjectInfoId(null);
        } else {
            saveReq.setProjectInfoId(data.getProjectInfoId());
        }

        // The expected check-in time is copied into saveReq only when present; either way saveSike
        // later overwrites it with the text shown in tv_yuji_time.
        if (CommonUtils.isNull(data.getCheckInExpectedTimeFmt())) {
            tv_yuji_time.setText("");
        } else {
            tv_yuji_time.setText(data.getCheckInExpectedTimeFmt());
            saveReq.setCheckInExpectedTime(data.getCheckInExpectedTimeFmt());
        }

        String backupPhone = data.getBackupPhone();
        if (CommonUtils.isNull(backupPhone)) {
            backupPhone = "";
        }
        et_other_tel.setText(backupPhone);

        String tenantOccupationName = data.getTenantOccupationName();
        if (CommonUtils.isNull(tenantOccupationName)) {
            tenantOccupationName = "";
        }
        tv_zukezhiye.setText(tenantOccupationName);
        String tenantOccupation = data.getTenantOccupation();
        if (CommonUtils.isNull(tenantOccupation)) {
            tenantOccupation = "";
        }
        saveReq.setTenantOccupation(tenantOccupation);

        String remark = data.getRemark();
        if (CommonUtils.isNull(remark)) {
            remark = "";
        }
        et_other_request.setText(remark);

        // The loaded line list becomes saveReq's line info, or a fresh empty list when the record
        // has none.
        saveReq.setLineInfo(data.getLineInfo().size() > 0 ? data.getLineInfo() : new ArrayList<LineInfoVO>());

        // Builds the subway text. For line A with stations s1 and s2 and line B with s3, the loop
        // gives "A:s1,s2;B:s3;", and the substring then drops the final semicolon to leave
        // "A:s1,s2;B:s3". Each station also adds one map from line id to station id to lsList.
        if (data.getLineInfo().size() > 0) {
            String stationNames = "";
            for (LineInfoVO lineInfoVO : data.getLineInfo()) {
                lineName = lineInfoVO.getLineName() + ":";
                isFirstTime = true;
                for (int i = 0; i < lineInfoVO.getStationInfo().size(); i++) {
                    if (!isFirstTime) {
                        lineName = "";
                    }
                    isFirstTime = false;
                    if ((i + 1) == lineInfoVO.getStationInfo().size()) {
                        stationNames += lineName + lineInfoVO.getStationInfo().get(i).getStationName() + ";";
                    } else {
                        stationNames += lineName + lineInfoVO.getStationInfo().get(i).getStationName() + ",";
                    }

                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put(lineInfoVO.getId(), lineInfoVO.getStationInfo().get(i).getId());
                    lsList.add(stringMap);
                }
            }
            tv_ditieyanxian.setText(stationNames.substring(0, stationNames.lastIndexOf(";")));
        } else {
            tv_ditieyanxian.setText("");
        }

    }

    private void initView() {
        // saveReq is created before anything else because every later step and every picker writes
        // into it.
        saveReq = new SaveTenantInfoRequest();
        mTenantCode = (LinearLayout) findViewById(R.id.ll_tenant_code);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        iv_title_left.setOnClickListener(this);

        TextView tv_attention  = (TextView) findViewById(R.id.tv_attention);

        // Builds the hint text with Html.fromHtml so the asterisk that marks required fields is
        // drawn in red.
        tv_attention.setText(Html.fromHtml("“" + "<font color='#FF0000'>*</font>" + "”" + " 为必填项"));

        jtPic = (ImageView) findViewById(R.id.jtPic);

        tenant_code = (TextView) findViewById(R.id.tenant_code);
        zhankaiTxt = (TextView) findViewById(R.id.zhankaiTxt);

        tv_sexy = (TextView) findViewById(R.id.tv_sexy);//性别
        tv_sexy.setFocusable(true);
        tv_fewroom = (TextView) findViewById(R.id.tv_fewroom);
        tv_fewToilet = (TextView) findViewById(R.id.tv_fewToilet);
        et_qiwangjiage_1 = (EditText) findViewById(R.id.et_qiwangjiage_1);
        // This listener only reports an event id through BaseActivity.onEvent; typing into the
        // field works as usual.
        et_qiwangjiage_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tprice");

            }
        });
        et_qiwangjiage_2 = (EditText) findViewById(R.id.et_qiwangjiage_2);
        et_qiwangjiage_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tprice");

            }
        });
        tv_zukelaiyuan = (TextView) findViewById(R.id.tv_zukelaiyuan);
        tv_kanfangshijian = (TextView) findViewById(R.id.tv_kanfangshijian);
        tv_yixiangzuqi = (TextView) findViewById(R.id.tv_yixiangzuqi);
        tv_shangquan = (TextView) findViewById(R.id.tv_shangquan); //商圈
        tv_xiaoqu = (TextView) findViewById(R.id.tv_xiaoqu);//小区
        tv_ditieyanxian = (TextView) findViewById(R.id.tv_ditieyanxian);
        tv_zukezhiye = (TextView) findViewById(R.id.tv_zukezhiye);
        rb_rent_total = (TextView) findViewById(R.id.rb_rent_total);
        rb_rent_sub = (TextView) findViewById(R.id.rb_rent_sub);
        tv_yuji_time = (TextView) findViewById(R.id.tv_yuji_time);

        ll_xuantian = (LinearLayout) findViewById(R.id.ll_xuantian);
        rl_zhankai = (RelativeLayout) findViewById(R.id.rl_zhankai);
        // Tapping the row toggles the optional-fields block ll_xuantian; see the rl_zhankai case
        // in onClick.
        rl_zhankai.setOnClickListener(this);

        tv_yuji_time.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tname");

            }
        });
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tphone");

            }
        });
        et_other_tel = (EditText) findViewById(R.id.et_other_tel);
        et_other_request = (EditText) findViewById(R.id.et_other_request);
        saveSike = (Button) findViewById(R.id.saveSike);
        saveSike.setOnClickListener(this);
        saveSikeAnd = (Button) findViewById(R.id.saveSikeAnd);
        saveSikeAnd.setOnClickListener(this);
        contactRecord = (LinearLayout) findViewById(R.id.contactRecord);
        yuekan_record_btn = (TextView) findViewById(R.id.yuekan_record_btn);
        yuekan_record_btn.setOnClickListener(this);
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        rb_rent_total.setOnClickListener(this);
        rb_rent_sub.setOnClickListener(this);
        tv_sexy.setOnClickListener(this);
        tv_fewroom.setOnClickListener(this);
        tv_fewToilet.setOnClickListener(this);
        tv_zukelaiyuan.setOnClickListener(this);
        tv_kanfangshijian.setOnClickListener(this);
        tv_yixiangzuqi.setOnClickListener(this);
        tv_shangquan.setOnClickListener(this);
        tv_xiaoqu.setOnClickListener(this);
        tv_ditieyanxian.setOnClickListener(this);
        tv_zukezhiye.setOnClickListener(this);


        // lv_list's visibility also decides whether saveSike checks the visit plans, so the
        // visibility set below affects validation as well as layout.
        lv_list = (ListView) findViewById(R.id.lv_list);
        mLineBold = findViewById(R.id.v_line_bold);
        mErpNum = (EditText) findViewById(R.id.et_erp_num);
        mErpNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tERPid");

            }
        });


        // Demand-order mode. The visit plan list is shown, "save and book" is hidden, and name and
        // phone are prefilled from SpUtils under "rentName" and "phone".
        if (mIsHideControl) {//是需求单详情列表进来的
            lv_list.setVisibility(View.VISIBLE);
            saveSikeAnd.setVisibility(View.GONE);
            mLineBold.setVisibility(View.VISIBLE);
            rentName = SpUtils.getString("rentName", "");
            phone = SpUtils.getString("phone", "");
        } else {
            mLineBold.setVisibility(View.GONE);
            lv_list.setVisibility(View.GONE);
            saveSikeAnd.setVisibility(View.VISIBLE);
        }
        // rentName and phone are only read from SpUtils in demand-order mode, and
        // CommonUtils.isNull decides the empty-text fallback in the other case.
        et_name.setText(CommonUtils.isNull(rentName) ? "" : rentName);
        et_tel.setText(CommonUtils.isNull(phone) ? "" : phone);
    }

    @Override
    protected void addToList() {

    }

    @Override
    public void onClick(View v) {
        // One dispatcher for every view that registered this activity as its click listener; a tap
        // on an id with no case does nothing.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_zhankai:
                //收起/展开

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tmore");

                // isShow tracks the current state, so each tap flips the block's visibility, the
                // arrow image and the label text together.
                if (!isShow) {
                    //展开
                    ll_xuantian.setVisibility(View.VISIBLE);
                    jtPic.setImageResource(R.mipmap.btn_fold);
                    zhankaiTxt.setText("收起选填项");
                    isShow = true;
                } else {
                    //收起
                    ll_xuantian.setVisibility(View.GONE);
                    jtPic.setImageResource(R.mipmap.btn_unfold);
                    zhankaiTxt.setText("展开选填项");
                    isShow = false;
                }
                break;
            case R.id.rb_rent_total:
                //整租
                isZhengzu = "1";
                rb_rent_total.setSelected(true);
                rb_rent_sub.setSelected(false);
                break;
            case R.id.rb_rent_sub:
                isZhengzu = "2";
                rb_rent_total.setSelected(false);
                rb_rent_sub.setSelected(true);
                break;
            case R.id.tv_yuji_time:
                //预计入住时间
                setTime();
                timeSelector.show();
                break;
            case R.id.tv_ditieyanxian://地铁沿线
                //跳至线路站点
                Intent intent = new Intent(mContext, DitieConditionActivity.class);
                // Request code 666; the chosen stations come back through onActivityResult, which
                // in fact does not check the request code.
                intent.putExtra("lsList", lsList);
                startActivityForResult(intent, 666);
                break;
            case R.id.tv_xiaoqu://小区选择
                // A project belongs to a business circle, so the picker stays closed until areaId
                // is set by loaded data or by showBCDialog.
                if (CommonUtils.isNull(areaId)) {
                    showToast("请先选择商圈");
                    return;
                }
                getXiqouInfo();
                break;
            case R.id.saveSike://保存私客
                //保存私客按钮

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tsave");

                // false means save and then return or close; the saveSikeAnd case passes true to
                // open the booking screen after a successful save.
                saveSike(false);
                break;
            case R.id.saveSikeAnd://保存并约看私客
                //保存私客并约看按钮


                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tsappt");

                saveSike(true);
                break;
            case R.id.yuekan_record_btn://约看记录按钮
                //跳至约看记录界面

                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_apptlist");
                // Opens the booking-record list for this tenant, passing the phone and id together
                // with empty house and room ids.
                Intent tIntent = new Intent(mContext, AboutRecordActivity.class);
                tIntent.putExtra("whereFrom", "kehu");
                tIntent.putExtra("tenantPhone", tenantPhone);
                tIntent.putExtra("tenantId",  tenantInfoId);
                tIntent.putExtra("houseId", "");
                tIntent.putExtra("roomId", "");
                startActivity(tIntent);
                break;
            case R.id.contactRecord:
                //联系记录  （跟进记录）
                Intent intent1 = new Intent(mContext, CommunicationActivity.class);
                intent1.putExtra("tenantPhone", tenantPhone);
                intent1.putExtra("tenantId", tenantInfoId);
                intent1.putExtra("resultType", "ke");
                startActivity(intent1);
                break;
            case R.id.tv_shangquan://商圈选择
                // The request is asynchronous, but the project text and id are cleared at once,
                // since a previously chosen project may not belong to the circle about to be
                // picked.
                getAreaInfo();
                tv_xiaoqu.setText("");
                saveReq.setProjectInfoId(null);
                break;
            case R.id.tv_sexy://性别选择
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tsex");
                // Each dictionary picker passes its parent dictionary id, the TextView that should
                // show the choice, and a kind number that handleResult maps to a saveReq setter;
                // kind 1 is sex.
                getDicInfo("1010001", tv_sexy, 1);
                break;
            case R.id.tv_fewroom://卧室选择
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_troom");
                AreaBean areaBeanForFew = new AreaBean();
                // The room picker passes 1 and 9 to getDataForFew, while the bathroom picker below
                // passes 0 and 9; only the label text is set, and saveSike reads it back.
                List<AreaBean.AreaData> data = areaBeanForFew.getDataForFew(1, 9);
                alertChooseDiagForFew(data, tv_fewroom);
                break;
            case R.id.tv_fewToilet://卫生间数选择
                // Bathrooms report the same event id as rooms.
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_troom");
                AreaBean areaBeanForFewToilet = new AreaBean();
                List<AreaBean.AreaData> dataToilet = areaBeanForFewToilet.getDataForFew(0, 9);
                alertChooseDiagForFew(dataToilet, tv_fewToilet);
                break;
            case R.id.tv_zukelaiyuan://客源类型选择
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext, "a_hp_appt_tsource");
                // The source is chosen from a three-level tree in its own dialog rather than from
                // a flat dictionary list.
                getClientSource();
                break;
            case R.id.tv_kanfangshijian://看房时间选择
                getDicInfo("100020064", tv_kanfangshijian, 3);
                break;
            case R.id.tv_yixiangzuqi://客户期望租期选择
                getDicInfo("100020065", tv_yixiangzuqi, 4);
                break;
            case R.id.tv_zukezhiye://客户职业选择
                getDicInfo("10136", tv_zukezhiye, 5);
                break;
        }
    }

    private void getClientSource() {

        // A fresh non-cancelable dialog is built on each call; it closes only through the
        // iv_hidden button or when a level-three item is picked.
        final MyDialog dialog = new MyDialog(this);
        dialog.setContentView(R.layout.pop_client_source);
        dialog.setCancelable(false);
        // The tab and list views are stored in fields so that the nested listeners and adapter
        // callbacks below can reach them.
        ll_layout1 = (LinearLayout) dialog.findViewById(R.id.ll_layout1);
        ImageView iv_hidden = (ImageView) dialog.findViewById(R.id.iv_hidden);
        iv_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the first tab goes back to level one: its list is shown, the second tab's text
        // is reset, and the deeper tabs and lists are hidden.
        ll_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrv_list1.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.VISIBLE);
                v_line1.setBackgroundColor(0xFF601986);
                tv_text2.setText("请选择");
                tv_text1.setTextColor(0xFF601986);
                xrv_list2.setVisibility(View.GONE);
                xrv_list3.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.GONE);
                ll_layout3.setVisibility(View.GONE);
            }
        });
        // Tapping the second tab goes back to level two and hides the third tab and its list.
        ll_layout2 = (LinearLayout) dialog.findViewById(R.id.ll_layout2);
        ll_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrv_list1.setVisibility(View.GONE);
                xrv_list2.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.INVISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                v_line2.setBackgroundColor(0xFF601986);
                tv_text3.setText("请选择");
                tv_text2.setTextColor(0xFF601986);
                xrv_list3.setVisibility(View.GONE);
                ll_layout3.setVisibility(View.GONE);
            }
        });
        // Tapping the third tab shows the level-three list again, for example after going back to
        // an earlier tab.
        ll_layout3 = (LinearLayout) dialog.findViewById(R.id.ll_layout3);
        ll_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_line2.setVisibility(View.INVISIBLE);
                xrv_list1.setVisibility(View.GONE);
                xrv_list2.setVisibility(View.GONE);
                xrv_list3.setVisibility(View.VISIBLE);
            }
        });
        tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) dialog.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) dialog.findViewById(R.id.tv_text3);
        v_line1 = dialog.findViewById(R.id.v_line1);
        v_line2 = dialog.findViewById(R.id.v_line2);
        v_line3 = dialog.findViewById(R.id.v_line3);
        xrv_list1 = (XRecyclerView) dialog.findViewById(R.id.xrv_list1);
        xrv_list2 = (XRecyclerView) dialog.findViewById(R.id.xrv_list2);
        xrv_list3 = (XRecyclerView) dialog.findViewById(R.id.xrv_list3);
        // Only the first list gets a layout manager here; the deeper lists get theirs from
        // getXrv_ListData2 and getXrv_ListData3 when they are filled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_list1.setLayoutManager(linearLayoutManager);
        xrv_list1.setPullRefreshEnabled(false);
        xrv_list2.setPullRefreshEnabled(false);
        xrv_list3.setPullRefreshEnabled(false);
        mClientAdapter = new ClientAdapter(this);
        RobRequestBean basePageRequest = new RobRequestBean();
        // The adapter is attached straight after this call while mData1 is still empty; the reply
        // fills mData1 and notifies the adapter, which then shows the level-one items.
        HttpHelper.postJson("/work/tenantManager/v1/getTenantSource", JSON.toJSONString(basePageRequest), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // mData1 is a field shared by every opening of the dialog, so it is cleared first
                // to avoid repeating items when the dialog is opened again.
                mData1.clear();
                Gson gson = new Gson();
                ClientSourceBean resultsBean = gson.fromJson(response, ClientSourceBean.class);
                // A null body or null data leaves the list empty instead of failing.
                List<ClientSourceBean.DataBean> data = resultsBean == null ? null : resultsBean.getData();
                if (data != null) {
                    mData1.addAll(data);
                }
                mClientAdapter.notifyDataSetChanged();
                Log.e("mData1=", mData1.toString());
            }
        });
        mClientAdapter.setmList(mData1);
        xrv_list1.setAdapter(mClientAdapter);
        // A level-one tap clears and refills mData2 with that item's children, marks the second
        // tab as active, and switches to the level-two list.
        mClientAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                mData2.clear();
                ll_layout2.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.INVISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                v_line2.setBackgroundColor(0xFF601986);
                tv_text2.setTextColor(0xFF601986);
                tv_text1.setTextColor(0xFF787878);
                ClientSourceBean.DataBean bean = (ClientSourceBean.DataBean) object;
                mClientName1 = bean.getDictTypeName();
                tv_text1.setText(mClientName1);
                List<ClientSourceBean.DataBean.GetTenantSourceBeanX> getTenantSource = bean.getGetTenantSource();
                mData2.addAll(getTenantSource);
                ClientAdapter2 adapter2 = getXrv_ListData2(xrv_list1, xrv_list2, mData2);
                // The level-two listener is attached to the adapter that getXrv_ListData2 just
                // created, because a new adapter is made on every level-one tap.
                adapter2.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object object) {
                        mData3.clear();
                        ll_layout3.setVisibility(View.VISIBLE);
                        v_line2.setVisibility(View.INVISIBLE);
                        v_line3.setBackgroundColor(0xFF601986);
                        tv_text3.setTextColor(0xFF601986);
                        tv_text2.setTextColor(0xFF787878);
                        tv_text3.setText("请选择");
                        ClientSourceBean.DataBean.GetTenantSourceBeanX bean1 = (ClientSourceBean.DataBean.GetTenantSourceBeanX) object;
                        mClientName2 = bean1.getDictTypeName();
                        tv_text2.setText(mClientName2);
                        List<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> getTenantSource = bean1.getGetTenantSource();
                        mData3.addAll(getTenantSource);
                        ClientAdapter3 adapter3 = getXrv_ListData3(xrv_list2, xrv_list3, mData3);
                        // The final pick shows the three level names joined with dashes, for
                        // example "A-B-C", but saves only the id of the level-three item as the
                        // source type.
                        adapter3.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, Object object) {
                                ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean bean2 = (ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean) object;
                                mClientName3 = bean2.getDictTypeName();
                                tv_text3.setText(mClientName3);
                                tv_zukelaiyuan.setText(mClientName1 + "-" + mClientName2 + "-" + mClientName3);
                                saveReq.setTenantSourceType(bean2.getId());
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Hides the previous level's list, shows the next one, and binds a new ClientAdapter3 over the
     * shared list; the adapter is returned so the caller can attach the click listener.
     */
    private ClientAdapter3 getXrv_ListData3(XRecyclerView xRv_list_call,
                                            XRecyclerView xRv_list_property, ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> mData3) {
        xRv_list_call.setVisibility(View.GONE);
        xRv_list_property.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRv_list_property.setLayoutManager(linearLayoutManager);
        ClientAdapter3 mClientAdapter = new ClientAdapter3(getApplicationContext());
        mClientAdapter.setmList(mData3);
        xRv_list_property.setAdapter(mClientAdapter);
        return mClientAdapter;
    }

    /**
     * Same pattern for level two: hide level one, show level two, and bind a new ClientAdapter2
     * over mData2.
     */
    private ClientAdapter2 getXrv_ListData2(XRecyclerView xRv_list_call,
                                            XRecyclerView xRv_list_property, ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> mData2) {
        xRv_list_call.setVisibility(View.GONE);
        xRv_list_property.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRv_list_property.setLayoutManager(linearLayoutManager);
        ClientAdapter2 mClientAdapter = new ClientAdapter2(getApplicationContext());
        mClientAdapter.setmList(mData2);
        xRv_list_property.setAdapter(mClientAdapter);
        return mClientAdapter;
    }

    //设置预计入住时间
    private void setTime() {
        // The current time, formatted as "yyyy-MM-dd HH:mm", becomes the earliest selectable time;
        // the latest is the fixed value passed below.
        long tttmp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = sdf.format(new Date(tttmp));

        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the first ten characters, the date part, so the field shows a date
                // without the time; saveSike sends this text as the expected check-in time.
                String xSTime = time.substring(0, 10);
                tv_yuji_time.setText(xSTime);
            }
        }, nowDate, "2050-12-31 00:00");
    }

    //保存私客
    private void saveSike(boolean isTurn) {

        // Nothing is sent unless every required form field passes checkInfo.
        if (!checkInfo()) {
            return;
        }

        // Visit plans are checked only while their list is visible; each one needs both a time and
        // a meeting place, and the first incomplete plan stops the save.
        if (lv_list.getVisibility() == View.VISIBLE) {
            if (saveReq.getVisitPlan() != null) {
                if (saveReq.getVisitPlan().size() > 0) {
                    List<SaveTenantInfoRequest.DataBean> visitPlan = saveReq.getVisitPlan();
                    for (int i = 0; i < visitPlan.size(); i++) {
                        if (TextUtils.isEmpty(visitPlan.get(i).getVisitPlanTime()) || TextUtils.isEmpty(visitPlan.get(i).getMeetingPlace())) {
                            ToastUtil.showToast("约看时间或约看地点为必填项!");
                            return;
                        }
                    }
                }
            }
        }

        // Device and session values are refreshed from SpUtils on each save.
        saveReq.setDeviceType(SpUtils.getString("deviceType", ""));
        saveReq.setDeviceID(SpUtils.getString("deviceID", ""));
        saveReq.setToken(SpUtils.getString("token", ""));
        saveReq.setVersion(SpUtils.getString("version", ""));
        //进行参数封装，发起网络请求保存私客

        if (!CommonUtils.isNull(tenantInfoId)) saveReq.setId(Long.parseLong(tenantInfoId));
        // The typed and displayed values are copied into saveReq only now, while the picker ids
        // were stored when they were chosen; a repeated save overwrites the same fields.
        saveReq.setTenantName(et_name.getText().toString());
        saveReq.setTenantPhone(et_tel.getText().toString());
        saveReq.setFewRoom(tv_fewroom.getText() + "");
        saveReq.setFewToilet(tv_fewToilet.getText() + "");
        // checkInfo has already parsed both prices as numbers, so these texts are non-empty
        // numbers when they reach BigDecimal.
        saveReq.setStartPrice(new BigDecimal(et_qiwangjiage_1.getText() + ""));
        saveReq.setEndPrice(new BigDecimal(et_qiwangjiage_2.getText() + ""));
        // An unset rent type is sent as an empty string rather than null.
        saveReq.setRentType(CommonUtils.isNull(isZhengzu) ? "" : isZhengzu);
        saveReq.setBackupPhone(et_other_tel.getText() + "");
        saveReq.setRemark(et_other_request.getText() + "");
        saveReq.setCheckInExpectedTime(tv_yuji_time.getText().toString().trim());

        // fastjson serialises the whole request, including the line info and visit plans collected
        // earlier.
        String requestBody = JSONObject.toJSONString(saveReq);
        //发请求
        showLoading("保存中...");
        // The loading indicator is dismissed in both callbacks, so it closes on network failure as
        // well as on a reply.
        HttpHelper.postJson("/houseKeeper/tenantManager/v1/saveTenantInfo", requestBody, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtil.showToast("亲,网络有问题,请检查网络!");
            }

            @Override
            public void onResponse(String response, int id) throws com.alibaba.fastjson.JSONException {
                dismissLoading();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // optString turns a JSON boolean true into the text "true", so the comparison
                    // works whether the server sends a boolean or a string.
                    if (jsonObject.optString("success").equals("true")) {
                        org.json.JSONObject data = jsonObject.optJSONObject("data");
                        String tenantCode = data.optString("tenantCode");
                        String tenantId = data.optString("tenantId");
                        // After save-and-book, the new tenant's code and id, the typed name and
                        // the order context go to AddYuekanForSikeActivity, and this screen
                        // closes.
                        if (isTurn) {
                            //保存并约看
                            ToastUtil.showToast("保存成功,跳转约看页面!");
                            Intent intent1 = new Intent(mContext, AddYuekanForSikeActivity.class);
                            intent1.putExtra("tenantName", et_name.getText().toString().trim());
                            intent1.putExtra("tenantNum", tenantCode);
                            intent1.putExtra("tenantId", tenantId);
                            intent1.putExtra("orderId", mstId);
                            intent1.putExtra("orderType", orderType);
                            intent1.putExtra("isHomePage", mIsHomePage);
                            startActivity(intent1);
                            finish();
                        } else {
                            ToastUtil.showToast("保存成功!");
                            // After a plain save, demand-order mode returns ORDERLOOK_RESULT with
                            // the starting Intent, home-page mode opens PrivateGuestActivity, and
                            // in every case this screen closes.
                            if (mIsHideControl){
                                setResult(Constants.ORDERLOOK_RESULT,mIntent);
                                finish();
                            }else if (mIsHomePage){
                                startActivity(new Intent(mContext,PrivateGuestActivity.class));
                                finish();
                            }else {
                                finish();
                            }

                        }
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("数据错误");
                }

            }
        });

    }

    //    在保存请求之前的界面信息是否填写正确的校验方法
    private boolean checkInfo() {

        // The checks run in a fixed order and stop at the first failure, so only one toast
        // appears: name, phone, sex, phone format, room count, both prices, price order, then
        // source.
        String sikeNamee = et_name.getText() + "";
        if (CommonUtils.isNull(sikeNamee)) {
            showToast("请填写租客姓名！");
            return false;
        }

        String sikePhonee = et_tel.getText() + "";
        if (CommonUtils.isNull(sikePhonee)) {
            showToast("请填写租客电话！");
            return false;
        }

        String sikeSexx = tv_sexy.getText() + "";
        if (CommonUtils.isNull(sikeSexx)) {
            showToast("请选择租客性别！");
            return false;
        }
        //手机号格式判断
        if (!CommonUtils.isPhone(et_tel.getText() + "")) {
            showToast("租客电话号码格式不正确！");
            return false;
        }


        // A room count of "0" counts as unselected, which matches the default handleData uses when
        // the loaded value is missing.
        if (CommonUtils.isNull(tv_fewroom.getText().toString().trim()) || "0".equals(tv_fewroom.getText().toString().trim())) {
            showToast("请选择预定居室!");
            return false;
        }

        String fromPrice = et_qiwangjiage_1.getText().toString().trim();
        if (CommonUtils.isNull(fromPrice)) {
            showToast("请填写预定价格！");
            return false;
        }
        String toPrice = et_qiwangjiage_2.getText().toString().trim();
        if (CommonUtils.isNull(toPrice)) {
            showToast("请填写预定价格！");
            return false;
        }
        // Compares the prices as BigDecimal values: a minimum of 3000 with a maximum of 2500 is
        // rejected, while equal values pass.
        if (new BigDecimal(fromPrice).compareTo(new BigDecimal(toPrice)) > 0) {
            showToast("最低预定价格不能高于最高预定价格！");
            return false;
        }

        String sikeSourcee = tv_zukelaiyuan.getText() + "";
        if (CommonUtils.isNull(sikeSourcee)) {
            showToast("请选择租客来源！");
            return false;
        }


        // Every other field is optional and is not checked here.
        return true;
    }

    /*
    * 选择卧室/卫生间数
    * */
    protected void alertChooseDiagForFew(List<AreaBean.AreaData> data, TextView tv) {
        // The shared dialog is shown before setContentView so that the list layout replaces the
        // progress content the dialog installs on first show.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();

        dialog.setContentView(R.layout.items_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChoosePlaceAdapter adapter = new ChoosePlaceAdapter(this, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the label changes; saveSike later reads the count back from this text.
                tv.setText(data.get(position).name);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /* 点击跳转到地铁线路站点条件页面跳回来后进行展示
        不能写错的回接方法
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 10102 from any screen started from here closes this screen as well.
        if (resultCode == 10102) {
            finish();
            return;
        }

        // Any returned data is treated as a subway-picker result, whatever the request code.
        if (data != null) {
            String whereFrom = data.getStringExtra("whereFrom");
            //获取选择的线路+站点
            String stationName = data.getStringExtra("selectStationName");
            //设置地铁沿线内容
            if (!TextUtils.isEmpty(stationName)) {
                // The text is updated only when the "whereFrom" extra is present, and it is cut at
                // the last comma to drop the trailing separator, so "A,B," becomes "A,B".
                if (!CommonUtils.isNull(whereFrom)) {
                    tv_ditieyanxian.setText(stationName.substring(0, stationName.lastIndexOf(",")));
                }
            } else {
                tv_ditieyanxian.setText("");
            }
            //封装参数
            lineInfoVo = (List<LineInfoVO>) data.getSerializableExtra("lineInfo");
            saveReq.setLineInfo(lineInfoVo);
        }
    }

    /**
     * Loads the business circles with the stored device and session values and opens the picker on
     * success.
     */
    private void getAreaInfo() {
        //封装
        AppBaseRequest appBaseRequest = new AppBaseRequest();
        appBaseRequest.setDeviceType(SpUtils.getString("deviceType", ""));
        appBaseRequest.setDeviceID(SpUtils.getString("deviceID", ""));
        appBaseRequest.setToken(SpUtils.getString("token", ""));
        appBaseRequest.setVersion(SpUtils.getString("version", ""));

        HttpHelper.postJson("/common/businessCircle/getBusinessCircleForHousekeeper", JSON.toJSONString(appBaseRequest), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                AppResult<List<BusinessCircleVO>> result = null;
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(response, new TypeToken<AppResult<List<BusinessCircleVO>>>() {
                    }.getType());
                    // Any parse failure is only logged, and no dialog or toast appears.
                    if (result.isSuccess()) {
                        //商圈展示
                        showBCDialog(result.getData());
                    } else {
                        ToastUtil.showToast(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param data 商圈展示
     */
    private void showBCDialog(final List<BusinessCircleVO> data) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();

        dialog.setContentView(R.layout.items_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChooseBCPlaceAdapter adapter = new ChooseBCPlaceAdapter(this, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a circle stores its id both as text in areaId, which the project check
                // reads, and parsed to a long in saveReq.
                tv_shangquan.setText(data.get(position).getBuscirName());
                areaId = data.get(position).getId();
                saveReq.setBusinessCircleId(Long.parseLong(areaId));

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /*
    * 选择小区
    * */
    protected void alertChooseDiaglo(List<AreaBean.AreaData> data, TextView tv, int kind) {
        // Project picker; it uses the same shared dialog pattern as the other pickers.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();

        dialog.setContentView(R.layout.items_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChoosePlaceAdapter adapter = new ChoosePlaceAdapter(this, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(data.get(position).name);
                // The project id arrives as text and is parsed to a long before it is stored in
                // saveReq.
                saveReq.setProjectInfoId(Long.parseLong(data.get(position).id));
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    //    获取小区信息的弹框
    private void getXiqouInfo() {
        // A GET request with the common parameters from HttpHelper.getParamMap; the business
        // circle is not among the parameters passed here.
        HttpHelper.get("/getProjectList", HttpHelper.getParamMap(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                com.valmedex.zhengzhou.utils.LogUtil.e("TAG", "获取到的小区==>" + response);
                // An empty reply and a successful reply without data both show the same "no
                // project found" toast.
                if (!CommonUtils.isNull(response)) {
                    try {
                        AreaBean areaBean = JSONObject.parseObject(response, AreaBean.class);
                        if (areaBean.success) {
                            if (areaBean.data != null) {
                                alertChooseDiaglo(areaBean.data, tv_xiaoqu, 2);
                            } else {
                                showToast("未查询到小区信息");
                            }
                        } else {
                            showToast(areaBean.errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("未查询到小区信息");
                }
            }
        });
    }

    /**
     * @param parentDictId 获取相关字典项  各项选择弹框
     */
    private void getDicInfo(String parentDictId, final TextView tv, final int kind) {
        // Dictionary requests carry the stored session values and the parent id that selects which
        // list to return.
        CallSikeInfoDicBean gginfoBean = new CallSikeInfoDicBean();
        gginfoBean.token = SpUtils.getString("token", "");
        gginfoBean.deviceType = SpUtils.getString("deviceType", "");
        gginfoBean.deviceID = SpUtils.getString("deviceID", "");
        gginfoBean.version = SpUtils.getString("version", "");
        gginfoBean.parentDictId = parentDictId;
        HttpHelper.postJson("/v1/getDictData", JSONObject.toJSONString(gginfoBean), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("亲,网络有问题,请检查网络!");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A reply without a body, or any failure while opening the picker, ends in the
                    // generic data-error toast.
                    KVbean vbean = JSONObject.parseObject(response, KVbean.class);
                    handleResult(vbean.data, tv, kind);
                } catch (Exception e) {
                    showToast("数据错误");
                }

            }

        });
    }

    /**
     * Shows the dictionary entries in the shared dialog; a tap displays the entry name and stores
     * its id in the saveReq field chosen by kind.
     */
    private void handleResult(final List<KVbean.KeyValueBean> data, final TextView tv, final int kind) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();

        dialog.setContentView(R.layout.items_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.lv_dialog);
        KVadapter adapter = new KVadapter(this, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // kind mapping: 1 sex, 2 source type, 3 expected viewing time, 4 intended lease
                // term, 5 occupation; any other kind updates only the text.
                tv.setText(data.get(position).dictTypeName);
                switch (kind) {
                    case 1://性别
                        saveReq.setTenantSex(data.get(position).id);
                        break;
                    case 2://客源类型
                        saveReq.setTenantSourceType(data.get(position).id);
                        break;
                    case 3://期望时间
                        saveReq.setSeeHouseExpectedTime(data.get(position).id);
                        break;
                    case 4://期望租期
                        saveReq.setIntentionLeaseTime(data.get(position).id);
                        break;
                    case 5://租客职业
                        saveReq.setTenantOccupation(data.get(position).id);
                        break;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

}
