/*
 * Shows, edits and saves one entrust contract form. It can start blank from a new house listing or
 * be filled from an existing contract fetched from the server. onCreate binds views through
 * initView and then branches on the "whereFrom" extra: "addNewHouse" pre-fills the room counts and
 * generates public areas, while "chengjiao"/"chengjiaoPrint" call initData → handleResult →
 * setData. User edits arrive through onClick, which opens pick lists that all share the one
 * ProgressDialog in dialog. Dictionary lists are fetched on demand and cached in fields. Saving
 * runs saveInfo → checkInfo (plus checkNum for split renting), fills contractSaveBean, posts it,
 * and then opens the QR or signing screen. Room data is kept in index-aligned pairs of lists:
 * server beans for saving and display beans for the adapters.
 */
package com.valmedex.zhengzhou.housedevelop;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.AddPubAreaAdapter;
import com.valmedex.zhengzhou.adapter.AddRoomInfoAdapter;
import com.valmedex.zhengzhou.adapter.ChanpinDialogAdapter;
import com.valmedex.zhengzhou.adapter.ChoosePlaceAdapter;
import com.valmedex.zhengzhou.adapter.CofigureListAdapter;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.adapter.TxtRateDialogAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.AddPubAreaBean;
import com.valmedex.zhengzhou.bean.AddRoomInfoBean;
import com.valmedex.zhengzhou.bean.AreaBean;
import com.valmedex.zhengzhou.bean.ConfigureBean;
import com.valmedex.zhengzhou.bean.ConfigureVO;
import com.valmedex.zhengzhou.bean.ConfigureVOList;
import com.valmedex.zhengzhou.bean.ContactDictResult;
import com.valmedex.zhengzhou.bean.ContractSaveBean;
import com.valmedex.zhengzhou.bean.ContractSaveVO;
import com.valmedex.zhengzhou.bean.HouseInfoPublicRooms;
import com.valmedex.zhengzhou.bean.HouseInfoRooms;
import com.valmedex.zhengzhou.bean.PeizhiChanpinBean;
import com.valmedex.zhengzhou.bean.SFPriceAddBean;
import com.valmedex.zhengzhou.bean.ToQrCodeBean;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.empty.ZXingActivity;
import com.valmedex.zhengzhou.sign.SignNoAppActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.ConfigUtils;
import com.valmedex.zhengzhou.utils.ContractProcessCodeEnum;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.AddHouseInfoDialog;
import com.valmedex.zhengzhou.widget.AddPubAreaDialog;
import com.valmedex.zhengzhou.widget.ClickAbleLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.app.common.vo.GetDictDataRequest;
import org.app.followup.vo.DictTypeVO;

/**
 * @功能描述：委托合同详情
 */

public class ContractInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_title_left;
    private TextView tv_title_middle;
    private TextView et_fewroom,et_fewhall,et_fewtoilet,et_fewkitchen;
    private EditText et_house_acreage;
    private ClickAbleLayout layout_table;
    private TextView peizhi_service_yes;
    private TextView peizhi_service_no;
    private TextView zhuangshi_service_yes;
    private TextView zhuangshi_service_no;
    private TextView hanshui,buhanshui,ismortgage_yes,ismortgage_no,shuilv;
    private TextView configure_yes,configure_no,configure,configureVersion;
    private CheckBox ranqizao,ranqi_reshuiqi,youhua_kongjian,keep_geju;
    /**
     * isZhengzu holds "1" or "2", the value sent as rentType; saveInfo runs checkNum only when it
     * is "2". loginRole is read from shared preferences in onCreate.
     */
    private String isZhengzu = "",loginRole;
    /**
     * id and contractId arrive as extras on the detail path and are overwritten by a successful
     * save, so the next save and the signing screen refer to the saved contract.
     */
    private String id, contractId;
    private String ismortgageCode = "";
    private String whereFrom = "";//addNewHouse
    private TextView tv_payStyle;
    private TextView tv_sign_period_month;
    private TextView et_sign_period;
    private TextView tv_sign_star;
    private TextView tv_sign_end;
    private TextView rent_use,rent_way,addvalue_service,tv_xiangyu_type;
    private LinearLayout ll_hanshui_yuezujin,ll_empty,ll_jdpz, ll_yezhutongyi, ll_shuilv;
    private EditText jiadianpeizhi;
    private EditText tv_zujin;
    private TextView hanshui_yuezujin;
    /**
     * Both values come from the launching Intent and are passed through unchanged to the signing
     * and QR screens. contractProcessCode also decides in onCreate whether the form is read-only.
     */
    private String contractProcessCode, printCheckStateId;
    /**
     * Starts as "0" so a form with no year picked still parses. setData overwrites it with
     * cycle_years, the year dialog overwrites it with the picked value, and a "全款" payment forces
     * it back to "0". checkInfo later runs Integer.parseInt on it.
     */
    private String nian = "0";
    private String yearString;
    private String yue;
    /**
     * Month part of the contract period as an int. ComputeEndDate adds it to the start date, and
     * setData and the month dialog read it to decide whether a partial extra year gets its own
     * row.
     */
    protected int months;
    private Button saveContract, saveContractAnd,keep_on_look;
    private String  pay, zengzhifuwu;
    private String hanshui_yuezu;
    private String yongtutxt;
    private String yuezujin;
    private String fukanfangshitxt;
    private String jiadiantxt;
    private String geju = "";
    private String startTime;
    private String isHanshui;
    private String endTime;
    private String configureVersionCode = "";
    private String config = "";
    private String houseId; //房源id
    private String customerType;
    private String shiNum, tingNum, weiNum, chuNum;
    /**
     * Count of halls, kitchens or toilets before the user opens the matching pick list.
     * alertChooseDiagForFew compares each new choice with it and rebuilds the public areas only
     * when the count grew.
     */
    private int hallNum = 0,kitNum = 0,tolNum = 0;
    /**
     * One ProgressDialog is created lazily and reused by every pick list. Each chooser replaces
     * its content view with items_dialog, so only one list can be open at a time.
     */
    private ProgressDialog dialog;
    private String jiaju = "";
    private String zhuangshi = "";
    private String ranqiRsq = "";
    private String ranqiZao = "";
    private String youhua = "";
    private String shuilvtxt;
    private List<String> payStyleList = new ArrayList<>();
    /**
     * Payment-type dictionary entries from the server. setData and checkInfo use it to map between
     * the stored id and the label shown in tv_payStyle. While it is empty, a click fetches it
     * again.
     */
    private List<DictTypeVO> mPayStyleList= new ArrayList<>();
    /**
     * Yes/no mortgage dictionary loaded once in onCreate. saveInfo maps the selected button to an
     * id by matching the entry names "是" and "否". If this list never loads, isMortgage is left
     * unset.
     */
    private List<DictTypeVO> mIsMortgageList= new ArrayList<>();
    private List<String> rentUseList = new ArrayList<>();
    private List<String> zengzhiList = new ArrayList<>();
    private List<String> rentWayList = new ArrayList<>();
    ArrayList<String> shuilvList ;
    /**
     * Configure-version entries. getDictConfigure also iterates this list to group products by
     * version, so it must be loaded before products can be grouped.
     */
    private List<ConfigureVO> configureVersionList;
    /**
     * Products grouped per version id, built by getDictConfigure. The configure click picks the
     * group whose id equals configureVersionCode.
     */
    private List<ConfigureVOList> configureTypeList;
    private List<DictTypeVO> mXYTypeList;
    private LinearLayout configure_version_layout;
    private LinearLayout configure_layout;
    private View configure_version_line;
    private View configure_line;
    /**
     * The single request body reused across saves. checkInfo clears and refills its rentFreeDays
     * and listCyclePrice, and saveInfo assigns every other field before posting.
     */
    private ContractSaveBean contractSaveBean;
    private LinearLayout price_add_layout;
    private TextView price_add_yes;
    private TextView price_add_no;
    /**
     * Dictionary id of the selected XY type. initView and setData fall back to a fixed default id
     * paired with the label "普宅相寓", and chooseXYType replaces it with the chosen entry's id.
     */
    private String homeTypeXY;
    private LinearLayout house_info_layout;
    private ImageView add_room_info;
    private TextView add_room_tv;
    private ImageView add_pub_area;
    private AddRoomInfoAdapter addRoomInfoAdapter;
    /**
     * Display beans for the room ListView. They must stay index-aligned with listHouseInfoRooms,
     * because the delete and edit callbacks use one position for both lists.
     */
    private ArrayList<AddRoomInfoBean> addRoomInfoList;
    private AddPubAreaAdapter addPubAreaAdapter;
    private ArrayList<AddPubAreaBean> addPubAreaList;
    /**
     * Server-side room and public-room beans that saveInfo sends as they are. setData may replace
     * them with the lists parsed from the detail response, so edits then act on those same list
     * objects.
     */
    private List<HouseInfoRooms> listHouseInfoRooms;
    private List<HouseInfoPublicRooms> listHouseInfoPublicRooms;
    private String sumArea;
    private LinearLayout keep_on_look_layout;
    private LinearLayout ll_btn;
    private UserBaseInfo ownerBaseInfo;
    /**
     * Set by saveInfo and read in the save callback. When true, a successful save goes on to the
     * QR or signing screen; when false, it only shows a toast.
     */
    private Boolean isTrun;
    private ListView add_pub_area_list;
    private ListView house_info_list;
    /**
     * Parsed contract detail. It is kept after setData because addPriceIncrease prefills yearly
     * rents from it and getPayStyleDictData uses its payType for a delayed label lookup.
     */
    private ContractSaveVO.Data data;
    private String cwCheckStatus, isPrint;
    private String contractProcessName;

    /**
     * Removes a room row from both parallel lists at the same index and then resizes the ListView,
     * because it sits inside a scrolling page and does not size itself. The bounds check uses the
     * display list only, on the assumption that both lists have the same length.
     */
    private AddRoomInfoAdapter.DeleteHouseItem deleteListener = new AddRoomInfoAdapter.DeleteHouseItem() {
        @Override
        public void onClickDelete(int position) {
            if (position < addRoomInfoList.size()) {
                listHouseInfoRooms.remove(position);
                addRoomInfoList.remove(position);
                addRoomInfoAdapter.setGourp(addRoomInfoList);
                setListViewHeightBasedOnChildren(house_info_list);
            } else {
                showToast("数据错误");
            }
        }
    };
    /**
     * Opens the room dialog prefilled with the tapped row. Out-of-range positions are ignored
     * silently, unlike delete, which shows a toast.
     */
    private AddRoomInfoAdapter.EditHouseItem editListener = new AddRoomInfoAdapter.EditHouseItem() {
        @Override
        public void onClickEdit(int position) {
            if (position < addRoomInfoList.size()) {
                showAddHouseInfoDialog2Edit(position, addRoomInfoList.get(position));
            }

        }
    };
    /**
     * Same removal as for rooms, applied to the public-area pair of lists, followed by a height
     * recalculation with the public-area variant of the sizing helper.
     */
    private AddPubAreaAdapter.DeletePubAreaItem deletePubListener = new AddPubAreaAdapter.DeletePubAreaItem() {
        @Override
        public void onClickDelete(int position) {
            if (position < addPubAreaList.size()) {
                listHouseInfoPublicRooms.remove(position);
                addPubAreaList.remove(position);
                addPubAreaAdapter.setGourp(addPubAreaList);
                setListViewHeightBasedOnChildren1(add_pub_area_list);
            } else {
                showToast("数据错误");
            }
        }
    };

    /**
     * Edits a room in place. The saved dialog values are copied field by field into both list
     * entries at the captured position, so their order stays unchanged. The server bean receives
     * only the dictionary codes (faceDic, fangwuleixingDic and so on), while the display bean
     * receives both codes and display labels. The adapter is then refreshed and the list
     * re-measured before the dialog closes.
     */
    private void showAddHouseInfoDialog2Edit(final int position, AddRoomInfoBean roomInfo2EditBean) {
        final AddHouseInfoDialog addHouseInfoDialog2 = new AddHouseInfoDialog(this,roomInfo2EditBean);
        addHouseInfoDialog2.show();
        addHouseInfoDialog2.setOnSaveListener(new AddHouseInfoDialog.OnSaveListener() {
            @Override
            public void onSaveFinish(AddRoomInfoBean addRoomInfoBean) {
                listHouseInfoRooms.get(position).roomName = addRoomInfoBean.roomName;
                listHouseInfoRooms.get(position).roomArea = addRoomInfoBean.area;
                listHouseInfoRooms.get(position).roomOrientation = addRoomInfoBean.faceDic;
                listHouseInfoRooms.get(position).roomType = addRoomInfoBean.fangwuleixingDic;
                listHouseInfoRooms.get(position).isWindow = addRoomInfoBean.youwuchuanghuDic;
                listHouseInfoRooms.get(position).housePrice = addRoomInfoBean.price;
                listHouseInfoRooms.get(position).isBalcony = addRoomInfoBean.duliyangtaiDic;
                listHouseInfoRooms.get(position).isToilet = addRoomInfoBean.duliwsjDic;
                addRoomInfoList.get(position).roomName = addRoomInfoBean.roomName;
                addRoomInfoList.get(position).area = addRoomInfoBean.area;
                addRoomInfoList.get(position).faceDic = addRoomInfoBean.faceDic;
                addRoomInfoList.get(position).fangwuleixingDic = addRoomInfoBean.fangwuleixingDic;
                addRoomInfoList.get(position).youwuchuanghuDic = addRoomInfoBean.youwuchuanghuDic;
                addRoomInfoList.get(position).price = addRoomInfoBean.price;
                addRoomInfoList.get(position).face = addRoomInfoBean.face;
                addRoomInfoList.get(position).fangwuleixing = addRoomInfoBean.fangwuleixing;
                addRoomInfoList.get(position).youwuchuanghu = addRoomInfoBean.youwuchuanghu;
                addRoomInfoList.get(position).duliyangtai = addRoomInfoBean.duliyangtai;
                addRoomInfoList.get(position).duliyangtaiDic = addRoomInfoBean.duliyangtaiDic;
                addRoomInfoList.get(position).duliwsj = addRoomInfoBean.duliwsj;
                addRoomInfoList.get(position).duliwsjDic = addRoomInfoBean.duliwsjDic;
                addRoomInfoAdapter.setGourp(addRoomInfoList);
                setListViewHeightBasedOnChildren(house_info_list);

                addHouseInfoDialog2.dismiss();
            }
        });
    }

    /**
     * Reads the role, process code and launch extras, binds views, and picks one of two start
     * paths from whereFrom. A role check at the end can force the whole form read-only whatever
     * path was taken. The broadcast receiver registered here lets another screen close this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info);
        // sp is the shared-preferences instance provided by BaseActivity; the same store supplies
        // the device and token values sent with every request.
        loginRole = sp.getString("loginRole", "");
        contractProcessCode = getIntent().getStringExtra("contractProcessCode");
        printCheckStateId = getIntent().getStringExtra("printCheckStateId");
        // Must run before any branch below, because those branches call setText on views and use
        // the lists and adapters that initView creates.
        initView();
        // Fetched up front without a dialog, so the yes/no ids are usually available by the time
        // saveInfo maps the selected mortgage button.
        getIsMortgage("100010061");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ownerBaseInfo = new UserBaseInfo();
        whereFrom = getIntent().getStringExtra("whereFrom");
        isPrint = getIntent().getStringExtra("isPrint");
        cwCheckStatus = getIntent().getStringExtra("cwCheckStatus");
        contractProcessName = getIntent().getStringExtra("contractProcessName");
        // New-entry path. The room counts and area come from the previous screen as strings, and a
        // null or empty count is shown as "0".
        if ("addNewHouse".equals(whereFrom)){
            tv_title_middle.setText("委托合同录入");
            shiNum = getIntent().getStringExtra("fewRoom");
            tingNum = getIntent().getStringExtra("fewHall");
            weiNum = getIntent().getStringExtra("fewToilet");
            chuNum = getIntent().getStringExtra("fewKitchen");
            sumArea = getIntent().getStringExtra("houseArea");
            et_fewroom.setText(CommonUtils.isNull(shiNum)?"0":shiNum);
            et_fewhall.setText(CommonUtils.isNull(tingNum)?"0":tingNum);
            et_fewtoilet.setText(CommonUtils.isNull(weiNum)?"0":weiNum);
            et_fewkitchen.setText(CommonUtils.isNull(chuNum)?"0":chuNum);
            et_house_acreage.setText(CommonUtils.isNull(sumArea)?"0":sumArea);
            // initService resets the service toggles to "no" and rent type to whole rent.
            // getPubInfo then builds one public-area row per hall, kitchen and toilet from the
            // counts just read.
            initService();
            getPubInfo();
        }
        // Existing-contract path: the contract is loaded from the server, and the process code
        // decides whether the form can be edited.
        if ("chengjiao".equals(whereFrom) || "chengjiaoPrint".equals(whereFrom)){
            contractId = getIntent().getStringExtra("contractId");
            customerType = getIntent().getStringExtra("customerType");
            id = getIntent().getStringExtra("id");
            // In these three process states the save buttons are hidden, the continue button is
            // shown, and layout_table.setFlg(false) is called.
            if (ContractProcessCodeEnum.CONTRACT_PROCESS_DDYSPTG.getValue().equals(contractProcessCode)
                    || ContractProcessCodeEnum.CONTRACT_PROCESS_DDY.getValue().equals(contractProcessCode)
                    || ContractProcessCodeEnum.CONTRACT_PROCESS_DTJSP.getValue().equals(contractProcessCode)){
                ll_btn.setVisibility(View.GONE);
                keep_on_look_layout.setVisibility(View.VISIBLE);
                layout_table.setFlg(false);
            } else if (ContractProcessCodeEnum.CONTRACT_PROCESS_DTJDYSP.getValue().equals(contractProcessCode)
                    || ContractProcessCodeEnum.CONTRACT_PROCESS_DYSPWTG.getValue().equals(contractProcessCode)){
                ll_btn.setVisibility(View.VISIBLE);
                keep_on_look_layout.setVisibility(View.GONE);
                layout_table.setFlg(true);

                et_fewroom.setClickable(false);
                et_fewhall.setClickable(false);
                et_fewtoilet.setClickable(false);
                et_fewkitchen.setClickable(false);
            }
            // The detail request is asynchronous; setData runs later on success. The XY type
            // dictionary is cached here with isFlag false, so no chooser opens.
            initData();
            getXYTypeDict(false);
        }
        // Runs after both paths, so for this role code the form ends up read-only with a "继续浏览"
        // button whatever whereFrom and contractProcessCode selected.
        if ("1000400070003".equals(loginRole)){
            ll_btn.setVisibility(View.GONE);
            keep_on_look_layout.setVisibility(View.VISIBLE);
            layout_table.setFlg(false);
            keep_on_look.setText("继续浏览");
        }
        // Registered with a dynamic filter for ConfigUtils.UPDATA_WEITUO_CONTRACT. It is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConfigUtils.UPDATA_WEITUO_CONTRACT);
        registerReceiver(receive, filter);
    }

    /**
     * Sets the defaults for a new contract: decoration and furnishing services off with their
     * sub-panels hidden, both layout checkboxes cleared with their values emptied, and rent type
     * set to whole rent ("1").
     */
    public void initService() {
        zhuangshi_service_yes.setSelected(false);
        zhuangshi_service_no.setSelected(true);
        zhuangshi = "";

        ll_yezhutongyi.setVisibility(View.GONE);
        youhua = "";
        geju = "";
        youhua_kongjian.setChecked(false);
        keep_geju.setChecked(false);

        peizhi_service_yes.setSelected(false);
        peizhi_service_no.setSelected(true);
        ll_jdpz.setVisibility(View.GONE);
        jiaju = "";

        isZhengzu = "1";
        rent_way.setText("整租");
    }

    /**
     * Rebuilds the public areas from the current counts, in a fixed order: halls, then kitchens,
     * then toilets. Both lists are cleared first, so every manually added public area and every
     * entered area value is lost. For example, tingNum "2", chuNum "1" and weiNum "1" give four
     * rows: 客厅, 客厅, 厨房, 卫生间. A null or empty count contributes nothing, and a non-numeric count
     * makes Integer.valueOf throw.
     */
    private void getPubInfo() {
        listHouseInfoPublicRooms.clear();
        addPubAreaList.clear();

        if (!CommonUtils.isNull(tingNum)) {
            for (int i = 0; i < Integer.valueOf(tingNum); i++) {
                AddPubAreaBean areaBean = new AddPubAreaBean();
                HouseInfoPublicRooms houseInfoPublicRooms = new HouseInfoPublicRooms();
                houseInfoPublicRooms.roomName = "客厅";
                houseInfoPublicRooms.roomArea = "";
                houseInfoPublicRooms.roomOrientation =  "";
                // The houseType code given to each generated row is one that getHouseTypeByDic
                // maps back to the same label, so the label and code stay consistent when the row
                // is reloaded.
                houseInfoPublicRooms.houseType = "1000300050001";
                houseInfoPublicRooms.isWindow = "";
                listHouseInfoPublicRooms.add(houseInfoPublicRooms);

                areaBean.areaName = "客厅";
                areaBean.area = "";
                areaBean.face =  "";
                areaBean.fangwuleixing = "客厅";
                areaBean.youwuchuanghu =  "";
                addPubAreaList.add(areaBean);
            }
        }

        if (!CommonUtils.isNull(chuNum)) {
            for (int i = 0; i < Integer.valueOf(chuNum); i++) {
                AddPubAreaBean areaBean = new AddPubAreaBean();
                HouseInfoPublicRooms houseInfoPublicRooms = new HouseInfoPublicRooms();
                houseInfoPublicRooms.roomName = "厨房";
                houseInfoPublicRooms.roomArea = "";
                houseInfoPublicRooms.roomOrientation =  "";
                houseInfoPublicRooms.houseType = "1000300050002";
                houseInfoPublicRooms.isWindow = "";
                listHouseInfoPublicRooms.add(houseInfoPublicRooms);

                areaBean.areaName = "厨房";
                areaBean.area = "";
                areaBean.face =  "";
                areaBean.fangwuleixing = "厨房";
                areaBean.youwuchuanghu =  "";
                addPubAreaList.add(areaBean);
            }
        }
        if (!CommonUtils.isNull(weiNum)) {
            for (int i = 0; i < Integer.valueOf(weiNum); i++) {
                AddPubAreaBean areaBean = new AddPubAreaBean();
                HouseInfoPublicRooms houseInfoPublicRooms = new HouseInfoPublicRooms();
                houseInfoPublicRooms.roomName = "卫生间";
                houseInfoPublicRooms.roomArea = "";
                houseInfoPublicRooms.roomOrientation =  "";
                houseInfoPublicRooms.houseType = "1000300050003";
                houseInfoPublicRooms.isWindow = "";
                listHouseInfoPublicRooms.add(houseInfoPublicRooms);

                areaBean.areaName = "卫生间";
                areaBean.area = "";
                areaBean.face =  "";
                areaBean.fangwuleixing = "卫生间";
                areaBean.youwuchuanghu =  "";
                addPubAreaList.add(areaBean);
            }
        }
        // setGourp hands the refreshed list to the adapter. The explicit height pass follows
        // because the ListView is measured manually and would otherwise keep its old height.
        addPubAreaAdapter.setGourp(addPubAreaList);
        setListViewHeightBasedOnChildren1(add_pub_area_list);
    }

    /**
     * Loads the contract detail by customerType and contractId with a GET, sending the device,
     * token and version values from preferences. The fail callback is empty, so a network failure
     * leaves the form at its initView defaults with no message.
     */
    private  void initData(){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("customerType",customerType);
        params.addQueryStringParameter("id",contractId);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
                "https://203.0.113.1:20005/api/houseKeeper/agreed/agreedDetail",
                params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("TAG","合同详情页面" + result);
                        handleResult(result);
                    }
                }, new MyHttpRequest.MyFailListener() {
                    @Override
                    public void onFail(HttpException e, String msg) {
                    }
                });
    }

    /**
     * Any exception while parsing or filling the form is caught here. The user sees "合同详情数据错误" and
     * the save buttons are hidden, so a partly filled form cannot be submitted. The parsed data
     * stays in the field for later lookups.
     */
    protected void handleResult(String result) {
        try {
            ContractSaveVO contractSaveVO = JSONObject.parseObject(result,ContractSaveVO.class);
            data = contractSaveVO.data;
            setData(data);

        } catch (Exception e) {
            e.printStackTrace();
            showToast("合同详情数据错误");
            ll_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a loaded contract into the views and into the state fields that checkInfo and
     * saveInfo read back. The order matters in several places: rent is set before the tax toggle,
     * the tax mode before the rate text, and the period before price-increase rows are built. Most
     * dictionary codes are turned into labels with local if-chains or the get*ByDic helpers.
     */
    private void setData(ContractSaveVO.Data data) {

        // Must come before setHanShui(true), which returns early with a toast when the rent field
        // is empty and would then leave the taxed mode unselected.
        tv_zujin.setText(data.rentPrice);

        if("1".equals(data.isHanshui)){
            // setHanShui(true) empties the rate text, which is why the saved rate is written
            // afterwards. The taxed monthly rent is shown from entrustRent as stored rather than
            // recalculated.
            setHanShui(true);
            String buh = data.entrustRent;
            hanshui_yuezujin.setText(buh);
        } else {
            setHanShui(false);
        }
        // setConfigure(true) clears both configure fields, so the saved codes and names are
        // assigned after that call. If either code is present, the section is shown.
        if(CommonUtils.isNull(data.configure)&&CommonUtils.isNull(data.configureVersion)) {
            setConfigure(false);
        } else {
            setConfigure(true);
            config = CommonUtils.isNull(data.configure)?"":data.configure;
            configure.setText(CommonUtils.isNull(data.configureName)?"":data.configureName);
            configureVersionCode = CommonUtils.isNull(data.configureVersion)?"":data.configureVersion;
            configureVersion.setText(CommonUtils.isNull(data.configureVersionName)?"":data.configureVersionName);
        }

        // String concatenation turns a null rate into "null%", so the following check overwrites
        // that case (and the empty case) with "0%".
        shuilv.setText(data.shuilv +"%");
        if (CommonUtils.isNull(data.shuilv)) {
            shuilv.setText("0%");
        }
        jiadianpeizhi.setText(data.jiadianpeizhi);
        // Maps the five rent-use codes to labels. An unknown code leaves yongtutxt at its previous
        // value, which is null on the first load.
        if ("1000300200001".equals(data.rentUse)){
            yongtutxt = "居住";
        }else if ("1000300200002".equals(data.rentUse)){
            yongtutxt = "经营";
        }else if ("1000300200003".equals(data.rentUse)){
            yongtutxt = "办公";
        }else if ("1000300200004".equals(data.rentUse)){
            yongtutxt = "其他";
        }else if ("1000300200005".equals(data.rentUse)){
            yongtutxt = "商住两用";
        }
        rent_use.setText(yongtutxt);

        // When the payment dictionary is already cached, the matching label is shown at once.
        // Otherwise it is fetched with isFlag true, which fills the label when the response
        // arrives instead of opening the chooser.
        if (!CommonUtils.isNull(data.payType)){
            if (mPayStyleList != null && mPayStyleList.size() > 0){
                for (int i = 0; i < mPayStyleList.size(); i++) {
                    if (data.payType.equals(mPayStyleList.get(i).getId())){
                        tv_payStyle.setText(mPayStyleList.get(i).getDictTypeName());
                    }
                }
            } else {
                getPayStyleDictData("1010007",true);
            }
        }
        // A missing XY type falls back to the same default id and label that initView sets.
        if (!CommonUtils.isNull(data.homeTypeXY)){
            homeTypeXY = data.homeTypeXY;
            tv_xiangyu_type.setText(CommonUtils.isNull(data.homeTypeXYName)?"":data.homeTypeXYName);
        } else {
            homeTypeXY = "1000100550004";
            tv_xiangyu_type.setText("普宅相寓" );
        }
        // The mortgage buttons are chosen by the returned name "是" rather than by the code. Any
        // other name, or a missing code, selects "no".
        if (!CommonUtils.isNull(data.isMortgage)){
            if ("是".equals(data.isMortgageName)){
                ismortgage_yes.setSelected(true);
                ismortgage_no.setSelected(false);
            } else {
                ismortgage_yes.setSelected(false);
                ismortgage_no.setSelected(true);
            }
        } else {
            ismortgage_yes.setSelected(false);
            ismortgage_no.setSelected(true);
        }
        if (!CommonUtils.isNull(data.cycle_years)){
            nian = data.cycle_years;
            et_sign_period.setText(nian);
        }
        // months feeds both the row count below and ComputeEndDate. A non-numeric value makes
        // parseInt throw, which handleResult catches.
        if (!CommonUtils.isNull(data.cycle_months)){
            yue = data.cycle_months;
            tv_sign_period_month.setText(yue);
            months = Integer.parseInt(yue);
        }

        // Rebuilds the per-year service-fee rows: one row per full year plus one when there are
        // extra months. For example, cycle_years "2" and cycle_months "6" give three rows, labeled
        // years 1 to 3, and rentFreeDays entries 0 to 2 fill them in order. Missing entries leave
        // a row empty.
        ll_empty.removeAllViews();
        int year = 0;
        if (CommonUtils.isNull(nian)){
            nian = "0";
        } else {
            year = Integer.parseInt(nian);
        }
        if (months > 0){
            year += 1;
        }
        for (int i = 0; i < year; i++) {
            View view = View.inflate(mContext, R.layout.item_sign, null);
            TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
            tv_year.setText("第" + (i + 1) + "年管理服务费天数：");
            EditText et_house_serve_cost = (EditText) view.findViewById(R.id.et_house_serve_cost);
            if (data.rentFreeDays != null && data.rentFreeDays.size() > i){
                et_house_serve_cost.setText(CommonUtils.isNull(data.rentFreeDays.get(i))?"":data.rentFreeDays.get(i));
            }
            ll_empty.addView(view);

        }
        tv_sign_star.setText(data.startTime);
        tv_sign_end.setText(data.endTime);
        // Any rentType other than "1" is treated as "2" (整分皆可). The same value later decides
        // whether room details are shown and validated.
        if ("1".equals(data.rentType)){
            isZhengzu = "1";
            rent_way.setText("整租");
        } else {
            isZhengzu = "2";
            rent_way.setText("整分皆可");
        }
        // keep_geju and youhua_kongjian are restored independently here. The decoration branch
        // below clears both again unless zhuangshi is "1".
        if ("1".equals(data.youhua)){
            keep_geju.setChecked(true);
            youhua = "1";
        } else {
            youhua = "";
        }

        if("0".equals(data.geju)) {
            youhua_kongjian.setChecked(true);
            geju = "0";
        } else {
            geju = "";
        }
        // The gas stove stores "1" when checked and "-1" otherwise; the water heater uses "0" and
        // "-1". These are the same values the checkbox clicks in onClick produce.
        if("1".equals(data.ranqiZao)) {
            ranqizao.setChecked(true);
            ranqiZao = "1";
        } else {
            ranqiZao = "-1";
        }
        if ("0".equals(data.ranqiRsq)){
            ranqi_reshuiqi.setChecked(true);
            ranqiRsq = "0";
        } else {
            ranqiRsq = "-1";
        }
        // Furnishing uses "0" for yes and "" for no, and it shows the appliance amount panel.
        if ("0".equals(data.jiaju)){
            peizhi_service_yes.setSelected(true);
            peizhi_service_no.setSelected(false);
            ll_jdpz.setVisibility(View.VISIBLE);
            jiaju="0";
        } else {
            peizhi_service_yes.setSelected(false);
            peizhi_service_no.setSelected(true);
            ll_jdpz.setVisibility(View.GONE);
            jiaju = "";
        }
        // Decoration uses "1" for yes. Its no-branch resets both layout options, so a saved layout
        // choice survives only when decoration is on. The appliance panel is hidden only by the
        // furnishing branch above, so decoration on keeps it visible.
        if ("1".equals(data.zhuangshi)){
            zhuangshi_service_yes.setSelected(true);
            zhuangshi_service_no.setSelected(false);
            ll_jdpz.setVisibility(View.VISIBLE);
            zhuangshi="1";
            ll_yezhutongyi.setVisibility(View.VISIBLE);
        } else {
            zhuangshi_service_yes.setSelected(false);
            zhuangshi_service_no.setSelected(true);
            zhuangshi = "";
            ll_yezhutongyi.setVisibility(View.GONE);
            youhua = "";
            geju = "";
            youhua_kongjian.setChecked(false);
            keep_geju.setChecked(false);
        }
        // Only the empty case and one known code have labels. Any other code leaves the view's
        // current text in place.
        if (CommonUtils.isNull(data.zengzhiService)){
            addvalue_service.setText("无");
        } else if (data.zengzhiService.equals("1000900190002")){
            addvalue_service.setText("玖富");
        }
        shiNum = data.fewRoom;
        tingNum = data.fewHall;
        weiNum = data.fewToilet;
        chuNum = data.fewKitchen;
        et_fewroom.setText(CommonUtils.isNull(shiNum)?"0":shiNum);
        et_fewhall.setText(CommonUtils.isNull(tingNum)?"0":tingNum);
        et_fewtoilet.setText(CommonUtils.isNull(weiNum)?"0":weiNum);
        et_fewkitchen.setText(CommonUtils.isNull(chuNum)?"0":chuNum);
        et_house_acreage.setText(CommonUtils.isNull(data.area)?"":data.area);
        // The server lists replace the local ones by reference, so later adds, edits and deletes
        // change the lists inside data, and saveInfo sends those same objects.
        if (data.listHouseInfoPublicRooms != null){
            listHouseInfoPublicRooms = data.listHouseInfoPublicRooms;
        }
        if (data.listHouseInfoRooms != null){
            listHouseInfoRooms = data.listHouseInfoRooms;
        }
        // For split renting the room panel is shown, and the display beans are built from the
        // loaded rooms. Public-area display rows keep only the name and a type label; their area
        // and orientation are left blank.
        if ("2".equals(data.rentType)){
            house_info_layout.setVisibility(View.VISIBLE);

            for (HouseInfoPublicRooms houseInfoPublicRooms : listHouseInfoPublicRooms) {
                AddPubAreaBean areaBean = new AddPubAreaBean();
                areaBean.areaName = houseInfoPublicRooms.roomName;
                areaBean.area = "";
                areaBean.face =  "";
                areaBean.fangwuleixing = getHouseTypeByDic(houseInfoPublicRooms.houseType);
                areaBean.youwuchuanghu =  "";
                addPubAreaList.add(areaBean);
            }
            addPubAreaAdapter.setGourp(addPubAreaList);
            setListViewHeightBasedOnChildren1(add_pub_area_list);
            for (HouseInfoRooms houseInfoRooms : listHouseInfoRooms) {
                AddRoomInfoBean roomInfoBean = new AddRoomInfoBean();
                roomInfoBean.roomName = houseInfoRooms.roomName;
                roomInfoBean.area = houseInfoRooms.roomArea;
                roomInfoBean.face = getOrientationByDic(houseInfoRooms.roomOrientation);
                roomInfoBean.fangwuleixing = getHouseTypeByDic(houseInfoRooms.roomType);
                roomInfoBean.youwuchuanghu = getChuanghuByDic(houseInfoRooms.isWindow);
                roomInfoBean.price = houseInfoRooms.housePrice;
                roomInfoBean.duliyangtai = getBalconyName(houseInfoRooms.isBalcony);
                roomInfoBean.duliwsj = getToiletName(houseInfoRooms.isToilet);
                addRoomInfoList.add(roomInfoBean);
            }
            addRoomInfoAdapter.setGourp(addRoomInfoList);
            setListViewHeightBasedOnChildren(house_info_list);
        } else {
            getPubInfo();
            if (listHouseInfoRooms != null && listHouseInfoRooms.size() >0){
                for (HouseInfoRooms houseInfoRooms : listHouseInfoRooms) {
                    AddRoomInfoBean roomInfoBean = new AddRoomInfoBean();
                    roomInfoBean.roomName = houseInfoRooms.roomName;
                    roomInfoBean.area = houseInfoRooms.roomArea;
                    roomInfoBean.face = getOrientationByDic(houseInfoRooms.roomOrientation);
                    roomInfoBean.fangwuleixing = getHouseTypeByDic(houseInfoRooms.roomType);
                    roomInfoBean.youwuchuanghu = getChuanghuByDic(houseInfoRooms.isWindow);
                    roomInfoBean.price = houseInfoRooms.housePrice;
                    roomInfoBean.duliyangtaiDic = houseInfoRooms.isBalcony;
                    roomInfoBean.duliyangtai = getBalconyName(houseInfoRooms.isBalcony);
                    roomInfoBean.duliwsj = getToiletName(houseInfoRooms.isToilet);
                    roomInfoBean.duliwsjDic = houseInfoRooms.isToilet;
                    addRoomInfoList.add(roomInfoBean);
                }
                addRoomInfoAdapter.setGourp(addRoomInfoList);
                setListViewHeightBasedOnChildren(house_info_list);
            }
        }
        // setPriceAdd(true) reads the period texts set earlier in this method and builds the
        // yearly increase rows, which addPriceIncrease prefills from data.listCyclePrice.
        if (!CommonUtils.isNull(data.isIncrease)){
            if ("1000200610002".equals(data.isIncrease)){
                setPriceAdd(true);
            } else {
                setPriceAdd(false);
            }
        }
    }

    /**
     * Maps the window dictionary code to "有" or "无". Null or any unknown code gives an empty
     * label.
     */
    private String getChuanghuByDic(String dic) {
        if ("1000300240001".equals(dic)){
           return "有";
        } else if ("1000300240002".equals(dic)) {
            return "无";
        }
        return "";
    }

    /**
     * Handles both public-area codes (the 10003000500xx series) and room codes (the 10003000700xx
     * series) in one lookup. An unmatched code returns "".
     */
    private String getHouseTypeByDic(String dic) {

        if ("1000300050001".equals(dic)){
            return "客厅";
        }else if ("1000300050002".equals(dic)){
            return "厨房";
        }else if ("1000300050003".equals(dic)){
            return "卫生间";
        }else if ("1000300050008".equals(dic)){
            return "存储室";
        }else if ("1000300070001".equals(dic)){
            return "主卧";
        }else if ("1000300070002".equals(dic)){
            return "次卧";
        }else if ("1000300070003".equals(dic)){
            return "优化间";
        }
        return "";
    }

    /**
     * Static lookup from the eleven orientation codes to their labels. Anything else, null
     * included, returns "".
     */
    public static String getOrientationByDic( String dic){
        if ("101280001".equals(dic)){
            return "东";
        } else if ("101280002".equals(dic)) {
            return "南";
        } else if ("101280003".equals(dic)) {
            return "西";
        } else if ("101280004".equals(dic)) {
            return "北";
        } else if ("101280005".equals(dic)) {
            return "东南";
        } else if ("101280006".equals(dic)) {
            return "西南";
        } else if ("101280007".equals(dic)) {
            return "东北";
        } else if ("101280008".equals(dic)) {
            return "西北";
        } else if ("101280009".equals(dic)) {
            return "东西";
        } else if ("101280010".equals(dic)) {
            return "南北";
        } else if ("101280011".equals(dic)) {
            return "无窗户";
        }
        return "";
    }

    /**
     * Balcony dictionary code to "有"/"无". Unmatched input returns "".
     */
    public String getBalconyName(String balcony){
        if ("1000300290001".equals(balcony)){
            return "有";
        } else if ("1000300290002".equals(balcony)){
            return "无";
        }
        return "";
    }

    /**
     * Toilet dictionary code to "有"/"无". Unmatched input returns "".
     */
    public String getToiletName(String toilet){
        if ("1000300300001".equals(toilet)){
            return "有";
        } else if ("1000300300002".equals(toilet)){
            return "无";
        }
        return "";
    }

    /**
     * Binds every view, registers this activity as the click listener, creates the lists and
     * adapters, and applies the default selections. Fields that later code clears or appends to
     * without null checks (the room lists and contractSaveBean's lists) are created here, so it
     * must run before setData or getPubInfo.
     */
    public void initView(){
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("委托合同详情");
        layout_table = (ClickAbleLayout) findViewById(R.id.layout_table);
        et_fewroom = (TextView) findViewById(R.id.et_fewroom);
        et_fewhall = (TextView) findViewById(R.id.et_fewhall);
        et_fewtoilet = (TextView) findViewById(R.id.et_fewtoilet);
        et_fewkitchen = (TextView) findViewById(R.id.et_fewkitchen);
        et_house_acreage = (EditText) findViewById(R.id.et_house_acreage);
        ll_yezhutongyi = (LinearLayout) findViewById(R.id.ll_yezhutongyi);
        ll_jdpz = (LinearLayout) findViewById(R.id.ll_jdpz);
        tv_xiangyu_type = (TextView) findViewById(R.id.tv_xiangyu_type);

        price_add_layout = (LinearLayout) findViewById(R.id.price_add_layout);
        price_add_yes = (TextView) findViewById(R.id.price_add_yes);
        price_add_no = (TextView) findViewById(R.id.price_add_no);

        tv_xiangyu_type.setOnClickListener(this);
        price_add_yes.setOnClickListener(this);
        price_add_no.setOnClickListener(this);

        et_fewroom.setOnClickListener(this);
        et_fewhall.setOnClickListener(this);
        et_fewtoilet.setOnClickListener(this);
        et_fewkitchen.setOnClickListener(this);

        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        keep_on_look_layout = (LinearLayout) findViewById(R.id.keep_on_look_layout);

        keep_on_look = (Button) findViewById(R.id.keep_on_look);
        keep_on_look.setOnClickListener(this);

        // Empty server-side room lists. setData may later swap them for the lists parsed from the
        // response.
        listHouseInfoRooms = new ArrayList<HouseInfoRooms>();
        listHouseInfoPublicRooms = new ArrayList<HouseInfoPublicRooms>();

        // The request bean's list fields are initialised so that checkInfo can call clear() and
        // add() on rentFreeDays without a null check.
        contractSaveBean = new ContractSaveBean();
        contractSaveBean.rentFreeDays = new ArrayList<String>();
        contractSaveBean.listHouseInfoRooms = new ArrayList<HouseInfoRooms>();
        contractSaveBean.listHouseInfoPublicRooms = new ArrayList<HouseInfoPublicRooms>();

        configureVersionList = new ArrayList<>();
        configureTypeList = new ArrayList<>();
        mXYTypeList = new ArrayList<>();

        houseId = getIntent().getStringExtra("houseId");

        // Fixed option lists for the local pick dialogs. Rent use, value-added service and rent
        // way are chosen from these through chooseListDialog rather than fetched.
        payStyleList.add("月付");
        payStyleList.add("季付");
        payStyleList.add("半年付");
        payStyleList.add("年付");

        rentUseList.add("居住");
        rentUseList.add("办公");
        rentUseList.add("商住两用");
        zengzhiList.add("玖富");
        zengzhiList.add("无");

        rentWayList.add("整租");
        rentWayList.add("整分皆可");

        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_zujin = (EditText) findViewById(R.id.wtyuezujin);

        hanshui = (TextView) findViewById(R.id.hanshui);
        buhanshui = (TextView) findViewById(R.id.buhanshui);

        ll_shuilv = (LinearLayout) findViewById(R.id.ll_shuilv);
        shuilv = (TextView) findViewById(R.id.shuilv);

        configure_version_layout = (LinearLayout) findViewById(R.id.configure_version_layout);
        configure_layout = (LinearLayout) findViewById(R.id.configure_layout);
        configure_yes = (TextView) findViewById(R.id.configure_yes);
        configure_no = (TextView) findViewById(R.id.configure_no);
        configure = (TextView) findViewById(R.id.configure);
        configureVersion = (TextView) findViewById(R.id.configureVersion);
        configure_version_line = findViewById(R.id.configure_version_line);
        configure_line = findViewById(R.id.configure_line);

        ismortgage_yes = (TextView) findViewById(R.id.ismortgage_yes);
        ismortgage_no = (TextView) findViewById(R.id.ismortgage_no);

        ll_hanshui_yuezujin = (LinearLayout) findViewById(R.id.ll_hanshui_yuezujin);
        hanshui_yuezujin = (TextView) findViewById(R.id.hanshui_yuezujin);

        jiadianpeizhi = (EditText) findViewById(R.id.jiadianpeizhi);
        addvalue_service = (TextView) findViewById(R.id.addvalue_service);
        rent_use = (TextView) findViewById(R.id.rent_use);
        peizhi_service_yes = (TextView) findViewById(R.id.peizhi_service_yes);
        peizhi_service_no = (TextView) findViewById(R.id.peizhi_service_no);
        zhuangshi_service_yes = (TextView) findViewById(R.id.zhuangshi_service_yes);
        zhuangshi_service_no = (TextView) findViewById(R.id.zhuangshi_service_no);
        peizhi_service_no.setSelected(false);
        ranqizao = (CheckBox) findViewById(R.id.ranqizao);
        ranqi_reshuiqi = (CheckBox) findViewById(R.id.ranqi_reshuiqi);
        youhua_kongjian = (CheckBox) findViewById(R.id.youhua_kongjian);
        keep_geju = (CheckBox) findViewById(R.id.keep_geju);
        tv_payStyle = (TextView) findViewById(R.id.tv_payStyle);
        et_sign_period = (TextView) findViewById(R.id.et_sign_period);
        tv_sign_period_month = (TextView) findViewById(R.id.tv_sign_period_month);
        tv_sign_star = (TextView) findViewById(R.id.tv_sign_star);
        tv_sign_end = (TextView) findViewById(R.id.tv_sign_end);
        rent_way = (TextView) findViewById(R.id.rent_way);
        saveContract = (Button) findViewById(R.id.saveContract);
        saveContractAnd = (Button) findViewById(R.id.saveContractAnd);
        ismortgage_yes.setOnClickListener(this);
        ismortgage_no.setOnClickListener(this);
        saveContract.setOnClickListener(this);
        saveContractAnd.setOnClickListener(this);
        tv_zujin.setOnClickListener(this);
        hanshui.setOnClickListener(this);
        buhanshui.setOnClickListener(this);
        shuilv.setOnClickListener(this);
        jiadianpeizhi.setOnClickListener(this);
        addvalue_service.setOnClickListener(this);
        rent_use.setOnClickListener(this);
        peizhi_service_yes.setOnClickListener(this);
        peizhi_service_no.setOnClickListener(this);
        zhuangshi_service_yes.setOnClickListener(this);
        zhuangshi_service_no.setOnClickListener(this);
        ranqizao.setOnClickListener(this);
        ranqi_reshuiqi.setOnClickListener(this);
        youhua_kongjian.setOnClickListener(this);
        keep_geju.setOnClickListener(this);
        tv_payStyle.setOnClickListener(this);
        et_sign_period.setOnClickListener(this);
        tv_sign_period_month.setOnClickListener(this);
        tv_sign_star.setOnClickListener(this);
        tv_sign_end.setOnClickListener(this);
        rent_way.setOnClickListener(this);
        configure_yes.setOnClickListener(this);
        configure_no.setOnClickListener(this);
        configure.setOnClickListener(this);
        configureVersion.setOnClickListener(this);

        shuilvList = new ArrayList<>();
        shuilvList.add("5%");
        shuilvList.add("7%");

        house_info_layout = (LinearLayout) findViewById(R.id.house_info_layout);
        add_room_info = (ImageView) findViewById(R.id.add_room_info);
        add_room_tv = (TextView) findViewById(R.id.add_room_tv);
        add_pub_area = (ImageView) findViewById(R.id.add_pub_area);
        house_info_list = (ListView) findViewById(R.id.house_info_list);
        add_pub_area_list = (ListView) findViewById(R.id.add_pub_area_list);
        add_room_info.setOnClickListener(this);
        add_room_tv.setOnClickListener(this);
        add_pub_area.setOnClickListener(this);
        // Each adapter receives the same list instance that the callbacks change. setGourp is
        // still called after every change to refresh the rows.
        addRoomInfoList = new ArrayList<>();
        addPubAreaList = new ArrayList<>();
        addRoomInfoAdapter = new AddRoomInfoAdapter(this, addRoomInfoList, deleteListener, editListener);
        house_info_list.setAdapter(addRoomInfoAdapter);
        addPubAreaAdapter = new AddPubAreaAdapter(this, addPubAreaList,deletePubListener);
        add_pub_area_list.setAdapter(addPubAreaAdapter);

        // Defaults for a blank form: not taxed (rate "0%"), no configure product, no price
        // increase, mortgage "no", and the default XY type.
        setHanShui(false);
        setConfigure(false);
        setPriceAdd(false);
        ismortgage_yes.setSelected(false);
        ismortgage_no.setSelected(true);


        homeTypeXY = "1000100550004";
        tv_xiangyu_type.setText("普宅相寓" );
    }



    /**
     * Routes every click in the form. Several cases only open a chooser whose callback does the
     * real work. Others reset dependent fields, so that the period, rows and end date stay
     * consistent with the payment type and tax mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the signing screen for the loaded contract with request code 10101, so
            // onActivityResult can close this screen when that one asks to. The print path is told
            // apart by a different whereFrom value.
            case R.id.keep_on_look:
                Intent intent = new Intent(mContext , SignNoAppActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("contractId",contractId);
                intent.putExtra("type","0");
                if("chengjiaoPrint".equals(whereFrom)) {
                    intent.putExtra("whereFrom","fromConInfoPrint");
                } else {
                    intent.putExtra("whereFrom","fromConInfo");
                }
                intent.putExtra("houseId",houseId);
                intent.putExtra("customerType", customerType);
                intent.putExtra("hasValue", "hasValue");
                intent.putExtra("printCheckStateId",printCheckStateId);
                intent.putExtra("contractProcessCode",contractProcessCode);
                intent.putExtra("isPrint",isPrint);
                intent.putExtra("cwCheckStatus",cwCheckStatus);
                startActivityForResult(intent, 10101);
                break;
            case R.id.et_fewroom:
                // The bedroom count has no follow-up in alertChooseDiagForFew; only hall, toilet
                // and kitchen changes rebuild public areas.
                alertChooseDiagForFew(new AreaBean().getDataForFew(1,9), et_fewroom);
                break;
            case R.id.et_fewhall:
                // The current count is saved before the dialog opens, so the pick handler can
                // compare old and new values. An empty field counts as 0.
                if (CommonUtils.isNull(""+et_fewhall.getText())){
                    hallNum = 0;
                } else {
                    hallNum = Integer.valueOf(""+et_fewhall.getText());
                }
                alertChooseDiagForFew(new AreaBean().getDataForFew(0,9), et_fewhall);
                break;
            case R.id.et_fewtoilet:
                if (CommonUtils.isNull(""+et_fewtoilet.getText())){
                    tolNum = 0;
                } else {
                    tolNum = Integer.valueOf(""+et_fewtoilet.getText());
                }
                alertChooseDiagForFew(new AreaBean().getDataForFew(0,9), et_fewtoilet);
                break;
            case R.id.et_fewkitchen:
                if (CommonUtils.isNull(""+et_fewkitchen.getText())){
                    kitNum = 0;
                } else {
                    kitNum = Integer.valueOf(""+et_fewkitchen.getText());
                }
                alertChooseDiagForFew(new AreaBean().getDataForFew(0,9), et_fewkitchen);
                break;
            case R.id.tv_xiangyu_type:
                // Opens the chooser from cache when available. Otherwise the dictionary is fetched
                // with isFlag true, which opens the chooser once it arrives.
                if (mXYTypeList != null && mXYTypeList.size() > 0){
                    chooseXYType(mXYTypeList);
                }else {
                    getXYTypeDict(true);
                }
                break;
            case R.id.configure:
                // Products can be chosen only after a version is chosen. With a cached grouping
                // but an empty configureVersionCode, or no group for that code, the click does
                // nothing.
                if (configureTypeList != null && configureTypeList.size() > 0){
                    if (!CommonUtils.isNull(configureVersionCode)){
                        for (int i = 0;  i < configureTypeList.size();i++) {
                            if(configureTypeList.get(i).id.equals(configureVersionCode)){
                                chooseConfigure(configure , configureTypeList.get(i).configureList);
                                break;
                            }
                        }
                    }
                } else {
                    getDictConfigure();
                }
                break;
            case R.id.configureVersion:
                if (configureVersionList != null && configureVersionList.size() > 0){
                    chooseConfigure(configureVersion , configureVersionList);
                } else {
                    getDictConfigureVersion();
                }
                break;
            case R.id.configure_yes:
                setConfigure(true);
                break;
            case R.id.configure_no:
                setConfigure(false);
                break;
            case R.id.price_add_yes:
                setPriceAdd(true);
                break;
            case R.id.price_add_no:
                setPriceAdd(false);
                break;
            case R.id.ismortgage_yes:
                ismortgage_yes.setSelected(true);
                ismortgage_no.setSelected(false);
                break;
            case R.id.ismortgage_no:
                ismortgage_yes.setSelected(false);
                ismortgage_no.setSelected(true);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_payStyle:
                // The period, fee rows and both dates are cleared as soon as the payment chooser
                // opens, even if the user then dismisses it, because "全款" changes what the year
                // field allows.
                if (mPayStyleList != null && mPayStyleList.size() > 0){
                    choosePayStyle(mPayStyleList);
                } else {
                    getPayStyleDictData("1010007",false);
                }
                et_sign_period.setText("");
                nian = "";
                tv_sign_period_month.setText("");
                ll_empty.removeAllViews();
                tv_sign_star.setText("");
                tv_sign_end.setText("");
                yearString = "";
                break;
            case R.id.rent_use:
                chooseListDialog(rent_use, rentUseList);
                break;
            case R.id.addvalue_service:
                chooseListDialog(addvalue_service, zengzhiList);
                break;
            case R.id.rent_way:
                chooseListDialog(rent_way, rentWayList);
                break;
            case R.id.peizhi_service_yes:
                peizhi_service_yes.setSelected(true);
                peizhi_service_no.setSelected(false);
                jiaju="0";
                // The appliance panel is cleared and shown only when decoration is off; with
                // decoration on it is already visible and keeps its entered amount.
                if (zhuangshi_service_no.isSelected()){
                    jiadianpeizhi.setText("");
                    ll_jdpz.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.peizhi_service_no:
                peizhi_service_yes.setSelected(false);
                peizhi_service_no.setSelected(true);
                jiaju = "";
                if (zhuangshi_service_no.isSelected()){
                    ll_jdpz.setVisibility(View.GONE);
                }
                break;
            // Turning decoration on selects youhua_kongjian by default (geju "0", youhua ""). It
            // also makes sure the appliance panel is visible, clearing it only if it was hidden.
            case R.id.zhuangshi_service_yes:
                zhuangshi_service_yes.setSelected(true);
                zhuangshi_service_no.setSelected(false);
                zhuangshi = "1";
                youhua_kongjian.setChecked(true);
                keep_geju.setChecked(false);
                youhua = "";
                geju = "0";
                ll_yezhutongyi.setVisibility(View.VISIBLE);
                if (ll_jdpz.getVisibility() == View.GONE){
                    jiadianpeizhi.setText("");
                    ll_jdpz.setVisibility(View.VISIBLE);
                }
                break;
            // Turning decoration off clears both layout options. The appliance panel then stays
            // visible only if furnishing is still selected.
            case R.id.zhuangshi_service_no:
                zhuangshi_service_yes.setSelected(false);
                zhuangshi_service_no.setSelected(true);
                zhuangshi = "";
                ll_yezhutongyi.setVisibility(View.GONE);
                youhua = "";
                geju = "";
                youhua_kongjian.setChecked(false);
                keep_geju.setChecked(false);
                if (peizhi_service_yes.isSelected()){
                    ll_jdpz.setVisibility(View.VISIBLE);
                } else {
                    ll_jdpz.setVisibility(View.GONE);
                }
                break;
            case R.id.ranqizao:
                if (ranqizao.isChecked()) {
                    ranqiZao = "1";
                } else {
                    ranqiZao = "-1";
                }
                break;
            case R.id.ranqi_reshuiqi:
                if (ranqi_reshuiqi.isChecked()) {
                    ranqiRsq = "0";
                } else {
                    ranqiRsq = "-1";
                }
                break;
            // youhua_kongjian and keep_geju act as a mutually exclusive pair: checking one
            // unchecks the other and clears its value. Unchecking leaves neither selected.
            case R.id.youhua_kongjian:
                if (youhua_kongjian.isChecked()) {
                    keep_geju.setChecked(false);
                    youhua = "";
                    geju = "0";
                } else {
                    geju = "";
                }
                break;
            case R.id.keep_geju:
                if (keep_geju.isChecked()) {
                    youhua_kongjian.setChecked(false);
                    geju = "";
                    youhua = "1";
                }else {
                    youhua = "";
                }
                break;
            case R.id.et_sign_period:
                // The month is cleared because the year dialog rebuilds the fee rows for whole
                // years only; picking a month afterwards adds the extra row and recomputes the end
                // date.
                tv_sign_period_month.setText("");
                alertChooseDiagForPeriodYear(new AreaBean().getDataForFew(0 , 10), et_sign_period);
                break;
            case R.id.tv_sign_period_month:
                // The first argument passed to getDataForFew becomes 1 instead of 0 when the
                // chosen payment label is "全款".
                int isShow = 0;
                if ("全款".equals(pay)){
                    isShow = 1;
                }else {
                    isShow = 0;
                }
                alertChooseDiagForPeriod(new AreaBean().getDataForFew(isShow , 11), tv_sign_period_month);
                break;
            // Switching tax mode while yearly increases are on clears the entered increase
            // amounts, because their taxed values were computed under the other mode. Clicking the
            // mode that is already selected keeps them.
            case R.id.hanshui:
                if (buhanshui.isSelected()){
                    if (price_add_yes.isSelected()){
                        cleanPriceAdd();
                    }
                }
                setHanShui(true);
                break;
            case R.id.buhanshui:
                if (hanshui.isSelected()){
                    if (price_add_yes.isSelected()){
                        cleanPriceAdd();
                    }
                }
                setHanShui(false);
                break;
            case R.id.shuilv:
                // The tax-rate dictionary is not cached; every click fetches it and then opens
                // chooseTaxRateListDialog.
                getDictData("100010051");
                break;
            case R.id.tv_sign_star:
                setTime();
                break;
            case R.id.add_room_info:
            case R.id.add_room_tv:
                showAddHouseInfoDialog();
                break;
            case R.id.add_pub_area:
                showAddPubInfoDialog();
                break;
            case R.id.saveContract:
                // Both save buttons run the same validation and request. The flag only decides
                // what happens after a successful response.
                saveInfo(false);
                break;
            case R.id.saveContractAnd:
                saveInfo(true);
                break;
        }

    }

    /**
     * Pick list for a room count. The chosen name is written into the target view; for hall,
     * kitchen and toilet, the public areas are then rebuilt, but only when the count went up. For
     * example, hallNum 1 with a pick of "2" calls getPubInfo, while lowering 2 to 1 leaves the
     * existing rows. Integer.valueOf expects the option names to be numeric.
     */
    protected void alertChooseDiagForFew(final List<AreaBean.AreaData> data, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);

        ChoosePlaceAdapter adapter = new ChoosePlaceAdapter(this, data);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                view.setText(data.get(position).name);
                switch (view.getId()){
                    case R.id.et_fewhall:
                        tingNum = ""+et_fewhall.getText();
                        if (CommonUtils.isNull(tingNum)){
                            tingNum = "0";
                        }
                        if (hallNum < Integer.valueOf(tingNum)){
                            getPubInfo();
                        }
                        break;
                    case R.id.et_fewkitchen:
                        chuNum = ""+et_fewkitchen.getText();
                        if (CommonUtils.isNull(chuNum)){
                            chuNum = "0";
                        }
                        if (kitNum < Integer.valueOf(chuNum)){
                            getPubInfo();
                        }
                        break;
                    case R.id.et_fewtoilet:
                        weiNum = ""+et_fewtoilet.getText();
                        if (CommonUtils.isNull(weiNum)){
                            weiNum = "0";
                        }
                        if (tolNum < Integer.valueOf(weiNum)){
                            getPubInfo();
                        }
                        break;
                }
                // The dialog is dismissed after the view text is set, so getPubInfo has already
                // refreshed the public list when the chooser closes.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Product chooser backed by PeizhiChanpinBean data. Picking an entry shows its name in
     * configure and stores its id in config, the value saveInfo sends.
     */
    protected void dealData(final List<PeizhiChanpinBean.Data> data) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChanpinDialogAdapter chanpinDialogAdapter = new ChanpinDialogAdapter(this, data);

        listView.setAdapter(chanpinDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                configure.setText(data.get(position).configurename);
                config = data.get(position).configureid;
            }
        });
    }

    /**
     * Adds one public area from the dialog. The server bean gets the dictionary codes and the
     * display bean is stored as returned, keeping both lists the same length.
     */
    public void showAddPubInfoDialog() {
        final AddPubAreaDialog addPubAraeDialog = new AddPubAreaDialog(this);
        addPubAraeDialog.show();
        addPubAraeDialog.setOnSaveListener(new AddPubAreaDialog.OnSaveInfoListener() {
            @Override
            public void onSaveFinish(AddPubAreaBean areaBean) {
                HouseInfoPublicRooms houseInfoPublicRooms = new HouseInfoPublicRooms();
                houseInfoPublicRooms.roomName = areaBean.areaName;
                houseInfoPublicRooms.roomArea = areaBean.area;
                houseInfoPublicRooms.roomOrientation =  areaBean.faceDic;
                houseInfoPublicRooms.houseType = areaBean.fangwuleixingDic;
                houseInfoPublicRooms.isWindow = areaBean.youwuchuanghuDic;
                listHouseInfoPublicRooms.add(houseInfoPublicRooms);

                addPubAreaList.add(areaBean);
                addPubAreaAdapter.setGourp(addPubAreaList);
                setListViewHeightBasedOnChildren1(add_pub_area_list);
                addPubAraeDialog.dismiss();
            }
        });
    }







    /**
     * Rebuilds one increase row for each contract year after the first, because year one always
     * uses the base rent added in checkInfo. For example, "2" years and "6" months give year 3, so
     * the loop creates rows for years 2 and 3. Each row's taxed field follows its untaxed field
     * through a TextWatcher.
     */
    public void addPriceIncrease(String sign_period_str, String sign_period_month) {
        price_add_layout.removeAllViews();
        int year = 0;
        if (CommonUtils.isNull(sign_period_str)){
            year = 0;
        } else {
            year = Integer.parseInt(sign_period_str);
        }
        int month = 0;
        if (CommonUtils.isNull(sign_period_month)){
            month = 0;
        } else {
            month = Integer.parseInt(sign_period_month);
        }
        if (month > 0){
            year += 1;
        }
        for (int i = 0; i < year-1; i++) {
            View view = View.inflate(mContext, R.layout.item_sfprice_add, null);
            TextView year_tv = (TextView) view.findViewById(R.id.year_tv);
            final EditText price_add_et = (EditText) view.findViewById(R.id.price_add_et);
            final TextView hanshui_years_tv = (TextView) view.findViewById(R.id.hanshui_years_tv);
            final TextView hanshui_price_add_et = (TextView) view.findViewById(R.id.hanshui_price_add_et);

            year_tv.setText("第" + (i + 2 ) + "年委托月租金(不含税)" );//每年年份不一样
            hanshui_years_tv.setText("第" + (i + 2 ) + "年委托月租金(含税)" );

            // Taxed mode: saved yearly amounts are prefilled only when the currently shown rate
            // equals the saved rate. Index i+1 is used because listCyclePrice[0] holds year one.
            if ("1".equals(isHanshui)){//如果是含税
                String stringReplace = shuilv.getText().toString().trim();
                String cutting = stringReplace.split("%")[0];
                if (data != null && !CommonUtils.isNull(data.shuilv) && cutting.equals(data.shuilv)){
                    if (data != null && data.listCyclePrice != null && data.listCyclePrice.size() > i+1){
                        if (!CommonUtils.isNull(data.listCyclePrice.get(i+1).baseRent)){
                            price_add_et.setText(data.listCyclePrice.get(i+1).baseRent);
                        }
                        if (!CommonUtils.isNull(data.listCyclePrice.get(i+1).netPrice)){
                            hanshui_price_add_et.setText(data.listCyclePrice.get(i+1).netPrice);
                        }
                    }
                }
            } else {
                // Untaxed mode: saved amounts are prefilled only when the saved contract was also
                // untaxed, so amounts computed under another tax mode are not reused.
                if (data != null && !CommonUtils.isNull(data.isHanshui) && data.isHanshui.equals(isHanshui)){
                    if (data != null && data.listCyclePrice != null && data.listCyclePrice.size() > i+1){
                        if (!CommonUtils.isNull(data.listCyclePrice.get(i+1).baseRent)){
                            price_add_et.setText(data.listCyclePrice.get(i+1).baseRent);
                        }
                        if (!CommonUtils.isNull(data.listCyclePrice.get(i+1).netPrice)){
                            hanshui_price_add_et.setText(data.listCyclePrice.get(i+1).netPrice);
                        }
                    }
                }
            }

            // Each keystroke recomputes the taxed amount of the same row. With a 5% rate, typing
            // 1000 shows 1052.63 (1000 / 0.95 rounded to two places). Without tax, the same text
            // is copied across. An empty rate shows a toast and leaves the taxed field unchanged.
            price_add_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if ("1".equals(isHanshui)){//如果是含税
                        String stringReplace = shuilv.getText().toString().trim();
                        String cutting = stringReplace.split("%")[0];
                        if (CommonUtils.isNull(cutting)){
                            showToast("请选择税率！");
                            return;
                        }
                        if (!CommonUtils.isNull(price_add_et.getText().toString().trim()) && !CommonUtils.isNull(cutting)){
                            BigDecimal divide = culateEntrustRent(new BigDecimal(price_add_et.getText().toString().trim()),new BigDecimal(cutting));
                            hanshui_price_add_et.setText(divide + "");
                        } else {
                            hanshui_price_add_et.setText("");
                        }
                    } else {//如果是不含税
                        hanshui_price_add_et.setText(price_add_et.getText().toString().trim() + "");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            price_add_layout.addView(view);

        }
    }

    /**
     * Appends a new room from the dialog to both parallel lists. The server bean receives the
     * dictionary codes, the display bean is stored as returned, and the ListView is re-measured.
     */
    public void showAddHouseInfoDialog() {
        final AddHouseInfoDialog addHouseInfoDialog = new AddHouseInfoDialog(this);
        addHouseInfoDialog.show();
        addHouseInfoDialog.setOnSaveListener(new AddHouseInfoDialog.OnSaveListener() {
            @Override
            public void onSaveFinish(AddRoomInfoBean addRoomInfoBean) {
                HouseInfoRooms houseInfoRooms = new HouseInfoRooms();
                houseInfoRooms.roomName = addRoomInfoBean.roomName;
                houseInfoRooms.roomArea = addRoomInfoBean.area;
                houseInfoRooms.roomOrientation =  addRoomInfoBean.faceDic;
                houseInfoRooms.roomType = addRoomInfoBean.fangwuleixingDic;
                houseInfoRooms.isWindow = addRoomInfoBean.youwuchuanghuDic;
                houseInfoRooms.housePrice = addRoomInfoBean.price;
                houseInfoRooms.isBalcony = addRoomInfoBean.duliyangtaiDic;
                houseInfoRooms.isToilet = addRoomInfoBean.duliwsjDic;
                listHouseInfoRooms.add(houseInfoRooms);
                addRoomInfoList.add(addRoomInfoBean);
                addRoomInfoAdapter.setGourp(addRoomInfoList);
                setListViewHeightBasedOnChildren(house_info_list);
                addHouseInfoDialog.dismiss();
            }
        });
    }


    /**
     * Validates the form, copies the validated fields into contractSaveBean, and posts it as JSON
     * in the "saveContract" body parameter. checkInfo must succeed first because it converts
     * labels to codes and fills rentFreeDays and listCyclePrice.
     */
    private void saveInfo(boolean isTrun) {
        if (!checkInfo()){
            return ;
        }
        // Room-level checks apply only to split renting; a whole-rent contract skips the room
        // count, price-sum and area-sum rules.
        if ("2".equals(isZhengzu) && !checkNum()){
            return;
        }
        // Stored in a field because the success callback runs later and needs to know which button
        // was pressed.
        this.isTrun = isTrun;
        contractSaveBean .deviceID = sp.getString("deviceID", "");
        contractSaveBean .deviceType = sp.getString("deviceType", "");
        contractSaveBean .version = sp.getString("version", "");
        contractSaveBean .token = sp.getString("token", "");

        contractSaveBean .rentPrice = yuezujin;
        contractSaveBean .payType = fukanfangshitxt;
        contractSaveBean .cycle_years = nian;
        contractSaveBean .cycle_months = yue;
        contractSaveBean .rentType = isZhengzu;//1为整租，2为整分皆可
        contractSaveBean .startTime = startTime;
        contractSaveBean .endTime = endTime;
        contractSaveBean .isHanshui = isHanshui;
        // Strips the percent sign, so "5%" becomes "5". Text without "%" (for example empty) is
        // sent as "0".
        String  shuilv2 = shuilv.getText().toString();
        if(shuilv2.contains("%")) {
            contractSaveBean .shuilv = shuilv2.substring(0,shuilv2.indexOf("%"));
        } else {
            contractSaveBean .shuilv = "0";
        }
        // The taxed rent computed by checkInfo is sent when present. In untaxed mode hanshui_yuezu
        // is null, so the base rent is sent as the entrust rent.
        contractSaveBean .entrustRent = hanshui_yuezu==null?yuezujin:hanshui_yuezu;

        contractSaveBean .jiadianpeizhi = jiadiantxt;

        // By this point checkInfo has replaced the rent-use label with its dictionary code.
        contractSaveBean .rentUse = yongtutxt;

        contractSaveBean .geju = geju;
        contractSaveBean .ranqiZao = ranqiZao;
        contractSaveBean .ranqiRsq = ranqiRsq;
        contractSaveBean .houseId = houseId;
        contractSaveBean .jiaju = jiaju;
        contractSaveBean .zhuangshi = zhuangshi;
        contractSaveBean .youhua = youhua;
        contractSaveBean .signType = "1";
        contractSaveBean .zengzhiService = zengzhifuwu;

        contractSaveBean .contractId = contractId;
        // The lists are assigned by reference, so the JSON contains whatever rooms the user has on
        // screen at the moment of saving.
        contractSaveBean .listHouseInfoPublicRooms = listHouseInfoPublicRooms;
        contractSaveBean .listHouseInfoRooms = listHouseInfoRooms;
        contractSaveBean .configure = config;
        contractSaveBean .configureVersion = configureVersionCode;

        contractSaveBean .fewRoom = ""+et_fewroom.getText();
        contractSaveBean .fewHall = ""+et_fewhall.getText();
        contractSaveBean .fewKitchen = ""+et_fewkitchen.getText();
        contractSaveBean .fewToilet = ""+et_fewtoilet.getText();
        contractSaveBean .area = ""+et_house_acreage.getText();

        contractSaveBean.homeTypeXY = homeTypeXY;

        // The dictionary id is chosen by matching the entry name "是" or "否" against the selected
        // button. If the dictionary has not loaded, isMortgage keeps whatever the bean already
        // held.
        if (mIsMortgageList != null && mIsMortgageList.size() > 0 ){
            if (ismortgage_yes.isSelected()){
                for (int i = 0; i < mIsMortgageList.size(); i++) {
                    if (mIsMortgageList.get(i).getDictTypeName().equals("是")){
                        contractSaveBean.isMortgage = mIsMortgageList.get(i).getId();
                    }
                }
            } else if (ismortgage_no.isSelected()) {
                for (int i = 0; i < mIsMortgageList.size(); i++) {
                    if (mIsMortgageList.get(i).getDictTypeName().equals("否")){
                        contractSaveBean.isMortgage = mIsMortgageList.get(i).getId();
                    }
                }
            }
        }
        RequestParams params = new RequestParams();
        String json = JSONObject.toJSONString(contractSaveBean);
        params.addBodyParameter("saveContract", json);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                "https://203.0.113.1:20005/api/houseKeeper/saveSFContract",
                params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG","保存合同信息接口" + result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Success is read from the response as a String and compared with "true".
                        // On failure the server's errorMsg is shown as a toast.
                        boolean success = "true".equals((String)jsonObject.get("success"));
                        if (success) {
                            ToQrCodeBean toQrCodeBean = JSONObject.parseObject(result, ToQrCodeBean.class);
                            // The returned ids replace the current ones, so a second save from
                            // this screen refers to the contract just created.
                            id = toQrCodeBean. data .id;
                            contractId = toQrCodeBean. contractid;

                            if(ContractInfoActivity.this.isTrun) {

                                // After a new-listing save, the QR screen receives the house,
                                // dates, contract ids, owner name and phone, and the rent type
                                // derived from the rent_way label. This screen stays open.
                                if ("addNewHouse".equals(whereFrom)){
                                    Intent intent = new Intent( mContext , ZXingActivity.class);
                                    intent.putExtra("houseId",toQrCodeBean.houseid);
                                    intent.putExtra("startTime",tv_sign_star.getText().toString().trim());
                                    intent.putExtra("endTime",tv_sign_end.getText().toString().trim());
                                    intent.putExtra("id",toQrCodeBean. data .id);
                                    intent.putExtra("contractId",toQrCodeBean. contractid);
                                    intent.putExtra("type","0");
                                    ownerBaseInfo.setOwnerName(toQrCodeBean.customername);
                                    ownerBaseInfo.setOwnerTel(toQrCodeBean.customerphone);
                                    intent.putExtra("ownerBaseInfo",ownerBaseInfo);
                                    intent.putExtra("ownerId",toQrCodeBean.customerid);
                                    intent.putExtra("fewRoom",""+et_fewroom.getText());
                                    intent.putExtra("printCheckStateId",printCheckStateId);
                                    intent.putExtra("rentType" , rent_way.getText().toString().equals("整租")?"1":"2");
                                    startActivity(intent);
                                } else {
                                    // On the detail path, the signing screen is opened and this
                                    // screen finishes. Unlike the keep-on-look case, no result is
                                    // requested.
                                    Intent intent = new Intent( mContext , SignNoAppActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("contractId",contractId);
                                    intent.putExtra("type","0");
                                    intent.putExtra("whereFrom","fromConInfo");
                                    intent.putExtra("houseId",houseId);
                                    intent.putExtra("customerType", customerType);
                                    intent.putExtra("hasValue", "hasValue");
                                    intent.putExtra("printCheckStateId",printCheckStateId);
                                    intent.putExtra("contractProcessCode",contractProcessCode);
                                    intent.putExtra("fewRoom",""+et_fewroom.getText());
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                showToast("保存成功");
                            }
                        } else {
                            String errorMsg = (String) jsonObject.get("errorMsg");
                            showToast(errorMsg);
                        }
                    }
                }, new MyHttpRequest.MyFailListener() {
                    @Override
                    public void onFail(HttpException e, String msg) {
                        showToast("失败");

                    }
                }
        );
    }

    /**
     * Checks split-rent room data against the contract. There must be at least one room, the room
     * count must be at least the bedroom count, the whole-number parts of the room prices must sum
     * to the whole-number part of the monthly rent, and room plus public areas must not exceed the
     * house area.
     */
    private boolean checkNum() {
        // The counts are re-read from the views so the check uses what is on screen, not values
        // cached from earlier dialogs.
        shiNum = "" + et_fewroom.getText();
        tingNum = "" + et_fewhall.getText();
        weiNum = "" + et_fewtoilet.getText();
        chuNum = "" + et_fewkitchen.getText();
        sumArea = "" + et_house_acreage.getText();

        int roomsCount = listHouseInfoRooms.size();
        if (roomsCount <= 0) {
            showToast("请完善房间信息后再提交打印申请！");
            return false;
        }else {
            if (roomsCount < Integer.valueOf(shiNum)) {
                showToast("房间信息的房间数需大于等于合同的卧室数！");
                return false;
            }
        }
        // Prices and areas are cut at the last dot before summing, so fractions are dropped. For
        // example, "1500.5" and "1499.9" add up to 2999, which fails against a rent of "3000".
        // Rooms with an empty price or area add nothing.
        int roomPrice = 0;
        int roomArea = 0;
        for (HouseInfoRooms houseInfoRooms : listHouseInfoRooms) {
            if (!TextUtils.isEmpty(houseInfoRooms.housePrice)) {
                String roomPrice1 = houseInfoRooms.housePrice;
                if(roomPrice1.contains(".")){
                    roomPrice1 = roomPrice1.substring(0, roomPrice1.lastIndexOf("."));
                }
                roomPrice += Integer.valueOf(roomPrice1);
            }

            String accacrose=  houseInfoRooms.roomArea;
            if (!CommonUtils.isNull(accacrose)){
                if (accacrose.contains(".")) {
                    accacrose = accacrose.substring(0, accacrose.lastIndexOf("."));
                }
                roomArea += Integer.valueOf(accacrose);
            }
        }
        // intValue truncates the rent the same way, so a rent of "3000.8" is compared as 3000.
        if (roomPrice != new BigDecimal(yuezujin).intValue()) {
            showToast("房间价格之和必须等于委托月租金！");
            return false;
        }
        for (HouseInfoPublicRooms houseInfoRooms : listHouseInfoPublicRooms) {
            if ("1000300050001".equals(houseInfoRooms.houseType)) {//客厅
            } else if("1000300050002".equals(houseInfoRooms.houseType)){//厨房
            } else if("1000300050003".equals(houseInfoRooms.houseType)){//卫生间
            }
            // An empty public-area value counts as 0, so generated rows with no area never push
            // the total over the house area.
            String accacrose=  houseInfoRooms.roomArea;
            if (CommonUtils.isNull(accacrose)){
                accacrose = "0";
            } else {
                if (accacrose.contains(".")) {
                    accacrose = accacrose.substring(0, accacrose.lastIndexOf("."));
                }
            }
            roomArea += Integer.valueOf(accacrose);
        }
        // The house area is truncated to an int before the comparison, so 80.9 is treated as 80.
        if (roomArea > new BigDecimal(sumArea).intValue()) {
            showToast("房间面积之和必须小于等于房源面积！");
            return false;
        }
        return true;
    }


    /**
     * Validates the form top to bottom and stops at the first problem with a toast. Along the way
     * it writes derived values that saveInfo reads. A failed check can leave some of them already
     * changed: the rent, tax amount, rent-use code, appliance text and a partly rebuilt
     * rentFreeDays.
     */
    private boolean checkInfo() {
        yuezujin = tv_zujin.getText().toString().trim();
        if (CommonUtils.isNull(yuezujin)){
            showToast("请填写委托月租金（不含税）！");
            return false;
        }
        if (CommonUtils.isNull(isHanshui)){
            showToast("请确认是否含税！");
            return false;
        }
        // Taxed mode needs a rate before the taxed rent can be computed further down.
        if ("1".equals(isHanshui)){
            if (CommonUtils.isNull(shuilv.getText().toString())){
                showToast("请选择税率！");
                return false;
            }
        }
        // An empty appliance amount defaults to "0", but it is rejected when furnishing or
        // decoration is selected, since those services need an amount.
        jiadiantxt = jiadianpeizhi.getText().toString().trim();
        if (CommonUtils.isNull(jiadiantxt)){
            jiadiantxt = "0";
            if (peizhi_service_yes.isSelected() || zhuangshi_service_yes.isSelected()){
                showToast("选择了业主授权【配置家具家电服务】【装饰装修服务】的同时，请录入大于0的家电金额！");
                return false;
            }
        }
        // With configure on, both the version and the product must have been chosen.
        if (configure_yes.isSelected()){
            if (CommonUtils.isNull(configureVersionCode)){
                showToast("请选择配置产品！");
                return false;
            }
            if (CommonUtils.isNull(config)){
                showToast("请选择配置产品！");
                return false;
            }
        }
        // Computes the taxed rent from the base rent and the rate digits. For example, "10000" at
        // "5%" gives 10000 / 0.95 = 10526.32, which is also shown on screen. Untaxed mode sets
        // hanshui_yuezu to null so the base rent is used instead.
        if ("1".equals(isHanshui)){
            String cutting = shuilv.getText().toString().trim().split("%")[0];
            hanshui_yuezu = culateEntrustRent(new BigDecimal(yuezujin), new BigDecimal(cutting)).toString();
            hanshui_yuezujin.setText(hanshui_yuezu);
        } else {
            hanshui_yuezu = null;
        }
        yongtutxt = rent_use.getText().toString().trim();
        if (CommonUtils.isNull(yongtutxt)){
            showToast("请选择出租用途！");
            return false;
        }
        // The rent-use label is replaced by its dictionary code in the same field. The view keeps
        // the label, and saveInfo sends the code.
        if ("居住".equals(yongtutxt)) {
            yongtutxt = "1000300200001";
        }else if ("经营".equals(yongtutxt)){
            yongtutxt = "1000300200002";
        }else if ("办公".equals(yongtutxt)){
            yongtutxt = "1000300200003";
        }else if ("其他".equals(yongtutxt)){
            yongtutxt = "1000300200004";
        }else if ("商住两用".equals(yongtutxt)){
            yongtutxt = "1000300200005";
        }

        // The payment id must already be set by the chooser or by the detail load. If the
        // dictionary is cached, it is then looked up again from the label currently shown.
        if (CommonUtils.isNull(fukanfangshitxt)){
            showToast("请选择给业主付款方式！");
            return false;
        } else {
            if (mPayStyleList != null && mPayStyleList.size() > 0){
                for (int i = 0; i < mPayStyleList.size(); i++) {
                    if (tv_payStyle.getText().toString().trim().equals(mPayStyleList.get(i).getDictTypeName())){
                        fukanfangshitxt = mPayStyleList.get(i).getId();
                    }
                }
            }
        }
        if (CommonUtils.isNull(nian)){
            showToast("请填写签约周期（年）！");
            return false;
        }
        yue = tv_sign_period_month.getText().toString().trim();
        if (CommonUtils.isNull(yue)){
            showToast("请填写签约周期（月）！");
            return false;
        }
        // A period of 0 years needs at least six months. For example, "0" and "5" are rejected,
        // while "0" and "6" pass.
        int yeahr = Integer.parseInt(nian);
        int moon = Integer.parseInt(yue);
        if (yeahr == 0 && moon < 6){
            showToast("委托期间至少半年！");
            return false;
        }
        // rentFreeDays is rebuilt from the on-screen rows, one entry per year in order. The casts
        // assume each item_sign root is a LinearLayout whose first child is the LinearLayout
        // holding the day field. Every row must be filled.
        int childCount = ll_empty.getChildCount();
        contractSaveBean.rentFreeDays.clear();
        for (int i = 0; i < childCount; i++) {
            LinearLayout childAt = (LinearLayout) ll_empty.getChildAt(i);
            LinearLayout childAt1 = (LinearLayout) childAt.getChildAt(0);
            EditText et_house_serve_cost = (EditText) childAt1.findViewById(R.id.et_house_serve_cost);
            String trim = et_house_serve_cost.getText().toString().trim();
            if (CommonUtils.isNull(trim)) {
                showToast("请填写管理服务费天数！");
                return false;
            }
            contractSaveBean.rentFreeDays.add(trim);
        }


        startTime = tv_sign_star.getText().toString().trim();
        if (CommonUtils.isNull(startTime)){
            showToast("请选择合同开始日期！");
            return false;
        }


        if (CommonUtils.isNull(""+et_fewroom.getText()) || CommonUtils.isNull(""+et_fewhall.getText()) ||
                CommonUtils.isNull(""+et_fewtoilet.getText()) || CommonUtils.isNull(""+et_fewkitchen.getText())){
            showToast("请完善户型信息！");
            return false;
        }

        // Turns the value-added label into its code: "无" or empty becomes "", and "玖富" becomes its
        // dictionary code.
        zengzhifuwu = addvalue_service.getText().toString().trim();
        if ("无".equals(zengzhifuwu) || zengzhifuwu == null || "".equals(zengzhifuwu)){
            zengzhifuwu = "";
        } else if ("玖富".equals(zengzhifuwu)) {
            zengzhifuwu = "1000900190002";
        }

        // The end date is taken as displayed and not validated; it is normally filled by
        // ComputeEndDate.
        endTime = tv_sign_end.getText().toString().trim();//结束日期不用填
        String jiadianpeizhi = "" + this.jiadianpeizhi.getText();
        if (CommonUtils.isNull(jiadianpeizhi == null ? "" : jiadianpeizhi)){
            jiadianpeizhi = "0";
        }
        // The amount is compared as an integer, so furnishing with an amount of 0 is rejected.
        if (peizhi_service_yes.isSelected() && Integer.valueOf(jiadianpeizhi) <=0){
            showToast("选择了业主授权【配置家具家电服务】【装饰装修服务】的同时，请录入大于0的家电金额！");
            return false;
        }
        if (CommonUtils.isNull(isZhengzu)){
            showToast("请选择出租方式!");
            return false;
        }
        if (CommonUtils.isNull(tv_sign_star.getText()+"")){
            showToast("请选择签约起始时间！");
            return false;
        }
        if (CommonUtils.isNull(et_house_acreage.getText()+"")){
            showToast("请填写建筑面积！");
            return false;
        }
        // With increases on, listCyclePrice holds the base year first and then one entry per
        // increase row, in order. For example, a 2-year-6-month contract sends three entries. Each
        // row needs an untaxed amount; its taxed amount is sent as shown.
        if (price_add_yes.isSelected()){ //true是有价格递增
            contractSaveBean.isIncrease = "1000200610002";
            int priceAddCount = price_add_layout.getChildCount();
            if (contractSaveBean.listCyclePrice == null){
                contractSaveBean.listCyclePrice = new ArrayList<>();
            }
            contractSaveBean.listCyclePrice.clear();
            SFPriceAddBean addBean = new SFPriceAddBean();
            addBean.baseRent = yuezujin;
            addBean.netPrice = hanshui_yuezu==null?yuezujin:hanshui_yuezu;
            contractSaveBean.listCyclePrice.add(addBean);
            for (int i = 0; i < priceAddCount; i++) {
                SFPriceAddBean addBean1 = new SFPriceAddBean();
                EditText price_add_et = (EditText) price_add_layout.getChildAt(i).findViewById(R.id.price_add_et);
                TextView hanshui_price_add_et = (TextView) price_add_layout.getChildAt(i).findViewById(R.id.hanshui_price_add_et);
                String s = price_add_et.getText().toString().trim();//不含税
                String s1 = hanshui_price_add_et.getText().toString().trim();//含税
                if (!CommonUtils.isNull(s)) {
                    addBean1 .baseRent = s;
                    addBean1 .netPrice = s1 ;
                    contractSaveBean.listCyclePrice.add(addBean1);
                } else {
                    showToast("请填写第"+ (i+2) +"年委托月租金（不含税）！");
                    return false;
                }
            }
        } else {
            // Without increases, a single entry for the base year is sent, with the taxed amount
            // falling back to the base rent.
            contractSaveBean.isIncrease = "1000200610001";
            if (contractSaveBean.listCyclePrice == null){
                contractSaveBean.listCyclePrice = new ArrayList<>();
            }
            contractSaveBean.listCyclePrice.clear();
            SFPriceAddBean addBean = new SFPriceAddBean();
            addBean.baseRent = yuezujin;
            addBean.netPrice = hanshui_yuezu==null?yuezujin:hanshui_yuezu;
            contractSaveBean.listCyclePrice.add(addBean);
        }

        return true;
    }

    /**
     * Blanks both amount fields on every increase row but keeps the rows, so the row count still
     * matches the period.
     */
    public void cleanPriceAdd() {
        int priceAddCount = price_add_layout.getChildCount();
        for (int i = 0; i < priceAddCount; i++) {
            EditText price_add_et = (EditText) price_add_layout.getChildAt(i).findViewById(R.id.price_add_et);
            TextView hanshui_price_add_et = (TextView) price_add_layout.getChildAt(i).findViewById(R.id.hanshui_price_add_et);
            price_add_et.setText("");
            hanshui_price_add_et.setText("");
        }
    }

    /**
     * Shows the XY type entries. A pick stores the entry's id in homeTypeXY and its name in the
     * label.
     */
    private void chooseXYType(final List<DictTypeVO> XYTypeList) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        TxtRateDialogAdapter txtRateDialogAdapter = new TxtRateDialogAdapter(this, XYTypeList);

        listView.setAdapter(txtRateDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                String rentUse = XYTypeList.get(position).getDictTypeName();
                homeTypeXY = XYTypeList.get(position).getId();
                tv_xiangyu_type.setText(rentUse);
            }
        });
    }

    /**
     * Shows the payment types. A pick stores the name in pay and the id in fukanfangshitxt. "全款"
     * also forces nian to "0" and disables the year field; other types enable it again.
     */
    private void choosePayStyle(final List<DictTypeVO> paySty) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        TxtRateDialogAdapter txtRateDialogAdapter = new TxtRateDialogAdapter(this, paySty);

        listView.setAdapter(txtRateDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                pay = paySty.get(position).getDictTypeName();
                fukanfangshitxt = paySty.get(position).getId();
                if ("全款".equals(pay)) {
                    nian = "0";
                    et_sign_period.setEnabled(false);
                } else {
                    et_sign_period.setEnabled(true);
                }
                tv_payStyle.setText(pay);
            }
        });
    }

    /**
     * Month chooser. If a year is present, a choice below six months with zero years is refused
     * and the month text cleared. Otherwise the fee rows are rebuilt empty (whole years plus one
     * for the extra months), the end date is recomputed when a start date exists, and the increase
     * rows are rebuilt in their current mode. For example, year "1" with month "3" gives two rows.
     */
    private void alertChooseDiagForPeriod(final List<AreaBean.AreaData> data, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChoosePlaceAdapter adapter = new ChoosePlaceAdapter(this, data);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (!CommonUtils.isNull(et_sign_period.getText().toString())){
                    int year = Integer.parseInt(et_sign_period.getText().toString());
                    int mouth = Integer.parseInt(data.get(position).name);
                    if (year == 0 && mouth < 6){
                        showToast("委托期间至少半年！");
                        view.setText("");
                        dialog.dismiss();
                        return;
                    }
                }
                view.setText(data.get(position).name);
                // Rebuilding discards any day counts typed into the previous rows.
                ll_empty.removeAllViews();
                months = Integer.parseInt(data.get(position).name);
                yearString = et_sign_period.getText().toString();
                int year = 0;
                if (CommonUtils.isNull(yearString)) {
                    year = 0;
                } else {
                    year = Integer.parseInt(yearString);
                }
                if (months > 0) {
                    year += 1;
                }
                LogUtil.e("TAG", "签约周期==>" + year);
                for (int i = 0; i < year; i++) {
                    View view = View.inflate(mContext, R.layout.item_sign, null);
                    TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
                    tv_year.setText("第" + (i + 1) + "年管理服务费天数：");

                    ll_empty.addView(view);

                }
                String startTime = tv_sign_star.getText().toString();
                if (!CommonUtils.isNull(startTime)){
                    try {
                        ComputeEndDate(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Calling setPriceAdd again with the current selection rebuilds the increase rows
                // for the new period length.
                if (price_add_yes.isSelected()){
                    setPriceAdd(true);
                } else {
                    setPriceAdd(false);
                }
            }
        });

    }

    /**
     * Year chooser. It sets nian and builds one fee row per whole year, and clears the end date.
     * The caller has already cleared the month, so the extra row and the end date come back only
     * after a month is chosen.
     */
    private void alertChooseDiagForPeriodYear(final List<AreaBean.AreaData> data, final TextView view) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        ChoosePlaceAdapter adapter = new ChoosePlaceAdapter(this, data);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                nian = data.get(position).name;
                view.setText(data.get(position).name);
                ll_empty.removeAllViews();
                yearString = data.get(position).name;
                int year = 0;
                year = Integer.parseInt(yearString);

                LogUtil.e("TAG", "签约周期==>" + year);
                for (int i = 0; i < year; i++) {
                    View view = View.inflate(mContext, R.layout.item_sign, null);
                    TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
                    tv_year.setText("第" + (i + 1) + "年管理服务费天数：");
                    ll_empty.addView(view);
                }

                //点击年份重新选择时  结束时间 要变为空
                tv_sign_end.setText("");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Generic string chooser for rent use, value-added service and rent way. "玖富" is accepted only
     * when the payment label is "年付" and nian is at least 3; otherwise a toast explains why and
     * the text is left unchanged. Picking a rent way also sets isZhengzu and shows or hides the
     * room panel.
     */
    private void chooseListDialog(final TextView tv,final List<String> list) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        DialogAdapter adapter = new DialogAdapter(this, list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if ("玖富".equals(list.get(position).toString())){//对于年份有制约
                    if (!"年付".equals(tv_payStyle.getText())){
                        showToast("玖富的付款方式必须为年付！");
                        return;
                    } else {
                        if (CommonUtils.isNull(nian) || Integer.valueOf(nian) < 3){
                            showToast("玖富的租期不能小于3年！");
                            return;
                        }
                        tv.setText(list.get(position).toString());
                    }
                }
                tv.setText(list.get(position).toString());
                if (R.id.shuilv == tv.getId()){
                    if ("1".equals(isHanshui)){
                        String stringReplace = shuilv.getText().toString().trim();
                        String cutting = stringReplace.split("%")[0];
                        BigDecimal entrustRent = culateEntrustRent(new BigDecimal(tv_zujin.getText().toString().trim()),new BigDecimal(cutting));
                        hanshui_yuezujin.setText(entrustRent.toString());
                    }
                }
                // The room panel is only hidden for whole renting; the room lists themselves are
                // kept, so switching back shows the same rows.
                if (R.id.rent_way == tv.getId()){
                    if (list.get(position).toString().equals("整租")){
                        isZhengzu = "1";
                        house_info_layout.setVisibility(View.GONE);
                    } else {
                        isZhengzu = "2";
                        house_info_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Chooser for a configure version or product, depending on which view is passed. Picking a
     * version clears the chosen product, because products are grouped per version and the old one
     * may not belong to the new group.
     */
    public void chooseConfigure(final TextView tv, final List<ConfigureVO> configList) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        CofigureListAdapter adapter = new CofigureListAdapter(this, configList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                tv.setText(configList.get(position).name);
                if (tv.getId() == R.id.configureVersion){
                    configureVersionCode = configList.get(position).dictId;
                    configure.setText("");
                    config = "";
                }
                if (tv.getId() == R.id.configure){
                    config = configList.get(position).dictId;
                }
            }
        });
    }

    /**
     * Opens a date picker at today's date. The pick is formatted as yyyy-MM-dd (monthOfYear is
     * zero-based, hence +1), written to the start field, and used to recompute the end date.
     */
    private void setTime() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    String result = dateFormat.format(date);
                    tv_sign_star.setText(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    Date date = dateFormat.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    String result = dateFormat.format(date);
                    ComputeEndDate(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Derives the end date from the start: the years in the year field and the months field are
     * added, then one day is removed. For example, a start on the 1st of a month with 1 year and 0
     * months ends on the last day of the previous month in the following year. Failures while
     * adding show a toast asking for a valid period.
     */
    private void ComputeEndDate(String result) throws ParseException {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFormat.parse(result));

        try{
            calendar.add(Calendar.YEAR, CommonUtils.isNull(et_sign_period.getText().toString().trim()) ? 0 : Integer.parseInt(et_sign_period.getText().toString().trim()));

            if (months > 0) {
                calendar.add(Calendar.MONTH,months);
            }
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            //到结束日期
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            try {
                long time = dateFormat.parse(year + "-" + (month + 1) + "-" + dayOfMonth).getTime();
                String result1 = dateFormat.format(new Date(time));
                tv_sign_end.setText(result1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception x){
            showToast("请输入正确的签约周期！");
        }
    }

    /**
     * Depth-first search of a view tree for the first DatePicker; returns null for a null group or
     * when none is found.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;

    }

    /**
     * Registers this screen with the app object when one is present.
     */
    @Override
    protected void addToList() {
        if (app !=null) {
            app.addActivity(this);
        }
    }

    /**
     * Sets the room ListView's height to the sum of its measured rows plus dividers, so the list
     * shows in full inside the scrolling page. measure(0, 0) passes UNSPECIFIED specs, so each row
     * takes its natural height. The cast requires an AddRoomInfoAdapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        AddRoomInfoAdapter listAdapter = (AddRoomInfoAdapter) listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        totalHeight += (dividerHeight * Math.max(0, listAdapter.getCount() - 1));
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
    }

    /**
     * Same sizing as the room version, but for the public-area ListView; the cast requires an
     * AddPubAreaAdapter.
     */
    public void setListViewHeightBasedOnChildren1(ListView listView) {
        AddPubAreaAdapter listAdapter = (AddPubAreaAdapter) listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        totalHeight += (dividerHeight * Math.max(0, listAdapter.getCount() - 1));
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
    }
    /**
     * Yes shows both configure rows and their lines and clears the chosen version and product, so
     * a fresh "yes" always starts empty. No only hides them, leaving the codes in place.
     */
    private void setConfigure(boolean isTrue) {
        if (isTrue) {
            configure_yes.setSelected(true);
            configure_no.setSelected(false);
            configure_version_layout.setVisibility(View.VISIBLE);
            configure_layout.setVisibility(View.VISIBLE);
            configure_line.setVisibility(View.VISIBLE);
            configure_version_line.setVisibility(View.VISIBLE);
            config = "";
            configure.setText("");
            configureVersionCode = "";
            configureVersion.setText("");
        } else {
            configure_yes.setSelected(false);
            configure_no.setSelected(true);
            configure_version_layout.setVisibility(View.GONE);
            configure_layout.setVisibility(View.GONE);
            configure_line.setVisibility(View.GONE);
            configure_version_line.setVisibility(View.GONE);
        }
    }

    /**
     * Yes needs both period texts. If either is missing, the layout has already been made visible
     * but the selection stays unchanged and a toast is shown. No clears the selection and removes
     * every increase row.
     */
    public void setPriceAdd(boolean isTrue) {
        if (isTrue) {//显示价格递增的布局，然后根据价格递增的选项进行组合
            price_add_layout.setVisibility(View.VISIBLE);
            String s = et_sign_period.getText().toString();
            String s1 = tv_sign_period_month.getText().toString();
            if (CommonUtils.isNull(s)){
                showToast("请填写签约周期（年）！");
                return;
            }
            if (CommonUtils.isNull(s1)){
                showToast("请填写签约周期（月）！");
                return;
            }
            price_add_yes.setSelected(true);
            price_add_no.setSelected(false);
            addPriceIncrease(s,s1);
        } else {
            price_add_yes.setSelected(false);
            price_add_no.setSelected(true);
            price_add_layout.removeAllViews();
            price_add_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Taxed mode needs a rent first. It marks isHanshui "1", shows the rate and taxed-rent rows,
     * and empties the rate so one must be picked. Untaxed mode sets isHanshui "0", fixes the rate
     * text at "0%" and hides and clears the taxed rent.
     */
    private void setHanShui(boolean isTrue) {
        if (isTrue) {
            String zujin = tv_zujin.getText().toString().trim();
            if (CommonUtils.isNull(zujin)){
                showToast("请填写委托月租金（不含税）！");
                return;
            }
            isHanshui = "1";//含税
            hanshui.setSelected(true);
            buhanshui.setSelected(false);
            ll_shuilv.setVisibility(View.VISIBLE);
            shuilv.setText("");
            shuilv.setEnabled(true);
            ll_hanshui_yuezujin.setVisibility(View.VISIBLE);
            if (!CommonUtils.isNull(shuilv.getText().toString().trim())){
                String stringReplace = shuilv.getText().toString().trim();
                String cutting = stringReplace.split("%")[0];
                BigDecimal entrustRent = culateEntrustRent(new BigDecimal(tv_zujin.getText().toString().trim()),new BigDecimal(cutting));
                hanshui_yuezujin.setText(entrustRent.toString());
            }
        } else {/*不含税情况下*/
            isHanshui = "0";
            hanshui.setSelected(false);
            buhanshui.setSelected(true);
            ll_shuilv.setVisibility(View.GONE);
            shuilv.setEnabled(false);
            shuilvtxt = "0";
            shuilv.setText("0%");
            hanshui_yuezujin.setText("");
            ll_hanshui_yuezujin.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the payment-type dictionary for the given parent id and caches it. With isFlag true
     * it labels the loaded contract's payType; otherwise it opens the payment chooser.
     */
    private void getPayStyleDictData(String paymentType, final boolean isFlag) {
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId(paymentType);
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.2:8080/app/api/getDictDataPaymentType",
                s, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("TAG","付款方式字典值" + s);
                if (CommonUtils.isNull(s)){
                    showToast("返回的json为空");
                    return;
                }
                ContactDictResult resultBean = JSONObject.parseObject(s, ContactDictResult.class);

                if (resultBean.success){

                    mPayStyleList = resultBean.data;
                    if (isFlag){//是否是详情的数据的选中
                        fukanfangshitxt = data.payType;
                        if (data != null){
                            if (!CommonUtils.isNull(data.payType)){
                                for (int i = 0; i < mPayStyleList.size(); i++) {
                                    if (data.payType.equals(mPayStyleList.get(i).getId())){
                                        tv_payStyle.setText(mPayStyleList.get(i).getDictTypeName());
                                    }
                                }
                            }
                        }

                    } else {
                        choosePayStyle(mPayStyleList);
                    }

                } else {
                    showToast(resultBean.errorMsg);
                }
            }
        });
    }

    /**
     * Fetches the XY type dictionary and drops the first entry with the listed id before caching
     * the list. Only isFlag true opens the chooser; onCreate's call just warms the cache.
     */
    private void getXYTypeDict(final boolean isFlag) {
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId("100010055");
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.2:8080/app/api/v1/getDictData",
                s, new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("TAG", "相寓种类字典值" + s);
                        if (CommonUtils.isNull(s)) {
                            showToast("返回的json为空");
                            return;
                        }
                        ContactDictResult resultBean = JSONObject.parseObject(s, ContactDictResult.class);

                        if (resultBean.success) {
                            mXYTypeList = resultBean.data;
                            if(mXYTypeList != null){//1000100550001  普通宅，直接去掉
                                for (int i = 0;  i < mXYTypeList.size(); i++) {
                                    if ("1000100550001".equals(mXYTypeList.get(i).getId())){
                                        mXYTypeList.remove(i);
                                        break;
                                    }
                                }
                            }
                            if (isFlag){
                                chooseXYType(mXYTypeList);
                            }
                        } else {
                            showToast(resultBean.errorMsg);
                        }
                    }
                });
    }

    /**
     * Fetches tax rates and removes entries whose id is "0" before showing the chooser. A rate's
     * id doubles as its percentage text, so id "5" is shown as "5%".
     */
    private void getDictData(String shuiLvId) {
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId(shuiLvId);
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.2:8080/app/api/getDictDataTaxRate",
                s, new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("TAG", "税率字典值" + s);
                        if (CommonUtils.isNull(s)) {
                            showToast("返回的json为空");
                            return;
                        }
                        ContactDictResult resultBean = JSONObject.parseObject(s, ContactDictResult.class);

                        if (resultBean.success) {

                            for (int i = 0; i < resultBean.data.size(); i++) {
                                if (resultBean.data.get(i).getId().equals("0")) {
                                    resultBean.data.remove(i);
                                }
                            }
                            chooseTaxRateListDialog(resultBean.data);
                        } else {
                            showToast(resultBean.errorMsg);
                        }
                    }
                });
    }

    /**
     * Rate chooser. A pick writes the id plus "%" to the rate view and recomputes the taxed rent
     * in taxed mode. If the form is untaxed with increases on, the increase amounts are cleared.
     */
    private void chooseTaxRateListDialog(final List<DictTypeVO> data) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        TxtRateDialogAdapter txtRateDialogAdapter = new TxtRateDialogAdapter(this , data);

        listView.setAdapter(txtRateDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                shuilv.setText(data.get(position).getId()+"%");
                shuilvtxt = data.get(position).getId();

                if ("1".equals(isHanshui)) {
                    String stringReplace = shuilv.getText().toString().trim();
                    String cutting = stringReplace.split("%")[0];
                    BigDecimal entrustRent = culateEntrustRent(new BigDecimal(tv_zujin.getText().toString().trim()), new BigDecimal(cutting));
                    hanshui_yuezujin.setText(entrustRent.toString());
                }
                if (buhanshui.isSelected()){
                    if (price_add_yes.isSelected()){
                        cleanPriceAdd();
                    }
                }
            }
        });
    }




    /**
     * Fetches and caches the configure versions, then opens the version chooser.
     */
    private void getDictConfigureVersion(){
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId("10000");
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        String urlApp = "https://203.0.113.2:8080/app/api/getDictDataConfigureVersion";
        MyHttpRequest.sendNetVoRequest(mContext, urlApp,
                s, new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("TAG", "配置版本字典值" + s);

                        if (CommonUtils.isNull(s)){
                            showToast("返回的json为空");
                            return;
                        }
                        ConfigureBean resultBean = JSONObject.parseObject(s, ConfigureBean.class);

                        if (resultBean.success){

                            configureVersionList = resultBean.data;
                            chooseConfigure(configureVersion,configureVersionList);
                        } else {
                            showToast(resultBean.errorMsg);
                        }
                    }
                });

    }

    /**
     * Fetches all products and groups them under each cached version by matching the product id to
     * the version's dictId. The chooser for the current version then opens. With no versions
     * cached, no groups are built and nothing opens.
     */
    private void getDictConfigure(){
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId("10000");
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.2:8080/app/api/getDictDataConfigure",
                s, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("TAG","配置字典值" + s);
                if (CommonUtils.isNull(s)){
                    showToast("返回的json为空");
                    return;
                }
                ConfigureBean resultBean = JSONObject.parseObject(s, ConfigureBean.class);
                if (resultBean.success){
                    if (configureTypeList != null){
                        configureTypeList.clear();
                    }
                    for (int i = 0; i < configureVersionList.size(); i++) {
                        ConfigureVOList configureVOList1 = new ConfigureVOList();
                        configureVOList1.id = configureVersionList.get(i).dictId;
                        configureVOList1.configureList = new ArrayList<>();
                        for (int j = 0; j < resultBean.data.size(); j++) {
                            if (configureVersionList.get(i).dictId.equals(resultBean.data.get(j).id)) {
                                configureVOList1.configureList.add(resultBean.data.get(j));
                            }
                        }
                        configureTypeList.add(configureVOList1);
                    }
                    if (configureTypeList != null && configureTypeList.size() > 0){
                        if (!CommonUtils.isNull(configureVersionCode)){
                            for (int i = 0;  i < configureTypeList.size();i++) {
                                if(configureTypeList.get(i).id.equals(configureVersionCode)){
                                    chooseConfigure(configure , configureTypeList.get(i).configureList);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    showToast(resultBean.errorMsg);
                }
            }
        });
    }

    //是否抵押
    private void getIsMortgage(String paymentType){
        // Fetches the yes/no mortgage entries for the given parent id and caches them for
        // saveInfo. No chooser is shown because the buttons are fixed.
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId(paymentType);
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String s = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext,
                "https://203.0.113.2:8080/app/api/v1/getDictData",
                s,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("TAG","是否抵押字典值" + s);
                        if (CommonUtils.isNull(s)){
                            showToast("返回的json为空");
                            return;
                        }
                        ContactDictResult resultBean = JSONObject.parseObject(s, ContactDictResult.class);
                        if (resultBean.success){

                            mIsMortgageList = resultBean.data;

                        } else {
                            showToast(resultBean.errorMsg);
                        }
                    }
                });
    }

    /**
     * 计算含税
     */
    public static BigDecimal culateEntrustRent(BigDecimal zujian, BigDecimal rentShuilv){
        // Grosses up a rent by a percentage rate: rent / (1 − rate/100), rounded to two places
        // with mode 4 (half up) and then set to scale 2 rounding down. For example, 1000 at 7
        // gives 1000 / 0.93 = 1075.27. A null or zero rate returns the input unchanged.
        BigDecimal rent = new BigDecimal(1);
        if (rentShuilv != null && !rentShuilv.equals(BigDecimal.ZERO)){
            BigDecimal roundUp = zujian.divide(rent.subtract(rentShuilv.divide(new BigDecimal(100))), 2, 4);//不含税租金+税收=预计租金
            zujian.divide(rentShuilv,2,4);
            roundUp = roundUp.setScale(2,BigDecimal.ROUND_DOWN);
            return roundUp;

        } else {
            return zujian;
        }
    }

    /**
     * Closes this screen when the contract-update broadcast arrives, so another screen can dismiss
     * it once the contract changes.
     */
    private BroadcastReceiver receive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals(ConfigUtils.UPDATA_WEITUO_CONTRACT)) {
                finish();
            }
        }
    };

    /**
     * Unregisters the receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        if(receive!=null) {
            unregisterReceiver(receive);
        }
    }

    /**
     * Only the signing screen opened by the keep-on-look button uses request code 10101. It closes
     * this screen by returning RESULT_OK with "self_finish_flg" set to true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getBooleanExtra("self_finish_flg", false)) {
                    finish();
                }
            }
        }
    }
}
