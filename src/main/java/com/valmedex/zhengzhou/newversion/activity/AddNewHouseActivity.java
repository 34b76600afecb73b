/*
 * Lets a user enter a new rental house listing, or edit an existing one, and submit it to the
 * "/houseKeeper/lauchSign" endpoint. onCreate reads the "whereFrom" extra to choose a mode:
 * "SiPan"/"GongPan" edit, "weituoTask"/"weituoHome" entrust, or no value for offline input. Each
 * of those modes first calls getDictInfo, and only its successful response runs initView, then
 * loads edit data through getFyData or copies entrust extras. Picking an address runs as a chain:
 * community, then building, unit, floor and room number, where each step clears everything below
 * it. A picked room fetches its details into the form through setHouseInfo, and the save button
 * validates before saveAndLaunchSign builds and posts the request.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.ChoosePlaceAdapter;
import com.valmedex.zhengzhou.adapter.ChoosePlaceOrientationaAdapter;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.adapter.IndoorAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.AreaBean;
import com.valmedex.zhengzhou.bean.CommunicateBean;
import com.valmedex.zhengzhou.bean.DictInfoBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.HouseInfoBean;
import com.valmedex.zhengzhou.bean.HouseInfoResult;
import com.valmedex.zhengzhou.bean.LaunchSignBean;
import com.valmedex.zhengzhou.bean.OrientationBean;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.housedevelop.ContractInfoActivity;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter2;
import com.valmedex.zhengzhou.newversion.adapter.ClientAdapter3;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.bean.BaseRequestBean;
import com.valmedex.zhengzhou.newversion.bean.ClientSourceBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.bean.SiPanHouseDetailBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.utils.ValidatorUtils;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.photoview.Bimp;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.Constant;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.widget.ClickAbleLayout;
import com.valmedex.zhengzhou.widget.MyGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.app.followup.vo.DictTypeVO;
import org.app.houseInfo.vo.GetHouseByAddressRequest;
import org.app.houseInfo.vo.HouseInfoVO;
import org.json.JSONException;

/**
 * One onClick switch handles every plain click on the form; fields that only report an event get
 * their own anonymous listeners in initView.
 */
public class AddNewHouseActivity extends BaseActivity implements android.view.View.OnClickListener {

    private EditText et_propertyAddress;
    private TextView tv_housecode;
    private TextView chanquan_type;
    private TextView yezhulaiyuan;
    private TextView tv_xzh_address;
    private TextView look_xzh_address;
    private MyGridView gd_indoors;
    private MyGridView gd_indoors_jd;
    private TextView tv_floor;
    private TextView tv_house_department;
    private TextView tv_house_num;
    private TextView tv_sign_period_month;
    private EditText et_house_owner_fixed_phone;
    private TextView tv_house_area;
    private TextView tv_house_community;
    private TextView tv_house_circle;
    private LinearLayout hidePart;
    private LinearLayout ll_housecode;
    private LinearLayout xzh_address_layout;
    private LinearLayout ll_othersuoyouquan_type;
    private EditText othersuoyouquan;
    private EditText et_house_owner_name;
    private EditText et_house_owner_phone;
    private EditText et_house_traffic;
    private EditText et_house_acreage;
    private EditText et_house_rent;
    private TextView et_house_orientations;
    private TextView et_sign_period;
    private EditText et_commissionPrice;
    private TextView et_fewroom;
    private TextView et_fewhall;
    private TextView et_fewtoilet;
    private TextView et_fewkitchen;
    private TextView tv_house_floor;
    private TextView tv_payStyle;
    private TextView tv_sign_star;
    private TextView tv_sign_end;
    private EditText et_other_request;
    private ImageView iv_floor;
    private ImageView iv_house_department;
    private ImageView iv_house_num;
    private ImageView iv_sign_period;
    private ImageView iv_sign_period_month;
    private ImageView iv_house_floor;

    private TextView dengjiren_type;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private View v_line1;
    private View v_line2;
    private View v_line3;
    private LinearLayout dailiren_name;
    private LinearLayout dailiren_phone;
    private LinearLayout ll_layout2;
    private LinearLayout ll_layout3;
    private EditText et_house_replacer_name;
    private EditText et_house_replacer_phone;
    private TextView rb_rent_total;
    private TextView rb_rent_sub;



    private LinearLayout ll_empty;
    /**
     * Adapters for the furniture grid (gd_indoors) and the appliance grid (gd_indoors_jd). They
     * are built over list1 and list2 while both lists are still empty, and are notified once
     * getDictInfo has filled them.
     */
    IndoorAdapter indoorAdapter1;
    IndoorAdapter indoorAdapter2;

    private Dialog communicationDialog;
    private TextView tv_center;

    private EditText et_communication_remark;
    /**
     * Set to true only in the "SiPan"/"GongPan" edit modes, and copied into the request that
     * getFyData sends.
     */
    public boolean isEdit;
    /**
     * Type tags passed to alertChooseDiaglo to say which id field a picked item should fill. Its
     * switch handles only TYPE_COMMUNITY, TYPE_FLOOR, TYPE_UNIT and TYPE_HOUSEROOM.
     * TYPE_HOUSEFLOOR matches no case, so a floor pick sets only the text.
     */
    private static final int TYPE_AREA = 17;
    private static final int TYPE_CIRCLE = 18;
    private static final int TYPE_COMMUNITY = 19;
    private static final int TYPE_FLOOR = 20;
    private static final int TYPE_UNIT = 21;
    private static final int TYPE_HOUSEROOM = 22;
    private static final int TYPE_HOUSEFLOOR = 23;



    /**
     * Ids of the address chain. COMMUNITY_ID comes from the community picker result or the loaded
     * house, FLOOR_ID is the building id and UNIT_ID the unit id. HOUSEROOMID is filled from the
     * picked item's name rather than its id, and becomes houseNO in getRoomInfo.
     */
    private String COMMUNITY_ID;
    private String FLOOR_ID;
    private String UNIT_ID;
    private String HOUSEROOMID;

    /**
     * One ProgressDialog serves as the container for every list picker in this class. It is
     * created the first time it is needed, and each picker replaces its content view with the list
     * layout.
     */
    private ProgressDialog dialog;
    /**
     * Orientation dictionary id. It is set by the orientation picker or by setHouseInfo, and sent
     * as houseOrientation.
     */
    private String ORIENTATION_ID;
    /**
     * Id of the house record. setHouseInfo sets it and a click on the room number clears it. It is
     * sent as data.houseId only when it is non-empty.
     */
    private String houseInfoId;
    /**
     * 签约周期（年）
     */
    private String yearString;
    /**
     * Number of remaining months chosen in the month picker; any value above 0 adds one extra year
     * row.
     */
    private int months;
    /**
     * Labels for the two grids. getDictInfo puts the select-all item "全选" at index 0 and then one
     * dictionary name per entry, so grid position i lines up with key ""+i in mapjj or mapjd.
     */
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    public List<DictTypeVO> contactList;
    private List<DictTypeVO> listjj = new ArrayList<>();
    private List<DictTypeVO> listjd = new ArrayList<>();
    /**
     * mapjj and mapjd map a 1-based grid position (as a string) to its dictionary id, and the
     * Reserve maps hold the reverse. For example, dictionary ids A and B give mapjj {"1":A, "2":B}
     * and mapjjReserve {A:"1", B:"2"}.
     */
    private Map<String,String> mapjj = new HashMap<>();
    private Map<String,String> mapjd = new HashMap<>();
    private Map<String,String> mapjjReserve = new HashMap<>();
    private Map<String,String> mapjdReserve = new HashMap<>();

    private ArrayList<String> dengjirenList = new ArrayList<>();
    /**
     * Index picked in the registrar-type list: 0 for owner (业主) and 1 for agent (代理人). Only 1
     * shows the two agent input rows.
     */
    private int DENGJIREN_TYPE = 0;
    String fangyuanId;
    private String heating;
    private String totalFloor;
    private String elevatorInfo;
    private String ownerId;
    private String houseCode;
    /**
     * Sent as bean.isOfflineInput. onCreate sets it to "true" only when no "whereFrom" extra was
     * given.
     */
    private String isOfflineInput = "false";
    public String isContentChanged = "true";


    /**
     * Backing lists for the three levels of the owner-source picker. Each list is cleared and
     * refilled from the parent level's children whenever a parent item is picked.
     */
    private ArrayList<ClientSourceBean.DataBean> mData1 = new ArrayList<>();
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> mData2 = new ArrayList<>();
    private ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> mData3 = new ArrayList<>();
    private ClientAdapter mClientAdapter;
    private XRecyclerView xrv_list1;
    private XRecyclerView xrv_list2;
    private XRecyclerView xrv_list3;
    /**
     * 产权类型
     */
    private String[] ownershipStr;
    /**
     * 付款方式
     */
    private List<String> payStyleList = new ArrayList<>();
    /**
     * Pay style as a 1-based position in payStyleList: 月付 gives 1 and 全款 gives 5. It stays -1
     * until a style is picked, and is sent as payType, so "-1" goes out when nothing was chosen.
     */
    private int payIndex = -1;
    /**
     * Label of the chosen pay style. The month picker compares it with "全款" to choose the first
     * range argument it passes.
     */
    private String pay;
    /**
     * Owner-source ids joined as "id1,id2,id3" by the third picker level, or copied from the
     * loaded house. An empty value blocks saving.
     */
    private String laiyuan = "";
    /**
     * 三个列表的name 点击时传值 和列表使用
     */
    private String mClientName1;
    private String mClientName2;
    private String mClientName3;
    private String mId1;
    private String mId2;
    private String mId3;
    /**
     * 默认手机为空
     */
    private String phone = "";
    private String fixedPhone = "";
    /**
     * 代理人联系方式
     */
    private String dlrPhone = "";
    private String recordcreatorid;
    /**
     * 公盘，私盘数据
     */
    private HouseInfoVO fyData;
    private HouseInfoBean houseInfoBean;
    /**
     * buildingHouseId comes from setHouseInfo and goes into the save request. buildingHouseId2 is
     * the id of the room picked from the list and goes only into the getBuildingHouseMsg request.
     */
    private String buildingHouseId;
    private String buildingHouseId2;
    private UserBaseInfo ownerBaseInfo;
    private String orderType;
    private Edetail houseInfo;
    String whereFrom;
    /**
     * Task id taken from the "id" extra. saveAndLaunchSign sends it as bean.id when it is set, and
     * falls back to mstId otherwise.
     */
    private String id;
    /**
     * Defaults to true when the "isPublic" extra is absent, and is sent as a string in the
     * getFyData request.
     */
    private boolean mIsPublic;
    private String mstId;
    /**
     * Created empty in getDictInfo. When it holds entries, saveAndLaunchSign joins them with
     * commas into photoUrl.
     */
    private List<String> picUrls;

    @Override
    protected void addToList() {

    }

    /**
     * Sets the layout, the title and the required-field note, reads the intent mode, and calls
     * getDictInfo for the three known modes. Most views are bound later by initView, so onCreate
     * touches only the views it looks up itself. Any other "whereFrom" value matches none of the
     * three branches, so neither getDictInfo nor initView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_resource);
        initTitle();

        // Builds a note that shows a red asterisk followed by "为必填项" (is a required field), using
        // inline HTML.
        TextView fuhao = (TextView) findViewById(R.id.attention_tx);
        String str = "“<font color='#FF0000'>*</font>”";
        Spanned htmlStr = Html.fromHtml(str + " 为必填项");
        fuhao.setText(htmlStr);


        // Login role read from the inherited sp preferences; it is compared with a single role
        // code further down in the edit branch.
        String loginRole = sp.getString("loginRole", "");
        // Empty placeholder that getFyData replaces with the parsed response.
        houseInfoBean = new HouseInfoBean();
        gd_indoors = (MyGridView) findViewById(R.id.gd_indoors);
        gd_indoors_jd = (MyGridView) findViewById(R.id.gd_indoors_jd);

        hidePart = (LinearLayout) findViewById(R.id.hidePart);
        xzh_address_layout = (LinearLayout) findViewById(R.id.xzh_address_layout);
        tv_xzh_address = (TextView) findViewById(R.id.tv_xzh_address);
        look_xzh_address = (TextView) findViewById(R.id.look_xzh_address);
        // Gives the "look up admin address" text view padding, a background drawable and a fixed
        // text color so it looks like a button.
        look_xzh_address.setPadding(20,10,20,10);
        look_xzh_address.setBackgroundResource(R.drawable.tv_look_address);
        look_xzh_address.setTextColor(0xff8e5cc8);
        ll_housecode = (LinearLayout) findViewById(R.id.ll_housecode);
        tv_housecode = (TextView) findViewById(R.id.tv_housecode);
        look_xzh_address.setOnClickListener(this);

        ClickAbleLayout clickable_layout = (ClickAbleLayout) findViewById(R.id.input_layout);

        // The adapters hold list1 and list2 by reference, so getDictInfo can fill the lists later
        // and only notify.
        indoorAdapter1 = new IndoorAdapter(this,list1);
        indoorAdapter2 = new IndoorAdapter(this,list2);

        gd_indoors.setAdapter(indoorAdapter1);
        gd_indoors_jd.setAdapter(indoorAdapter2);
        ownerBaseInfo = new UserBaseInfo();
        whereFrom = getIntent().getStringExtra("whereFrom");
        recordcreatorid = getIntent().getStringExtra("recordcreatorid");

        // Edit mode: switches to the edit title, reads the house id, task id, order type and
        // public flag extras, and shows the admin address and house code rows.
        if ("SiPan".equals(whereFrom) || "GongPan".equals(whereFrom)) {
            isEdit = true;
            isOfflineInput = "false";
            hideSth();
            tv_center.setText("修改房源");
            fangyuanId = getIntent().getStringExtra("houseId");
            mstId = getIntent().getStringExtra("mstId");
            orderType = getIntent().getStringExtra("orderType");
            mIsPublic = getIntent().getBooleanExtra("isPublic", true);
            getDictInfo();
            // For the one role code checked here, setFlg(false) is called on the input layout.
            if ("1000400070003".equals(loginRole)) {
                clickable_layout.setFlg(false);
            }
        }

        // Entrust mode; the owner and task extras are read after the dictionary loads, inside
        // getDictInfo.
        if ("weituoTask".equals(whereFrom) || "weituoHome".equals(whereFrom)) {
            isOfflineInput = "false";
            getDictInfo();
        }

        if (whereFrom == null) {
            isOfflineInput = "true";
            getDictInfo();
        }



    }


    /**
     * Wires the title bar: the left arrow, handled as iv_human in onClick, finishes the activity,
     * and the center title defaults to "添加房源" (add house). onCreate calls this before it sets the
     * edit title, so tv_center is bound by then.
     */
    protected void initTitle() {
        ImageView iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("添加房源");
        ImageView iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
    }


    /**
     * Hides the hidePart section and shows the admin address and house code rows. It is used in
     * edit mode and again after a successful save.
     */
    private void hideSth() {
        hidePart.setVisibility(View.GONE);
        xzh_address_layout.setVisibility(View.VISIBLE);
        ll_housecode.setVisibility(View.VISIBLE);
    }


    /**
     * 获取入参，房源id
     * 获取公盘 私盘信息进行回填
     */
    private void getFyData(String houseId) {
        SiPanHouseDetailBean bean = new SiPanHouseDetailBean();
        bean.setHouseId(houseId);
        bean.setRecordcreatorid(recordcreatorid);
        bean.setIsPublic(mIsPublic + "");
        bean.isEdit = isEdit;
        String json = JSONObject.toJSONString(bean);
        showLoading("正在加载中,请稍后…");
        HttpHelper.postJson("/houseKeeper/houseManager/getHouseById", json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                houseInfoBean = JSONObject.parseObject(response, HouseInfoBean.class);
                fyData = houseInfoBean.data;
                if (fyData != null) {
                    setHouseInfo(fyData, 1);
                }
            }
        });

    }

    /**
     * Binds the form views and their listeners and sets the default values. It runs only from the
     * success branch of getDictInfo, so these fields stay null until the dictionary request
     * succeeds. Each call appends the five pay styles to payStyleList again.
     */
    private void initView() {
        // Ownership labels shown in the picker. saveAndLaunchSign turns these same labels into the
        // codes the server expects.
        ownershipStr = new String[] {"商品房", "已购公房", "经济适用房管理", "其他", "央产", "二类"};
        payStyleList.add("月付");
        payStyleList.add("季付");
        payStyleList.add("半年付");
        payStyleList.add("年付");
        payStyleList.add("全款");

        chanquan_type = (TextView) findViewById(R.id.chanquan_type);
        yezhulaiyuan = (TextView) findViewById(R.id.yezhulaiyuan);
        chanquan_type.setOnClickListener(this);
        yezhulaiyuan.setOnClickListener(this);
          /*产权类型*/
        ll_othersuoyouquan_type = (LinearLayout) findViewById(R.id.ll_othersuoyouquan_type);
        othersuoyouquan = (EditText) findViewById(R.id.othersuoyouquan);
         /*物业地址*/
        et_propertyAddress = (EditText) findViewById(R.id.et_propertyAddress);
        et_commissionPrice = (EditText) findViewById(R.id.et_commissionPrice);
        // This listener and the similar ones below only report a named event through the
        // newversion BaseActivity.onEvent helper; the field keeps its normal editing behaviour.
        et_commissionPrice.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_erent");

            }});

        Button btn_shoufangguan = (Button) findViewById(R.id.btn_shoufangguan);
        btn_shoufangguan.setOnClickListener(this);
        /*楼号*/
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_floor.setOnClickListener(this);
        /*单元号、房号*/
        tv_house_department = (TextView) findViewById(R.id.tv_house_department);
        tv_house_num = (TextView) findViewById(R.id.tv_house_num);
        iv_floor = (ImageView) findViewById(R.id.iv_floor);
        iv_house_department = (ImageView) findViewById(R.id.iv_house_department);
        iv_house_num = (ImageView) findViewById(R.id.iv_house_num);
        iv_house_floor = (ImageView) findViewById(R.id.iv_house_floor);
        tv_sign_period_month = (TextView) findViewById(R.id.tv_sign_period_month);
        iv_sign_period_month = (ImageView) findViewById(R.id.iv_sign_period_month);
        iv_floor.setOnClickListener(this);
        tv_house_department.setOnClickListener(this);
        iv_house_department.setOnClickListener(this);
        tv_house_num.setOnClickListener(this);
        iv_house_num.setOnClickListener(this);

        /*业主姓名*/
        et_house_owner_name = (EditText) findViewById(R.id.et_house_owner_name);
        et_house_owner_name.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_yzname");

            }});
        /*业主手机*/
        et_house_owner_phone = (EditText) findViewById(R.id.et_house_owner_phone);
        et_house_owner_phone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_mb");

            }});
        /*固话*/

        et_house_owner_fixed_phone = (EditText) findViewById(R.id.et_house_owner_fixed_phone);
        et_house_owner_fixed_phone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_tele");

            }});
        /*交通状况*/
        et_house_traffic = (EditText) findViewById(R.id.et_house_traffic);
          /*建筑面积*/
        et_house_acreage = (EditText) findViewById(R.id.et_house_acreage);
        et_house_acreage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_area");

            }});
        et_house_acreage.clearFocus();
        CommonUtils.setPricePoint(et_house_acreage);
        /*出租价格*/
        et_house_rent = (EditText) findViewById(R.id.et_house_rent);
        /*朝向*/
        et_house_orientations = (TextView) findViewById(R.id.et_house_orientations);
        /*签约周期_年*/
        et_sign_period = (TextView) findViewById(R.id.et_sign_period);
        /*楼层*/
        tv_house_floor = (TextView) findViewById(R.id.tv_house_floor);
        iv_house_floor = (ImageView) findViewById(R.id.iv_house_floor);
        /*房间数量*/
        et_fewroom = (TextView) findViewById(R.id.et_fewroom);
        /*厅*/
        et_fewhall = (TextView) findViewById(R.id.et_fewhall);
        /*卫*/
        et_fewtoilet = (TextView) findViewById(R.id.et_fewtoilet);
        /*厨*/
        et_fewkitchen = (TextView) findViewById(R.id.et_fewkitchen);

        rb_rent_total = (TextView) findViewById(R.id.rb_rent_total);
        rb_rent_sub = (TextView) findViewById(R.id.rb_rent_sub);

        /*签约开始时间*/
        tv_sign_star = (TextView) findViewById(R.id.tv_sign_star);
        /*签约结束时间*/
        tv_sign_end = (TextView) findViewById(R.id.tv_sign_end);
        /*付款方式*/
        tv_payStyle = (TextView) findViewById(R.id.tv_payStyle);
        tv_house_area = (TextView) findViewById(R.id.tv_house_area);
        tv_house_community = (TextView) findViewById(R.id.tv_house_community);
        tv_house_circle = (TextView) findViewById(R.id.tv_house_circle);
        tv_house_floor.setOnClickListener(this);
        iv_house_floor.setOnClickListener(this);
        rb_rent_total.setOnClickListener(this);
        rb_rent_sub.setOnClickListener(this);
        tv_house_community.setOnClickListener(this);
        tv_house_circle.setOnClickListener(this);
        tv_payStyle.setOnClickListener(this);
        et_fewroom.setOnClickListener(this);
        et_fewhall.setOnClickListener(this);
        et_fewtoilet.setOnClickListener(this);
        et_fewkitchen.setOnClickListener(this);
        et_sign_period.setOnClickListener(this);
        et_house_orientations.setOnClickListener(this);

        ImageView iv_payStyle = (ImageView) findViewById(R.id.iv_payStyle);
        ImageView iv_house_community = (ImageView) findViewById(R.id.iv_house_community);
        ImageView iv_house_circle = (ImageView) findViewById(R.id.iv_house_circle);
        ImageView iv_house_orientations = (ImageView) findViewById(R.id.iv_house_orientations);
        ImageView iv_sign_star = (ImageView) findViewById(R.id.iv_sign_star);
        iv_sign_period = (ImageView) findViewById(R.id.iv_sign_period);
        // Whole rent is selected by default, so rentType is "1" unless the sub-rent option is
        // clicked.
        selectRentTotal();

        iv_payStyle.setOnClickListener(this);
        iv_house_community.setOnClickListener(this);
        iv_house_circle.setOnClickListener(this);
        iv_house_orientations.setOnClickListener(this);
        iv_sign_star.setOnClickListener(this);
        iv_sign_period.setOnClickListener(this);
        iv_sign_period_month.setOnClickListener(this);
        tv_sign_period_month.setOnClickListener(this);

        et_other_request = (EditText) findViewById(R.id.et_other_request);
        et_other_request.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_remark");

            }});

        // Selection lives only in each cell's ImageView selected flag; saveAndLaunchSign reads
        // these flags back. Position 0 is select-all: if its icon is selected, every cell is
        // cleared, otherwise every cell is selected. Any other cell toggles its own icon, and
        // deselecting it also clears select-all. Selecting every other cell by hand does not turn
        // select-all on here. Only cells that currently exist as grid children are touched.
        gd_indoors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_furniture");

                RelativeLayout rl_again = (RelativeLayout) view;
                ImageView iv_indoor = (ImageView) rl_again.getChildAt(0);
                int childCount = gd_indoors.getChildCount();
                if (position == 0) {
                    if (((RelativeLayout) gd_indoors.getChildAt(0)).getChildAt(0).isSelected()) {
                        for (int i = 0; i < childCount; i++) {
                            ((RelativeLayout) gd_indoors.getChildAt(i)).getChildAt(0).setSelected(false);
                        }
                    } else {
                        for (int i = 0; i < childCount; i++) {
                            ((RelativeLayout) gd_indoors.getChildAt(i)).getChildAt(0).setSelected(true);
                        }
                    }
                } else {
                    if (iv_indoor.isSelected()) {
                        iv_indoor.setSelected(false);
                        ((RelativeLayout) gd_indoors.getChildAt(0)).getChildAt(0).setSelected(false);
                    } else {
                        iv_indoor.setSelected(true);
                    }
                }
            }
        });

        // Same select-all and toggle rules as the furniture grid, applied to the appliance grid.
        gd_indoors_jd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_household");

                RelativeLayout rl_again = (RelativeLayout) view;
                ImageView iv_indoor = (ImageView) rl_again.getChildAt(0);
                int childCount = gd_indoors_jd.getChildCount();
                if (position == 0) {
                    if (((RelativeLayout) gd_indoors_jd.getChildAt(0)).getChildAt(0).isSelected()) {
                        for (int i = 0; i < childCount; i++) {
                            ((RelativeLayout) gd_indoors_jd.getChildAt(i)).getChildAt(0).setSelected(false);
                        }
                    } else {
                        for (int i = 0; i < childCount; i++) {
                            ((RelativeLayout) gd_indoors_jd.getChildAt(i)).getChildAt(0).setSelected(true);
                        }
                    }
                } else {
                    if (iv_indoor.isSelected()) {
                        iv_indoor.setSelected(false);
                        ((RelativeLayout) gd_indoors_jd.getChildAt(0)).getChildAt(0).setSelected(false);
                    } else {
                        iv_indoor.setSelected(true);
                    }
                }
            }
        });


         /*登记人类型*/
        dengjiren_type = (TextView) findViewById(R.id.dengjiren_type);
        dailiren_name = (LinearLayout) findViewById(R.id.dailiren_name);
        dailiren_phone = (LinearLayout) findViewById(R.id.dailiren_phone);
        et_house_replacer_name = (EditText) findViewById(R.id.et_house_replacer_name);
        et_house_replacer_phone = (EditText) findViewById(R.id.et_house_replacer_phone);

        dengjiren_type.setOnClickListener(this);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_sign_star.setOnClickListener(this);

        // Room, hall, toilet and kitchen counts start at "0". updateSave and saveCheck both reject
        // a room count of "0".
        et_fewroom.setText("0");
        et_fewhall.setText("0");
        et_fewtoilet.setText("0");
        et_fewkitchen.setText("0");
    }

    /**
     * rb_rent_total and rb_rent_sub act as a two-way radio pair through their selected state, and
     * rentType is read from rb_rent_total.
     */
    private void selectRentTotal() {
        rb_rent_total.setSelected(true);
        rb_rent_sub.setSelected(false);
    }

    private void selectRentSub() {
        rb_rent_total.setSelected(false);
        rb_rent_sub.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the community picker started by getCommunity. Only result code 1 is
        // consumed here; any other result goes to the superclass.
        if (2 == requestCode && 1 == resultCode) {
            setPlotContent(data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the picked community's id, name and district, then re-enables the unit and floor
     * fields. It clears every field that depends on the address, including room counts, area,
     * price and agent rows. FLOOR_ID, UNIT_ID and HOUSEROOMID are reset to "" so the next
     * building, unit and room queries do not reuse ids from the previous community.
     */
    private void setPlotContent(Intent data) {
        COMMUNITY_ID = data.getStringExtra("projectId");
        tv_house_community.setText(data.getStringExtra("projectName"));
        tv_house_area.setText(data.getStringExtra("inDistrictNm"));

        tv_house_department.setEnabled(true);
        tv_house_department.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        tv_house_floor.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        tv_house_floor.setEnabled(true);
        tv_house_floor.setText("");
        tv_floor.setText("");
        tv_house_department.setText("");
        tv_house_num.setText("");
        et_house_orientations.setText("");
        et_fewhall.setText("0");
        et_fewkitchen.setText("0");
        et_fewroom.setText("0");
        et_fewtoilet.setText("0");
        et_house_acreage.setText("");
        et_commissionPrice.setText("");
        dailiren_name.setVisibility(View.GONE);
        dailiren_phone.setVisibility(View.GONE);
        et_house_replacer_name.setText("");
        et_house_replacer_phone.setText("");

        FLOOR_ID = "";
        UNIT_ID = "";
        HOUSEROOMID = "";
    }

    /**
     * Clears the shared static picture collections Constant.upLoadPics and Bimp.tempSelectBitmap
     * so their contents do not carry over into the next screen, then asks the VM to collect
     * garbage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Constant.upLoadPics != null) {
            Constant.upLoadPics.clear();
        }
        Bimp.tempSelectBitmap.clear();
        System.gc();
    }

    /**
     * Central click dispatch. Each address step checks that the step above it has a value, starts
     * an asynchronous list query, and clears the fields below it right away, before the picker
     * appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_floor:
            case R.id.tv_floor: // 点击楼号
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_building");

                // A building needs a community id first, because getFloor queries by COMMUNITY_ID.
                if (CommonUtils.isNull(COMMUNITY_ID)) {
                    showToast("请先选择小区");
                    return;
                }
                // getFloor only starts the request; the resets below run immediately, so the unit,
                // floor and room fields are empty while the picker is open.
                getFloor();
                tv_house_department.setEnabled(true);
                tv_house_department.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                tv_house_floor.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                tv_house_floor.setEnabled(true);
                tv_house_department.setEnabled(true);
                tv_house_department.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                tv_house_floor.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                tv_house_floor.setEnabled(true);
                tv_house_floor.setText("");
                tv_house_department.setText("");
                tv_house_num.setText("");
                et_house_orientations.setText("");
                et_fewhall.setText("0");
                et_fewkitchen.setText("0");
                et_fewroom.setText("0");
                et_fewtoilet.setText("0");
                UNIT_ID = "";
                HOUSEROOMID = "";
                dailiren_name.setVisibility(View.GONE);
                dailiren_phone.setVisibility(View.GONE);
                et_house_replacer_name.setText("");
                et_house_replacer_phone.setText("");
                break;
            case R.id.iv_house_department:
            case R.id.tv_house_department: // 点击单元号
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_unit");

                // A unit needs a building, checked by its displayed text; getUnit then sends
                // FLOOR_ID.
                if (CommonUtils.isNull(tv_floor.getText().toString().trim())) {
                    showToast("请先选择楼号");
                    return;
                }
                getUnit(); // 查询单元号列表
                dailiren_name.setVisibility(View.GONE);
                dailiren_phone.setVisibility(View.GONE);
                et_house_replacer_name.setText("");
                et_house_replacer_phone.setText("");

                tv_house_floor.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                tv_house_floor.setEnabled(true);
                tv_house_floor.setText("");
                tv_house_num.setText("");
                et_house_orientations.setText("");
                et_fewhall.setText("0");
                et_fewkitchen.setText("0");
                et_fewroom.setText("0");
                et_fewtoilet.setText("0");
                HOUSEROOMID = "";
                break;
            // A floor query needs both a building and a unit, because getHouseFloor sends both
            // FLOOR_ID and UNIT_ID.
            case R.id.iv_house_floor:
            case R.id.tv_house_floor: // 点击楼层
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_floor");

                if (CommonUtils.isNull(tv_floor.getText().toString().trim())) {
                    showToast("请先选择楼号");
                    return;
                }
                if (CommonUtils.isNull(tv_house_department.getText().toString().trim())) {
                    showToast("请先选择单元号");
                    return;
                }
                getHouseFloor();
                tv_house_num.setText("");
                et_house_orientations.setText("");
                et_fewhall.setText("0");
                et_fewkitchen.setText("0");
                et_fewroom.setText("0");
                et_fewtoilet.setText("0");
                break;
            // A room query needs a unit and a building. Picking a room refills the owner and
            // indoor data through getRoomInfo and setHouseInfo, so the owner fields and both
            // grids' selections are cleared first.
            case R.id.iv_house_num:
            case R.id.tv_house_num: // 点击房号
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_roome");

                if (CommonUtils.isNull(tv_house_department.getText().toString().trim())) {
                    showToast("请先选择单元号");
                    return;
                }
                if (CommonUtils.isNull(tv_floor.getText().toString().trim())) {
                    showToast("请先选择楼号");
                    return;
                }
                dailiren_name.setVisibility(View.GONE);
                dailiren_phone.setVisibility(View.GONE);
                et_house_replacer_name.setText("");
                et_house_replacer_phone.setText("");
                houseInfoId = ""; // 清空点击楼号，单元号，房号的时候置为空，，等选择房号的时候重新赋值
                ownerId = "";
                et_house_orientations.setText("");
                et_fewhall.setText("0");
                et_fewkitchen.setText("0");
                et_fewroom.setText("0");
                et_fewtoilet.setText("0");
                et_house_owner_name.setText("");
                et_house_owner_phone.setText("");
                int childCount = gd_indoors.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ((RelativeLayout) gd_indoors.getChildAt(i)).getChildAt(0).setSelected(false);
                }
                int childCount_jd = gd_indoors_jd.getChildCount();
                for (int i = 0; i < childCount_jd; i++) {
                    ((RelativeLayout) gd_indoors_jd.getChildAt(i)).getChildAt(0).setSelected(false);
                }
                dengjiren_type.setText("");
                getHouseRoomId();

                break;
            case R.id.iv_human:
                finish();
                break;
            // The picker opens without blocking, so the sign period year, month, year rows and
            // start/end times are cleared at once, before a style is chosen.
            case R.id.iv_payStyle:
            case R.id.tv_payStyle:
                choosePayStyle(payStyleList);
                et_sign_period.setText("");// 付款方式改变会清空签约周期
                tv_sign_period_month.setText("");
                ll_empty.removeAllViews();
                tv_sign_star.setText("");
                tv_sign_end.setText("");
                yearString="";// 清空签约周期
                break;
            case R.id.iv_house_community:
            case R.id.tv_house_community: // 点击小区
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_comm");
                getCommunity();
                break;
            // Choosing years clears the month first, because the month picker builds its year rows
            // from yearString.
            case R.id.iv_sign_period:
            case R.id.et_sign_period:
                tv_sign_period_month.setText("");
                alertChooseDiagForPeriodYear(new AreaBean().getDataForFew(1, 10), et_sign_period);
                break;
            case R.id.iv_sign_period_month:
            case R.id.tv_sign_period_month:
                // Passes 1 as the first argument to getDataForFew when the pay style is full
                // payment (全款), and 0 otherwise.
                int type = "全款".equals(pay)?1:0;
                alertChooseDiagForPeriod(new AreaBean().getDataForFew(type, 11), tv_sign_period_month);
                break;
            case R.id.et_fewhall:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_htype");
                alertChooseDiagForFew(new AreaBean().getDataForFew(0, 9), et_fewhall);
                break;
            case R.id.et_fewkitchen:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_htype");
                alertChooseDiagForFew(new AreaBean().getDataForFew(0, 9), et_fewkitchen);
                break;
            case R.id.et_fewroom:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_htype");
                alertChooseDiagForFew(new AreaBean().getDataForFew(0, 9), et_fewroom);
                break;
            case R.id.et_fewtoilet:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_htype");
                alertChooseDiagForFew(new AreaBean().getDataForFew(0, 9), et_fewtoilet);
                break;
            case R.id.et_house_orientations:
            case R.id.iv_house_orientations:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_orientation");
                getOrientation();// 查询房间朝向
                break;
            // Edit modes validate with updateSave, which skips the community, building, unit and
            // room checks because empty address fields fall back to fyData. The other modes use
            // saveCheck. Both then call saveAndLaunchSign(false), so a successful save finishes
            // the screen instead of opening the contract screen.
            case R.id.btn_ok:// 点击保存
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_save");

                if("SiPan".equals(whereFrom)||"GongPan".equals(whereFrom)){
                    if(updateSave()){// 私盘、公盘编辑时的保存
                        saveAndLaunchSign(false); // 调用新增房屋并发起签约的接口
                    }
                }else {
                    if (saveCheck()) { // 检查保存参数
                        saveAndLaunchSign(false); // 调用新增房屋并发起签约的接口
                    }
                }
                break;

            case R.id.look_xzh_address:
                requestAdminAddress();
                break;

            case R.id.dengjiren_type:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_register");

                // The two-item registrar list is rebuilt on each click, so repeated clicks do not
                // add duplicate entries.
                dengjirenList.clear();
                dengjirenList.add("业主");
                dengjirenList.add("代理人");
                chooseDengjirenType(dengjirenList);// 选择登记人类型
                break;

            // Sends the communication remark only after checkCommunication confirms it is not
            // empty.
            case R.id.tv_communication_save:// 保存点击事件
                if (checkCommunication()) { // 判断沟通内容是否填写
                    sendCommunicateResult();
                }
                break;
            case R.id.yezhulaiyuan:// 业主来源选择
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_origin");

                // 私盘、公盘编辑时不可修改
                if (!"SiPan".equals(whereFrom) && !"GongPan".equals(whereFrom)) {
                    getClientSource(); // 查询客源信息列表
                }
                break;

            case R.id.rb_rent_total:
                selectRentTotal();
                break;
            case R.id.rb_rent_sub:
                selectRentSub();
                break;
            // Only the label is stored here; saveAndLaunchSign maps it to a code when saving.
            case R.id.chanquan_type:
                com.valmedex.zhengzhou.newversion.base.BaseActivity.onEvent(mContext,"a_hp_privh_list_ptype");
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddNewHouseActivity.this);
                builder.setItems(ownershipStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chanquan_type.setText(ownershipStr[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    // 业主来源选择
    private void getClientSource() {
        final MyDialog connectCustomerDialog = new MyDialog(this);
        connectCustomerDialog.setContentView(R.layout.pop_client_source);
        connectCustomerDialog.setCancelable(false);
        LinearLayout ll_layout1 = (LinearLayout) connectCustomerDialog.findViewById(R.id.ll_layout1);

        ImageView iv_hiddened = (ImageView) connectCustomerDialog.findViewById(R.id.iv_hidden);

        iv_hiddened.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectCustomerDialog.dismiss();
            }
        });
        // Tapping the level-1 tab goes back to the first list and hides both lower tabs and lists,
        // so a new level-1 pick must be made.
        ll_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                xrv_list1.setVisibility(View.VISIBLE);//第一次点击控件可显示
                v_line1.setVisibility(View.VISIBLE);
                v_line1.setBackgroundColor(0xff601986);
                tv_text2.setText("请选择");
                tv_text1.setTextColor(0xff601986);
                xrv_list2.setVisibility(View.GONE);
                xrv_list3.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.GONE);
                ll_layout3.setVisibility(View.GONE);
            }
        });
        ll_layout2 = (LinearLayout) connectCustomerDialog.findViewById(R.id.ll_layout2);
        // Tapping the level-2 tab shows the second list again and hides the level-3 tab.
        ll_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrv_list1.setVisibility(View.GONE);
                xrv_list2.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.INVISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                v_line2.setBackgroundColor(0xff601986);
                tv_text3.setText("请选择");
                tv_text2.setTextColor(0xff601986);
                xrv_list3.setVisibility(View.GONE);
                ll_layout3.setVisibility(View.GONE);
            }
        });
        ll_layout3 = (LinearLayout) connectCustomerDialog.findViewById(R.id.ll_layout3);
        ll_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_line2.setVisibility(View.INVISIBLE);
                xrv_list1.setVisibility(View.GONE);
                xrv_list2.setVisibility(View.GONE);
                xrv_list3.setVisibility(View.VISIBLE);
            }
        });
        // These lookups come after the tab listeners are registered. That works because the
        // listeners only read the fields when clicked, and by then these assignments have run.
        tv_text1 = (TextView) connectCustomerDialog.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) connectCustomerDialog.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) connectCustomerDialog.findViewById(R.id.tv_text3);
        v_line1 = connectCustomerDialog.findViewById(R.id.v_line1);
        v_line2 = connectCustomerDialog.findViewById(R.id.v_line2);
        v_line3 = connectCustomerDialog.findViewById(R.id.v_line3);
        xrv_list1 = (XRecyclerView) connectCustomerDialog.findViewById(R.id.xrv_list1);
        xrv_list2 = (XRecyclerView) connectCustomerDialog.findViewById(R.id.xrv_list2);
        xrv_list3 = (XRecyclerView) connectCustomerDialog.findViewById(R.id.xrv_list3);
        // Only the first list gets a layout manager here; the second and third get theirs in
        // getXrv_ListData2 and getXrv_ListData3.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_list1.setLayoutManager(layoutManager);
        xrv_list1.setPullRefreshEnabled(false);
        xrv_list2.setPullRefreshEnabled(false);
        xrv_list3.setPullRefreshEnabled(false);
        mClientAdapter = new ClientAdapter(this);

//        对接接口
        RobRequestBean bean = new RobRequestBean();
        String param = JSON.toJSONString(bean);



        showLoading("正在加载中,请稍后…");
        // Sends a default-constructed RobRequestBean as JSON. On success mData1 is cleared and
        // refilled, and the adapter, already bound to mData1 below, is notified.
        HttpHelper.postJson("/work/tenantManager/v1/getTenantSource", param, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                mData1.clear();
                //解析JSON数据，显示列表
                Gson gson = new Gson();
                ClientSourceBean clientSourceBean = gson.fromJson(response, ClientSourceBean.class);
                List<ClientSourceBean.DataBean> data = clientSourceBean.getData();
                mData1.addAll(data);
                mClientAdapter.notifyDataSetChanged();
                Log.e("mData1=",mData1.toString());
            }
        });


        // The adapter is bound to mData1 at once, so the asynchronous response only has to refill
        // the list and notify.
        mClientAdapter.setmList(mData1);
        xrv_list1.setAdapter(mClientAdapter);
        mClientAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // A level-1 pick clears level 2, copies the chosen item's children into it,
                // records the level-1 name and id, and swaps list 1 for list 2.
                mData2.clear();
                ll_layout2.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.INVISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                v_line2.setBackgroundColor(0xff601986);
                tv_text2.setTextColor(0xff601986);
                tv_text1.setTextColor(0xff787878);
                ClientSourceBean.DataBean dataBean = (ClientSourceBean.DataBean) data;
                mClientName1 = dataBean.getDictTypeName();
                mId1 = dataBean.getId();
                tv_text1.setText(mClientName1);
                List<ClientSourceBean.DataBean.GetTenantSourceBeanX> getTenantSourceBeanXList = dataBean.getGetTenantSource();
                mData2.addAll(getTenantSourceBeanXList);
                ClientAdapter2 mClientAdapter2 = getXrv_ListData2(xrv_list1, xrv_list2, mData2);
                mClientAdapter2.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        // A level-2 pick fills level 3 the same way and resets the level-3 tab
                        // text to "请选择" (please choose).
                        mData3.clear();
                        ll_layout3.setVisibility(View.VISIBLE);
                        v_line2.setVisibility(View.INVISIBLE);
                        v_line3.setBackgroundColor(0xff601986);
                        tv_text3.setTextColor(0xff601986);
                        tv_text2.setTextColor(0xff787878);
                        tv_text3.setText("请选择");
                        ClientSourceBean.DataBean.GetTenantSourceBeanX getTenantSourceBeanX = (ClientSourceBean.DataBean.GetTenantSourceBeanX) data;
                        mClientName2 = getTenantSourceBeanX.getDictTypeName();
                        mId2 = getTenantSourceBeanX.getId();
                        tv_text2.setText(mClientName2);
                        List<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> getTenantSourceBeanList = getTenantSourceBeanX.getGetTenantSource();
                        mData3.addAll(getTenantSourceBeanList);
                        ClientAdapter3 clientAdapter3 = getXrv_ListData3(xrv_list2, xrv_list3, mData3);
                        clientAdapter3.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, Object data) {
                                // The level-3 pick completes the choice: it writes the joined
                                // names and ids and closes the dialog.
                                ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean getTenantSourceBean = (ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean) data;
                                mClientName3 = getTenantSourceBean.getDictTypeName();
                                tv_text3.setText(mClientName3);
                                yezhulaiyuan.setText(mClientName1 + "-" + mClientName2 + "-" + mClientName3);
                                mId3 = getTenantSourceBean.getId();
                                String laiyuanNew = mId1 + "," + mId2 + "," + mId3;
                                laiyuan = laiyuanNew;
                                connectCustomerDialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        connectCustomerDialog.show();
    }

    /**
     * Hides the front list, shows the back list, and gives the back list a new layout manager and
     * a new ClientAdapter3 over the given data. The adapter is returned so the caller can attach
     * the next level's click handler.
     */
    private ClientAdapter3 getXrv_ListData3(XRecyclerView front, XRecyclerView back, ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX.GetTenantSourceBean> GetTenantSourceBeanXList) {
        front.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        back.setLayoutManager(layoutManager);
        ClientAdapter3 mClientAdapter3 = new ClientAdapter3(getApplicationContext());
        mClientAdapter3.setmList(GetTenantSourceBeanXList);
        back.setAdapter(mClientAdapter3);
        return mClientAdapter3;
    }

    /**
     * Level-2 version of getXrv_ListData3: it swaps the visible list and installs a new
     * ClientAdapter2.
     */
    private ClientAdapter2 getXrv_ListData2(XRecyclerView front, XRecyclerView back, ArrayList<ClientSourceBean.DataBean.GetTenantSourceBeanX> GetTenantSourceBeanXList) {
        front.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        back.setLayoutManager(layoutManager);
        ClientAdapter2 mClientAdapter2 = new ClientAdapter2(getApplicationContext());
        mClientAdapter2.setmList(GetTenantSourceBeanXList);
        back.setAdapter(mClientAdapter2);
        return mClientAdapter2;
    }


    /**
     * 进入小区选择列表
     */
    private void getCommunity() {
        Intent intent = new Intent(this,SelectPlotActivity.class);
        startActivityForResult(intent, 2);
    }


    /**
     * 查询行政地址
     */
    public void requestAdminAddress() {
        if (fyData == null) {
            return;
        }
        showLoading("正在加载中,请稍后…");
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", HttpParams.getSecretInfoParam(fangyuanId,
                fyData.adminAddressSecrecy, "work_sf_view_adminAddress"), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                dismissLoading();
                org.json.JSONObject response1 = new org.json.JSONObject(response);
                if (response1.optJSONObject("data") != null) {
                    org.json.JSONObject data = response1.optJSONObject("data");
                    String info = data.optString("info");
                    String msg = data.optString("msg");
                    ToastUtil.showToast(msg);
                    tv_xzh_address.setVisibility(View.VISIBLE);
                    tv_xzh_address.setText(info);
                    look_xzh_address.setVisibility(View.GONE);
                } else {
                    String errorMsg = response1.optString("errorMsg");
                    DialogUtils.getConfirmDialog(
                            AddNewHouseActivity.this.mContext,
                            errorMsg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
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

    /**
     * List picker for the registrar type. setContentView follows show() because ProgressDialog
     * installs its own layout when it is first shown, and setting the list layout afterwards
     * replaces that layout. The other pickers in this class use the same order.
     */
    private void chooseDengjirenType(final List<String> stringList) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new DialogAdapter(this, stringList));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                String name = stringList.get(position);
                dengjiren_type.setText(name);
                // Position 1 is the agent entry, which shows the agent name and phone rows; any
                // other pick hides them.
                DENGJIREN_TYPE = position;
                if (DENGJIREN_TYPE == 1) {  // 点击代理人时多出2个输入项
                    dailiren_name.setVisibility(View.VISIBLE);
                    dailiren_phone.setVisibility(View.VISIBLE);
                } else {
                    dailiren_name.setVisibility(View.GONE);
                    dailiren_phone.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 查询有哪些楼层
     */
    private void getHouseFloor() {
        Map<String, String> params = HttpHelper.getParamMap();
        try {
            params.put("ProjectInfoId", COMMUNITY_ID);
            params.put("floorNO", URLEncoder.encode(FLOOR_ID, "UTF-8"));
            params.put("unit", URLEncoder.encode(UNIT_ID, "UTF-8"));
        } catch (Exception e) {
        }
        showLoading("正在加载中,请稍后…");
        HttpHelper.get("/getLouCengList", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    AreaBean result = JSONObject.parseObject(response, AreaBean.class);
                    if (result.success) {
                        if (result.data != null && result.data.size() > 0) {
                            alertChooseDiaglo(result.data, tv_house_floor, TYPE_HOUSEFLOOR);
                        } else {
                            ToastUtil.showToast("获取楼层失败");
                        }
                    } else {
                        ToastUtil.showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询朝向
     */
    protected void getOrientation() {
        Map<String, String> params = HttpHelper.getParamMap();
        showLoading("正在加载中,请稍后…");
        HttpHelper.get("/houseKeeper/getOrientation", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    OrientationBean result = JSONObject.parseObject(response, OrientationBean.class);
                    if (result.success) {
                        if (result.data != null) {
                            alertChooseDiagForOrientation(result.data, et_house_orientations);
                        } else {
                            ToastUtil.showToast("获取朝向失败");
                        }
                    } else {
                        showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 3.显示一个选择对话框
     *
     * @param datas 列表数据
     */
    protected void alertChooseDiagForOrientation(final List<OrientationBean.OrientationaData> datas, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new ChoosePlaceOrientationaAdapter(this, datas));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int which, long arg3) {
                view.setText(datas.get(which).text);
                ORIENTATION_ID = datas.get(which).id;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 3.显示一个选择对话框
     *
     * @param datas 列表数据
     */
    protected void alertChooseDiagForPeriod(final List<AreaBean.AreaData> datas, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new ChoosePlaceAdapter(this, datas));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int which, long arg3) {
                view.setText(datas.get(which).name);
                ll_empty.removeAllViews();
                // Throws NumberFormatException if the picked name is not an integer; getDataForFew
                // supplies the names.
                months = Integer.parseInt(datas.get(which).name); // 获取签约周期/月
                int month = CommonUtils.isNull(yearString) ? 0 : Integer.parseInt(yearString); // 判断签约周期是否存在
                if (months > 0) { // 有余月时多加一年
                    month++;
                }
                LogUtil.e("TAG", "签约周期==>" + month);
                for (int i = 0; i < month; i++) { // 根据签约周期动态添加控件
                    View item = View.inflate(mContext, R.layout.item_sign, null);
                    TextView tv_year = (TextView) item.findViewById(R.id.tv_year);
                    tv_year.setText("第" + (i + 1) + "年");
                    ll_empty.addView(item);
                }
                tv_sign_star.setText("");
                tv_sign_end.setText("");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * 3.显示一个选择对话框
     *
     * @param datas 列表数据
     */
    protected void alertChooseDiagForPeriodYear(final List<AreaBean.AreaData> datas, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);

        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);

        lv_dialog.setAdapter(new ChoosePlaceAdapter(this, datas));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int which, long arg3) {
                view.setText(datas.get(which).name);
                ll_empty.removeAllViews();
                yearString = datas.get(which).name; // 获取签约周期/年
                int month = Integer.parseInt(yearString);
                LogUtil.e("TAG", "签约周期==>" + month);
                for (int i = 0; i < month; i++) { // 根据签约周期动态添加控件
                    View item = View.inflate(mContext, R.layout.item_sign, null);
                    TextView tv_year = (TextView) item.findViewById(R.id.tv_year);
                    tv_year.setText("第" + (i + 1) + "年");
                    ll_empty.addView(item);
                }
                tv_sign_star.setText("");
                tv_sign_end.setText("");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * 选择房间数量
     *
     * @param datas
     */
    protected void alertChooseDiagForFew(final List<AreaBean.AreaData> datas, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new ChoosePlaceAdapter(this, datas));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int which, long arg3) {
                view.setText(datas.get(which).name);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Pay style picker. It stores the label in pay and shows it. Full payment (全款) disables the
     * year picker text and icon, and any other style enables them again. payIndex is set to the
     * 1-based position, e.g. 季付 at position 1 becomes 2.
     */
    private void choosePayStyle(final List<String> stringList) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new DialogAdapter(this, stringList));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                pay = payStyleList.get(position);
                if ("全款".equals(payStyleList.get(position))) {
                    et_sign_period.setEnabled(false);
                    iv_sign_period.setEnabled(false);
                } else {
                    et_sign_period.setEnabled(true);
                    iv_sign_period.setEnabled(true);
                }
                tv_payStyle.setText(payStyleList.get(position));

                payIndex = position + 1;
            }
        });
    }

    /**
     * 3.显示一个选择对话框
     *
     * @param datas 列表数据
     */
    protected void alertChooseDiaglo(final List<AreaBean.AreaData> datas, final TextView view, final int type) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new ChoosePlaceAdapter(this, datas));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int which, long arg3) {
                view.setText(datas.get(which).name);
                switch (type) {
                    case TYPE_COMMUNITY:
                        COMMUNITY_ID = datas.get(which).id;
                        break;
                    case TYPE_FLOOR:
                        FLOOR_ID = datas.get(which).id;
                        break;
                    case TYPE_UNIT:
                        UNIT_ID = datas.get(which).id;
                        break;
                    case TYPE_HOUSEROOM:
                        HOUSEROOMID = datas.get(which).name;
                        buildingHouseId2 = datas.get(which).id;
                        getRoomInfo();
                        break;
                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 查询房间信息
     */

    private void getRoomInfo() {
        GetHouseByAddressRequest request = new GetHouseByAddressRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        try {
            if ("无单元号".equals(tv_house_department.getText().toString().trim())) {
                request.setUnit("NoCard");
            } else {
                request.setUnit(URLEncoder.encode(tv_house_department.getText().toString().trim(),"UTF-8"));
            }
            if ("无楼层号".equals(tv_house_floor.getText().toString().trim())) {
                request.setFloor("NoCard");
            } else {
                request.setFloor(URLEncoder.encode(tv_house_floor.getText().toString().trim(),"UTF-8"));
            }
            request.setFloorNO(URLEncoder.encode(FLOOR_ID, "UTF-8"));
            request.setHouseNO(URLEncoder.encode(HOUSEROOMID,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.setProjectInfoId(COMMUNITY_ID);
        request.setBuildingHouseId(buildingHouseId2);

        String param = JSONObject.toJSONString(request);
        showLoading("正在加载中,请稍后…");
        HttpHelper.postJson("/getBuildingHouseMsg", param, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                HouseInfoResult result = JSONObject.parseObject(response, HouseInfoResult.class);
                if (result.success) {
                    if (result.data != null) {
                        setHouseInfo(result.data, 0);
                    } else {
                        ToastUtil.showToast("没有房间信息");
                    }
                } else {
                    ToastUtil.showToast(result.errorMsg);
                    tv_house_num.setText("");
                }
            }
        });
    }

    /**
     * Builds a LaunchSignBean from the form and posts it as the form field "data". Some checks run
     * here rather than in the validators: registrar type, agent name and phone, ownership type,
     * owner source, and every year's vacancy days. Each failing check shows a toast and returns
     * before any request is sent. On success the screen finishes, or with isSign opens the
     * contract screen. Every caller shown passes false.
     */
    private void saveAndLaunchSign(final boolean isSign) {
        RequestParams params = new RequestParams();
        LaunchSignBean bean = new LaunchSignBean();
        bean.deviceID = sp.getString("deviceID", "");
        bean.deviceType = sp.getString("deviceType", "");
        bean.version = sp.getString("version", "");
        bean.token = sp.getString("token", "");
        // The "id" extra wins; otherwise the task id read from "mstId" or from the entrust extras
        // is used.
        if (!CommonUtils.isNull(id)) {
            bean.id = id;
        } else {
            bean.id = mstId;
        }
        bean.data = bean.new LaunchData();
        bean.data.totalFloor = totalFloor;
        bean.data.elevatorInfo = elevatorInfo;
        bean.data.heating = heating;
        // The same owner id goes out as both customerId and ownerId.
        bean.data.customerId = ownerId;
        bean.data.ownerId = ownerId;
        bean.isContentChanged = isContentChanged;
        bean.isOfflineInput = isOfflineInput;
        // Maps the registrar label to its code: 业主 (owner) becomes "1" and 代理人 (agent) becomes
        // "2". An empty label blocks the save.
        String dengjirenType = dengjiren_type.getText() + "";
        if ("业主".equals(dengjirenType)) {
            bean.data.registrarType = "1";
        } else if ("代理人".equals(dengjirenType)) {
            bean.data.registrarType = "2";
        } else {
            showToast("请选择登记人类型！");
            return;
        }
        if ("2".equals(bean.data.registrarType)) {
            // A masked agent phone, one containing "*", leaves dlrPhone at the value loaded by
            // setHouseInfo, so the phone check and the request use the real number instead of the
            // mask.
            if (!(et_house_replacer_phone.getText()+"").contains("*")){
                dlrPhone = ""+  et_house_replacer_phone.getText();
            }
            if (CommonUtils.isNull(et_house_replacer_name.getText() + "")) {
                showToast("请填写代理人姓名！");
                return;
            } else
                bean.data.agencyName = et_house_replacer_name.getText() + "";
            if (CommonUtils.isNull(et_house_replacer_phone.getText() + "")) {
                showToast("请填写代理人电话！");
                return;
            } else
                bean.data.agencyPhone = dlrPhone;
            if (!CommonUtils.isPhone(dlrPhone) && !CommonUtils.isFixedPhone(dlrPhone)) {
                showToast("请填写正确的代理人电话！");
                return;
            }
        }
        // Maps the ownership label to its code using the table below. Text that matches no label
        // is sent unchanged; only empty text blocks the save.
        String chanquan = chanquan_type.getText() + "";

//        经济适用房管理  1000300140003
//        已购公房        1000300140002
//        央产           1000300140005
//        商品房          1000300140001
//        二类            1000300140006
//        其他            1000300140004

        if ("商品房".equals(chanquan)) {
            chanquan = "1000300140001";
        } else if ("已购公房".equals(chanquan)) {
            chanquan = "1000300140002";
        } else if ("经济适用房管理".equals(chanquan)) {
            chanquan = "1000300140003";
        } else if ("其他".equals(chanquan)) {
            chanquan = "1000300140004";
        } else if ("央产".equals(chanquan)) {
            chanquan = "1000300140005";
        } else if ("二类".equals(chanquan)) {
            chanquan = "1000300140006";
        }


        if (CommonUtils.isNull(chanquan)) {
            showToast("请选择产权类型！");
            return;
        } else
            bean.data.ownershipType = chanquan;
        // 业主来源
        if (CommonUtils.isNull(laiyuan)) {
            showToast("请选择业主来源！");
            return;
        } else
            bean.data.houseCreator = laiyuan;
        // Whatever is typed in the owner name field is sent, even if it is empty; the name check
        // lives in updateSave and saveCheck.
        bean.saveType = "1";
        bean.ownerName = et_house_owner_name.getText().toString().trim();
        if (CommonUtils.isNull(et_house_owner_phone.getText().toString())) {
            bean.ownerPhone = "";
        } else {
            bean.ownerPhone = et_house_owner_phone.getText().toString();
        }

        if (CommonUtils.isNull(et_house_owner_fixed_phone.getText().toString())) {
            bean.homePhone = "";
        } else {
            // A masked fixed phone is replaced by fixedPhone, which the validators keep at the
            // last unmasked value.
            if(!et_house_owner_fixed_phone.getText().toString().contains("*")){
                bean.homePhone = et_house_owner_fixed_phone.getText().toString();
            } else {
                bean.homePhone = fixedPhone;
            }
        }
        bean.data.districtName = tv_house_area.getText() + "";
        bean.data.projectName = tv_house_community.getText() + "";
        /*物业地址*/
        bean.data.propertyAddress = et_propertyAddress.getText() + "";
        bean.data.commissionPrice = et_commissionPrice.getText().toString().trim();
        bean.data.projectId = COMMUNITY_ID;
        // Edit mode hides the address pickers, so an empty room, building, unit or floor text
        // falls back to the loaded fyData value.
        bean.data.roomNo = "".equals(tv_house_num.getText().toString().trim()) ? fyData.getHouseNO() : tv_house_num.getText().toString().trim();
        bean.data.buildingNo = "".equals(tv_floor.getText().toString().trim()) ? fyData.getFloorNO() : tv_floor.getText().toString().trim();
        // "无单元号" (no unit) is sent as "NoCard"; setHouseInfo turns the floor's "NoCard" back into
        // its label in the same way.
        if ("无单元号".equals(tv_house_department.getText().toString().trim())) {
            bean.data.unitNo = "NoCard";
        } else {
            bean.data.unitNo = "".equals(tv_house_department.getText().toString().trim()) ? fyData.getUnit() : tv_house_department.getText().toString().trim();
        }
        bean.data.houseOrientation = ORIENTATION_ID;
        LogUtil.d("TAG", "ORIENTATION_ID"+ORIENTATION_ID);
        if ("无楼层号".equals(tv_house_floor.getText().toString().trim())) {
            bean.data.floor = "NoCard";
        } else {
            bean.data.floor = "".equals(tv_house_floor.getText().toString().trim()) ? fyData.getFloor() : tv_house_floor.getText().toString().trim();
        }
        // Joins the four counts into one layout string, e.g. 3, 2, 1 and 1 become "3室2厅1卫1厨".
        bean.data.layout = et_fewroom.getText().toString().trim() + "室" + et_fewhall.getText().toString().trim() + "厅" + et_fewtoilet.getText().toString().trim() + "卫" + et_fewkitchen.getText().toString().trim() + "厨";
        bean.data.arroundTraffic = et_house_traffic.getText().toString().trim();
        bean.data.space = et_house_acreage.getText().toString().trim();
        bean.data.rentPrice = et_house_rent.getText().toString().trim();
        // Sent as "-1" when no pay style was picked.
        bean.data.payType = payIndex + "";
        bean.data.cycle_years = et_sign_period.getText().toString().trim();
        bean.data.cycle_months = tv_sign_period_month.getText().toString().trim();
        // Reads one vacancy-days value per year row that the period pickers added to ll_empty.
        // Each row's first child layout holds the et_house_serve_cost field. For example, three
        // rows holding 10, 15 and 0 give ["10","15","0"]. Any empty row stops the save.
        int childCount = ll_empty.getChildCount();
        bean.data.rentFreeDays = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            LinearLayout child = (LinearLayout) ll_empty.getChildAt(i);
            LinearLayout linearLayout = (LinearLayout) child.getChildAt(0);

            EditText et_house_serve_cost = (EditText) linearLayout.findViewById(R.id.et_house_serve_cost);
            String days = et_house_serve_cost.getText().toString().trim();
            if (CommonUtils.isNull(days)) {
                showToast("请补齐签约周期的空置天数");
                return;
            }
            bean.data.rentFreeDays.add(days); // 空置天数
        }
        bean.data.rentType = rb_rent_total.isSelected() ? "1" : "2"; // 租金
        bean.data.otherRequirement = et_other_request.getText().toString().trim();

        // Joins photo URLs with commas and drops the trailing comma, e.g. ["a","b"] gives "a,b".
        if (picUrls != null && picUrls.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < picUrls.size(); i++) {
                sb.append(picUrls.get(i) + ",");
            }
            bean.data.photoUrl = sb.toString().substring(0, sb.length() - 1);
        } else {
            bean.data.photoUrl = "";
        }

        // Collects the selected appliances by grid position, skipping select-all at 0, and maps
        // each through mapjd to its dictionary id. For example, selected positions 1 and 3 give
        // "id1,id3" after the trailing comma is removed. It reads grid child i for every entry in
        // list2, so each label needs a created grid cell.
        StringBuffer indoorsJD = new StringBuffer();
        for (int i = 0; i < list2.size(); i++) {
            if (i != 0 && i > 0 && ((RelativeLayout) gd_indoors_jd.getChildAt(i)).getChildAt(0).isSelected()) {
                indoorsJD.append(mapjd.get(""+i) + ",");
                LogUtil.e("TAG", "选择的家电==>" + list2.get(i));
            }
        }
        if (indoorsJD.toString().length() > 0) {
            bean.data.insidePlant = indoorsJD.toString().substring(0, indoorsJD.length() - 1);
        } else {
            bean.data.insidePlant = "";
        }
        // The same collection for the furniture grid through mapjj, sent as insidePlantJJ; the
        // appliance string above goes out as insidePlant.
        StringBuffer indoors = new StringBuffer();
        for (int i = 0; i < list1.size(); i++) {
            if (i != 0 && i > 0 && ((RelativeLayout) gd_indoors.getChildAt(i)).getChildAt(0).isSelected()) {
                indoors.append(mapjj.get(""+i)+ ",");
                LogUtil.e("TAG", "选择的家具==>" + list1.get(i));
            }
        }

        if (indoors.toString().length() > 0) {
            bean.data.insidePlantJJ = indoors.toString().substring(0, indoors.length() - 1);
        } else {
            bean.data.insidePlantJJ = "";
        }


        bean.data.signType = "1";
        bean.data.startTime = tv_sign_star.getText().toString().trim();
        bean.data.endTime = tv_sign_end.getText().toString().trim();
        // House and building-house ids are added only when known, i.e. when an existing house was
        // loaded by setHouseInfo.
        if (!CommonUtils.isNull(houseInfoId)) {
            bean.data.houseId = houseInfoId;
        }

        if (!CommonUtils.isNull(buildingHouseId)) {
            bean.data.buildingHouseId = buildingHouseId;
        }

        String json = JSONObject.toJSONString(bean);

        params.addBodyParameter("data", json);

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("data", json);
        showLoading("正在加载中,请稍后…");
        // The request body is the bean's JSON under the form key "data".
        HttpHelper.postString("/houseKeeper/lauchSign", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                // errorType "1" is checked before success: its rsMsg is shown and the screen
                // finishes either way.
                EntrustDetialResult result = new Gson().fromJson(response, EntrustDetialResult.class);
                if (result.errorType.equals("1")) {
                    showToast(result.rsMsg);
                    finish();
                } else if (result.success) {
                    hideSth();
                    // With isSign, the contract screen receives the new house id plus the room
                    // counts and area so it can show them.
                    if (isSign) {
                        Intent intent = new Intent(mContext, ContractInfoActivity.class);
                        intent.putExtra("houseId", result.houseId);
                        intent.putExtra("whereFrom", "addNewHouse");
                        // 户型和面积
                        intent.putExtra("fewRoom", et_fewroom.getText() + "");
                        intent.putExtra("fewHall", et_fewhall.getText() + "");
                        intent.putExtra("fewToilet", et_fewtoilet.getText() + "");
                        intent.putExtra("fewKitchen", et_fewkitchen.getText() + "");
                        intent.putExtra("houseArea", et_house_acreage.getText() + "");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("保存成功");
                        finish(); // 关闭保存页面
                    }
                } else {
                    showToast(result.errorMsg);
                }
            }
        });
    }

    /**
     * 编辑房源信息时的验证问题
     *
     * @return
     */
    private boolean updateSave() {


        if (CommonUtils.isNull(et_house_orientations.getText() + "")) {
            showToast("请选择朝向！");
            return false;
        }
        if (CommonUtils.isNull(et_fewroom.getText() + "") || CommonUtils.isNull(et_fewhall.getText() + "") || CommonUtils.isNull(et_fewtoilet.getText() + "") || CommonUtils.isNull(et_fewkitchen.getText() + "")) {
            showToast("请完善户型信息！");
            return false;
        }
        if ("0".equals(et_fewroom.getText().toString())) {
            showToast("户型（几室）不能为0 ！");
            return false;
        }
        if (CommonUtils.isNull(et_house_acreage.getText() + "")) {
            showToast("建筑面积请填写大于0的数字！");
            focusDeal(et_house_acreage);
            return false;
        }
        if (!ValidatorUtils.isArea(et_house_acreage.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确面积");
            return false;
        }
        try {
            // A non-numeric area throws NumberFormatException, which is caught and reported with
            // the same message as an area of 0 or less.
            if (Float.valueOf(et_house_acreage.getText().toString()) <= 0) {
                showToast("建筑面积请填写大于0的数字！");
                return false;
            }
            if (!ValidatorUtils.isArea(et_house_acreage.getText().toString().trim())) {
                ToastUtil.showToast("请输入正确面积");
                return false;
            }
        } catch (NumberFormatException e) {
            showToast("建筑面积请填写大于0的数字！");
            return false;
        }
        if (CommonUtils.isNull(et_commissionPrice.getText() + "")) {
            showToast("请填写预计委托价格！");
            focusDeal(et_commissionPrice);
            return false;
        }
        if (Float.valueOf(et_commissionPrice.getText().toString()) <= 0) {
            showToast("委托价格请填写大于0的数字！");
            return false;
        }
        if (!ValidatorUtils.isWtwtj(et_commissionPrice.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确委托价格");
            return false;
        }
        if (CommonUtils.isNull(et_house_owner_name.getText().toString().trim())) {
            showToast("请填写业主姓名！");
            focusDeal(et_house_owner_name);
            return false;
        }
        // At least one of mobile and fixed phone must be filled.
        if (CommonUtils.isNull(et_house_owner_phone.getText() + "") && CommonUtils.isNull(et_house_owner_fixed_phone.getText().toString())) { // 业主手机和固定电话，不能全部为空
            showToast("业主手机和固话，至少填写一个！");
            focusDeal(et_house_owner_phone);
            return false;
        }
        if (!CommonUtils.isNull(et_house_owner_phone.getText().toString())) { // 验证手机号的合法性
            // When the field shows a masked number such as one with "*" in the middle, phone keeps
            // the value loaded earlier, so isPhone checks the real number rather than the mask.
            if(!(et_house_owner_phone.getText()+"").contains("*")){
                phone = et_house_owner_phone.getText()+"";
            }
            if (!CommonUtils.isPhone(phone)) {
                showToast("请填写正确的移动电话！");
                focusDeal(et_house_owner_phone);
                return false;
            }
        }
        if (!CommonUtils.isNull(et_house_owner_fixed_phone.getText().toString())) { // 验证固话的合法性
            // fixedPhone is updated only from unmasked text; the isFixedPhone check below reads
            // the field text itself.
            if(!( et_house_owner_fixed_phone.getText().toString()).contains("*")){
                fixedPhone = et_house_owner_fixed_phone.getText().toString();
            }
            if (!CommonUtils.isFixedPhone(et_house_owner_fixed_phone.getText().toString())) {
                showToast("请填写正确的固定电话！");
                focusDeal(et_house_owner_fixed_phone);
                return false;
            }

        }
        return true;
    }
    /**
     * 检查输入是否合法
     *
     * @return
     */
    private boolean saveCheck() {
        if (CommonUtils.isNull(tv_house_community.getText().toString().trim())) {
            showToast("请选择小区！");
            return false;
        }
        if (CommonUtils.isNull(tv_floor.getText().toString().trim())) {
            showToast("请选择楼号！");
            return false;
        }
        if (CommonUtils.isNull(tv_house_department.getText().toString().trim())) {
            showToast("请选择单元！");
            return false;
        }
        if (CommonUtils.isNull(tv_house_num.getText().toString().trim())) {
            showToast("请选择房号！");
            return false;
        }

        if (CommonUtils.isNull(et_house_orientations.getText() + "")) {
            showToast("请选择朝向！");
            return false;
        }
        if (CommonUtils.isNull(et_fewroom.getText() + "") || CommonUtils.isNull(et_fewhall.getText() + "") || CommonUtils.isNull(et_fewtoilet.getText() + "") || CommonUtils.isNull(et_fewkitchen.getText() + "")) {
            showToast("请完善户型信息！");
            return false;
        }
        if ("0".equals(et_fewroom.getText().toString())) {
            showToast("户型（几室）不能为0 ！");
            return false;
        }
        if (CommonUtils.isNull(et_house_acreage.getText() + "")) {
            showToast("建筑面积请填写大于0的数字！");
            focusDeal(et_house_acreage);
            return false;
        }
        if (!ValidatorUtils.isArea(et_house_acreage.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确面积");
            return false;
        }

        try {
            if (Float.valueOf(et_house_acreage.getText().toString()) <= 0) {
                showToast("建筑面积请填写大于0的数字！");
                return false;
            }
            if (!ValidatorUtils.isArea(et_house_acreage.getText().toString().trim())) {
                ToastUtil.showToast("请输入正确面积");
                return false;
            }
        } catch (NumberFormatException e) {
            showToast("建筑面积请填写大于0的数字！");
            return false;
        }
        if (CommonUtils.isNull(et_commissionPrice.getText() + "")) {
            showToast("请填写预计委托价格！");
            focusDeal(et_commissionPrice);
            return false;
        }
        try {
            if (Float.valueOf(et_commissionPrice.getText().toString()) <= 0) {
                showToast("委托价格请填写大于0的数字！");
                return false;
            }
        } catch (NumberFormatException e) {
            showToast("委托价格请填写大于0的数字！");
            return false;
        }
        if (!ValidatorUtils.isWtwtj(et_commissionPrice.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确委托价格");
            return false;
        }
        if (CommonUtils.isNull(et_house_owner_name.getText().toString().trim())) {
            showToast("请填写业主姓名！");
            focusDeal(et_house_owner_name);
            return false;
        }
        if (CommonUtils.isNull(et_house_owner_phone.getText() + "") && CommonUtils.isNull(et_house_owner_fixed_phone.getText().toString())) { // 业主手机和固定电话，不能全部为空
            showToast("业主手机和固话，至少填写一个！");
            focusDeal(et_house_owner_phone);
            return false;
        }
        if (!CommonUtils.isNull(et_house_owner_phone.getText().toString())) { // 验证手机号的合法性
            if(!(et_house_owner_phone.getText()+"").contains("*")){
                phone = et_house_owner_phone.getText()+"";
            }
            if (!CommonUtils.isPhone(phone)) {
                showToast("请填写正确的移动电话！");
                focusDeal(et_house_owner_phone);
                return false;
            }
        }
        if (!CommonUtils.isNull(et_house_owner_fixed_phone.getText().toString())) { // 验证固话的合法性
            if(!( et_house_owner_fixed_phone.getText().toString()).contains("*")){
                fixedPhone = et_house_owner_fixed_phone.getText().toString();
            }
            if (!CommonUtils.isFixedPhone(et_house_owner_fixed_phone.getText().toString())) {
                showToast("请填写正确的固定电话！");
                focusDeal(et_house_owner_fixed_phone);
                return false;
            }

        }
        return true;
    }

    /**
     * Focuses the field and toggles the soft keyboard so the user can correct the rejected value.
     */
    private void focusDeal(EditText v) {
        v.setFocusable(true);
        v.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 根据小区id查询楼号
     */

    private void getFloor() {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("id", COMMUNITY_ID);
        showLoading("正在加载中,请稍后…");
        HttpHelper.get("/getBuildingInfoList", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    AreaBean result = JSONObject.parseObject(response, AreaBean.class);
                    if (result.success) {
                        if (result.data != null) {
                            alertChooseDiaglo(result.data, tv_floor, TYPE_FLOOR);
                        } else {
                            ToastUtil.showToast("未查询楼号信息");
                        }
                    } else {
                        ToastUtil.showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据楼号查询单元号
     */
    private void getUnit() {
        Map<String, String> params = HttpHelper.getParamMap();
        try {
            params.put("ProjectInfoId", COMMUNITY_ID);
            params.put("floorNO", URLEncoder.encode(FLOOR_ID, "UTF-8"));
        } catch (Exception e) {
        }
        showLoading("正在加载中,请稍后…");
        HttpHelper.get("/getUnitList", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    AreaBean result = JSONObject.parseObject(response, AreaBean.class);
                    if (result.success) {
                        if (result.data != null && result.data.size() > 0) {
                            alertChooseDiaglo(result.data, tv_house_department, TYPE_UNIT);
                        }
                    } else {
                        ToastUtil.showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据单元号查询房号
     */
    private void getHouseRoomId() {
        Map<String, String> params = HttpHelper.getParamMap();
        try {
            params.put("ProjectInfoId", COMMUNITY_ID);
            params.put("floorNO", URLEncoder.encode(FLOOR_ID, "UTF-8"));
        } catch (Exception e) {
        }
        if ("无单元号".equals(tv_house_department.getText().toString().trim())) {
            params.put("unit", "NoCard");
        } else {
            params.put("unit", tv_house_department.getText().toString().trim());
        }
        if ("无楼层号".equals(tv_house_floor.getText().toString().trim())) {
            params.put("floor", "NoCard");
        } else {
            try {
                params.put("floor", URLEncoder.encode(tv_house_floor.getText().toString().trim(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        showLoading("正在加载中,请稍后…");
        HttpHelper.get("/getHouseNOList", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    AreaBean result = JSONObject.parseObject(response, AreaBean.class);
                    if (result.success) {
                        if (result.data != null && result.data.size() > 0) {
                            alertChooseDiaglo(result.data, tv_house_num, TYPE_HOUSEROOM);
                        } else {
                            showToast("未查询房屋号信息");
                        }
                    } else {
                        ToastUtil.showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type 为 0 时使用默认手机号
     *
     * @param houseInfo
     */
    private void setHouseInfo(HouseInfoVO houseInfo, int type) {

        heating = houseInfo.getHeating();
        totalFloor = houseInfo.getTotalFloor();
        elevatorInfo = houseInfo.getElevatorInfo();
        /*默认朝向*/
        if (!CommonUtils.isNull(houseInfo.getHouseOrientation())) {
            ORIENTATION_ID = houseInfo.getHouseOrientation();
        }
        /*赋值小区*/
        if (!CommonUtils.isNull(houseInfo.getProjectInfoId() + "")) {
            COMMUNITY_ID = houseInfo.getProjectInfoId() + "";
        }
        /*默认房源编码*/
        tv_housecode.setText(CommonUtils.isNull(houseInfo.getHouseCode()) ? "" : houseInfo.getHouseCode());

        /*默认登记人类型*/
        if ("1".equals(houseInfo.getRegistrarType())){
            dengjiren_type.setText("业主");
        }
        if ("2".equals(houseInfo.getRegistrarType())){
            dengjiren_type.setText("代理人");
            dailiren_name.setVisibility(View.VISIBLE);
            dailiren_phone.setVisibility(View.VISIBLE);
            et_house_replacer_name.setText(houseInfo.getAgencyName());
            dlrPhone = houseInfo.getAgencyPhone();
            et_house_replacer_phone.setText(dlrPhone);
        }

        et_house_orientations.setText(CommonUtils.isNull(houseInfo.getHouseOrientationName()) ? "" : houseInfo.getHouseOrientationName());

        if (!CommonUtils.isNull(houseInfo.getFloor())) {
            // The "NoCard" floor value is shown as "无楼层号", which saveAndLaunchSign and getRoomInfo
            // turn back into "NoCard".
            if (houseInfo.getFloor().equals("NoCard")) {
                tv_house_floor.setText("无楼层号");
            }else {
                tv_house_floor.setText(houseInfo.getFloor());
            }

        }
        /*默认产权类型*/
        chanquan_type.setText(CommonUtils.isNull(houseInfo.getOwnershipTypeName()) ? "" : houseInfo.getOwnershipTypeName());

        /*默认业主来源*/
        yezhulaiyuan.setText(CommonUtils.isNull(houseInfo.getHouseCreatorName()) ? "" : houseInfo.getHouseCreatorName());
        laiyuan = CommonUtils.isNull(houseInfo.getHouseCreator()) ? "" : houseInfo.getHouseCreator();

        /*默认户型 房间*/
        et_fewroom.setText(CommonUtils.isNull(houseInfo.getFewRoom()) ? "" : houseInfo.getFewRoom());
        /*默认户型 厅*/
        et_fewhall.setText(CommonUtils.isNull(houseInfo.getFewHall()) ? "" : houseInfo.getFewHall());
        /*默认户型 厕所*/
        et_fewtoilet.setText(CommonUtils.isNull(houseInfo.getFewToilet()) ? "" : houseInfo.getFewToilet());
        /*默认户型 厨房*/
        et_fewkitchen.setText(CommonUtils.isNull(houseInfo.getFewKitchen()) ? "" : houseInfo.getFewKitchen());
        /*默认面积大小*/
        if (!CommonUtils.isNull(houseInfo.getArea())) {
            // An area of "0" is shown as empty, so the validators ask for a real area before
            // saving.
            if (houseInfo.getArea().equals("0")) {
                et_house_acreage.setText("");
            }else {
                et_house_acreage.setText(houseInfo.getArea());
            }
        }
        /*默认 物业地址 */
        et_propertyAddress.setText(houseInfo.getPropertyAddress());
        /*默认 委托价格 */
        et_commissionPrice.setText(CommonUtils.isNull(houseInfo.getCommissionPrice() + "") ? "" : houseInfo.getCommissionPrice() + "");
        /*默认业主姓名*/
        et_house_owner_name.setText(CommonUtils.isNull(houseInfo.getOwnerName()) ? "" : houseInfo.getOwnerName());


        // phone is also what the validators check while the field shows a masked number.
        if (type == 0) {
            phone = houseInfo.ownerPhoneDefault;
        } else {
            phone = houseInfo.getOwnerPhone();
        }
        /*默认固定电话*/
        fixedPhone = houseInfo.getHomePhone();
        et_house_owner_fixed_phone.setText(fixedPhone);
        /*默认手机号码显示*/
        et_house_owner_phone.setText(phone);
        /*赋值房源id*/
        if (!CommonUtils.isNull(houseInfo.getId() + "")) {
            // fangyuanId is set together with houseInfoId so the admin address lookup uses the
            // loaded house id.
            houseInfoId = houseInfo.getId() + "";
            fangyuanId = houseInfoId;
        }
        /*赋值房源编码*/
        if (!CommonUtils.isNull(houseInfo.getHouseCode())) {
            houseCode = houseInfo.getHouseCode();
        }
        /*赋值业主信息*/
        if (!CommonUtils.isNull(houseInfo.getOwnerInfoId() + "")) {
            ownerId = houseInfo.getOwnerInfoId() + "";
        }
        /*赋值房屋id*/
        if (!CommonUtils.isNull(houseInfo.getBuildingHouseId())) {
            buildingHouseId = houseInfo.getBuildingHouseId();
        }

        // 赋值家具
        try {
            if (!CommonUtils.isNull(houseInfo.getIndoorsJJ())){
                String[] indoorJJ = houseInfo.getIndoorsJJ().split(",");
                List<String> indoorList = new ArrayList<>();
                for (int i = 0; i < indoorJJ.length; i++) {
                    // Dictionary ids missing from mapjjReserve add null, which the isNull check
                    // below skips. For example, "B,D" with B at position 2 and D at position 4
                    // selects cells 2 and 4.
                    indoorList.add(mapjjReserve.get(indoorJJ[i]));

                }
                if (indoorList.size()>0) {
                    int childCount = gd_indoors.getChildCount();
                    for (int i = 0; i < indoorList.size(); i++) {

                        String s = indoorList.get(i);
                        LogUtil.e("TAG", "===" + childCount + "=====");

                        if (!CommonUtils.isNull(s)&&childCount>0){
                            ((RelativeLayout) gd_indoors.getChildAt(Integer.parseInt(s))).getChildAt(0).setSelected(true);
                        }
                    }

                    boolean isSelectedAll = true;

                    // Starts at 1 so the select-all cell itself is not counted. If all other
                    // created cells are selected, select-all is switched on as well.
                    for (int i = 1; i < childCount; i++) {
                        if (!((RelativeLayout) gd_indoors.getChildAt(i)).getChildAt(0).isSelected()) {
                            isSelectedAll = false;
                        }
                    }

                    if (isSelectedAll) {
                        ((RelativeLayout) gd_indoors.getChildAt(0)).getChildAt(0).setSelected(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 赋值家电
        try {
            if (!CommonUtils.isNull(houseInfo.getIndoors())) {
                String[] indoor = houseInfo.getIndoors().split(",");
                List<String> indoorList2 = new ArrayList<>();
                for (int i = 0; i < indoor.length; i++) {
                    indoorList2.add(mapjdReserve.get(indoor[i]));
                }

                if (indoorList2.size()>0) {
                    int childCount = gd_indoors_jd.getChildCount();
                    for (int i = 0; i < indoorList2.size(); i++) {
                        String s = indoorList2.get(i);
                        LogUtil.e("TAG", "===" + childCount + "=====");
                        if (childCount >0&&!CommonUtils.isNull(s)) {

                            ((RelativeLayout) gd_indoors_jd.getChildAt(Integer.parseInt(s))).getChildAt(0).setSelected(true);
                        }
                    }

                    boolean isSelectedAll = true;

                    for (int i = 1; i < childCount; i++) {
                        if (!((RelativeLayout) gd_indoors_jd.getChildAt(i)).getChildAt(0).isSelected()) {
                            isSelectedAll = false;
                        }
                    }

                    if (isSelectedAll) {
                        ((RelativeLayout) gd_indoors_jd.getChildAt(0)).getChildAt(0).setSelected(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询要填写的view的数据列表
     */
    private void getDictInfo() {
        BaseRequestBean bean = new BaseRequestBean();
        String param = JSONObject.toJSONString(bean);
        showLoading("正在加载中,请稍后…");
        HttpHelper.postJson("/owner/dictInfo", param, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                // "全选" is added at index 0 before the response is parsed, which keeps grid
                // positions 1-based for mapjj and mapjd.
                list1.add("全选"); // 第一项为全选
                list2.add("全选"); // 第一项为全选
                DictInfoBean result = JSONObject.parseObject(response, DictInfoBean.class);
                if (result.success) {
                    if (result.data != null) {
                        listjj = result.data.getListJJ();
                        listjd = result.data.getListJD();
                        for (int i = 0; i < listjj.size(); i++) {
                            list1.add(listjj.get(i).getDictTypeName());
                            mapjj.put(""+(i+1),listjj.get(i).getId());
                            mapjjReserve.put(listjj.get(i).getId(),""+(i+1));

                        }
                        indoorAdapter1.notifyDataSetChanged();
                        for (int i = 0; i < listjd.size(); i++) {
                            list2.add(listjd.get(i).getDictTypeName());
                            mapjd.put(""+(i+1),listjd.get(i).getId());
                            mapjdReserve.put(listjd.get(i).getId(),""+(i+1));
                        }
                        indoorAdapter2.notifyDataSetChanged();
                        picUrls = new ArrayList<>();
                        // The "id" extra is read in every mode; saveAndLaunchSign prefers it over
                        // mstId.
                        AddNewHouseActivity.this.id = getIntent().getStringExtra("id");
                        initView();
                        if ("SiPan".equals(whereFrom) || "GongPan".equals(whereFrom)) { // 私盘、公盘编辑
                            getFyData(fangyuanId);
                        }
                        if ("weituoTask".equals(whereFrom) || "weituoHome".equals(whereFrom)) { // 委托
                            // Entrust mode: the owner id and task id come from extras, and the
                            // order type comes from the serialized house info when present. The
                            // owner name is filled from ownerBaseInfo, and the phone field shows
                            // the number masked by CommonUtils.getMaskedPhoneNum.
                            ownerId = getIntent().getStringExtra("ownerId");
                            AddNewHouseActivity.this.id = getIntent().getStringExtra("id");
                            mstId = AddNewHouseActivity.this.id;
                            houseInfo = (Edetail) getIntent().getSerializableExtra("houseInfo");
                            if (houseInfo != null) {
                                orderType = houseInfo.type;
                            }
                            ownerBaseInfo = (UserBaseInfo) getIntent().getSerializableExtra("ownerBaseInfo");
                            if (ownerBaseInfo != null) {
                                et_house_owner_name.setText(ownerBaseInfo.getOwnerName());
                                et_house_owner_phone.setText(CommonUtils.getMaskedPhoneNum(ownerBaseInfo.getOwnerTel()));
                            }
                        }
                    } else {
                        showToast("没有数据");
                    }
                } else {
                    showToast(result.errorMsg);
                }
            }
        });
    }


    /**
     * 检查输入是否合法
     *
     * @return
     */
    private boolean checkCommunication() {
        if (CommonUtils.isNull(et_communication_remark.getText().toString().trim())) {
            showToast("请填写沟通内容");
            return false;
        }
        return true;
    }

    /**
     * 发送沟通结果
     */
    private void sendCommunicateResult() {
        CommunicateBean bean = new CommunicateBean();
        bean.type = orderType;
        bean.result = et_communication_remark.getText().toString().trim();
        bean.agreeddate = "";
        if (CommonUtils.isNull(houseInfoId)) {
            bean.houseId = "";
        } else {
            bean.houseId = houseInfoId;
        }
        bean.roomId = ""; // 房号传空
        bean.id = mstId; // 执行任务id
        bean.customId = ownerId;
        String json = JSONObject.toJSONString(bean);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("data", json);
        showLoading("正在加载中,请稍后…");
        HttpHelper.postString("/houseKeeper/v1/saveContactResult", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    EntrustDetialResult result = JSONObject.parseObject(response, EntrustDetialResult.class);
                    if (result.success) {
                        if (communicationDialog != null) {
                            if (communicationDialog.isShowing()) {
                                communicationDialog.dismiss();
                            }
                        }
                        ToastUtil.showToast("提交成功");
                    } else {
                        ToastUtil.showToast(result.errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
