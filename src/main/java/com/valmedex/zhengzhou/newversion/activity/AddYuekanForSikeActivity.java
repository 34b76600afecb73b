/*
 * Records a viewing appointment for one tenant. The tenant's name, number and id and the order id
 * and type come from the launching Intent, the user picks a time and adds houses through
 * SelectAboutHouseActivity, and saveYuekan posts everything as one
 * SaveTenantVisitHousePlanMultiRequest. stvpmr holds the same taoList and harList instances for
 * the life of the screen. onActivityResult adds one HouseAndRoomIdVO and one inflated row to
 * ll_action for each returned house, and each row's delete icon removes its entry, its row and its
 * vacantId again. vacantIdList records the houses on screen so a batch holding one already shown
 * is refused. After a successful save the screen closes, or it opens PrivateGuestActivity when it
 * was started from the home page.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.customerdevelop.SelectedHouseVO4YueKan;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.app.common.dto.AppResult;
import org.app.tenantinfo.vo.HouseAndRoomIdVO;
import org.app.tenantinfo.vo.SaveTenantVisitHousePlanMultiRequest;
import org.app.tenantinfo.vo.TenantAndOrderIdVO;

public class AddYuekanForSikeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_human;
    private TextView et_khxm;
    private TextView et_khbh;
    private TextView tv_right;
    private TextView tv_center;
    private ImageView iv_news;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which gives null for any extra
     * the caller did not pass.
     */
    private String tenantId = "";//客户ID
    private String tenantName = "";//客户名称
    private String orderType = "";
    private String orderId = "";

    private ImageView iv_xzsj;
    private TextView tv_yksj;
    private TimeSelector timeSelector;

    private Button saveYuekan;
    private String  tenantNum = "";

    private LinearLayout ll_action;
    /**
     * Built in initView around taoList and harList; saveYuekan and onActivityResult change those
     * lists through its getters, so the request always reflects the rows on screen.
     */
    private SaveTenantVisitHousePlanMultiRequest stvpmr;
    /**
     * Vacant ids of the houses currently shown as rows, used only to detect duplicate picks.
     */
    private List<String> vacantIdList = new ArrayList<>();
    private List<TenantAndOrderIdVO> taoList = new ArrayList<>();
    private List<HouseAndRoomIdVO> harList = new ArrayList<>();


    private LinearLayout mLlAddHouse;
    private TextView add_tv;
    /**
     * Passed to the house picker as the selectedList extra; the list declared inside
     * onActivityResult is a separate local with the same name and does not assign this field.
     */
    private List<SelectedHouseVO4YueKan> resultList = null;
    /**
     * The picker is started with 222, and its result is used only when it also returns 223.
     */
    private int REQUEST_CODE_222 = 222;
    private int RESULT_CODE = 223;
    private boolean mIsHomePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yuekan_sike);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tenantName = getIntent().getStringExtra("tenantName");
        tenantNum = getIntent().getStringExtra("tenantNum");
        tenantId = getIntent().getStringExtra("tenantId");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        mIsHomePage = getIntent().getBooleanExtra("isHomePage", false);
        // Called after the extras are read because it writes tenantNum and tenantName into their
        // views.
        initView();
    }

    private void initView() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("约看录入");

        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);//设置右上角信息
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);

        et_khbh = (TextView) findViewById(R.id.et_khbh);
        et_khbh.setText(tenantNum);
        et_khbh.clearFocus();

        et_khxm = (TextView) findViewById(R.id.et_khxm);
        et_khxm.setText(tenantName);
        et_khxm.clearFocus();


        tv_yksj = (TextView) findViewById(R.id.tv_yksj);
        iv_xzsj = (ImageView) findViewById(R.id.iv_xzsj);
        tv_yksj.setOnClickListener(this);
        iv_xzsj.setOnClickListener(this);

        saveYuekan = (Button) findViewById(R.id.saveYuekan);
        saveYuekan.setOnClickListener(this);

        ll_action = (LinearLayout) findViewById(R.id.ll_action);



        add_tv = (TextView) findViewById(R.id.add_tv);//新增
        add_tv.setOnClickListener(this);

        /*保存约看信息对象初始化*/
        stvpmr = new SaveTenantVisitHousePlanMultiRequest();
        // The request must be created with these lists before any save or picker result, since
        // both reach the lists only through stvpmr.
        stvpmr.setTenantAndOrderIds(taoList);
        stvpmr.setHouseAndRoomIds(harList);

        mLlAddHouse = (LinearLayout) findViewById(R.id.ll_add_house);
        mLlAddHouse.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_yksj:
            case R.id.iv_xzsj:
                // A new selector is built on every tap, so its earliest selectable time is the
                // current minute at that tap.
                setTime(tv_yksj);
                timeSelector.show();
                break;
            case R.id.ll_add_house:
                Intent intent = new Intent(mContext, SelectAboutHouseActivity.class);
                intent.putExtra("lastViewId", "AddYuekanForSikeActivity");
                intent.putExtra("selectedList", (Serializable) resultList);
                startActivityForResult(intent, REQUEST_CODE_222);
                break;
            case R.id.saveYuekan:
                saveYuekan();
                break;
        }

    }

    private void setTime(final TextView tv_time) {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        //SimpleDateFormat格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Minute precision, matching the selector's upper bound format; saveYuekan appends the
        // seconds.
        String now = sdf.format(date);
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
               // The picked time is written straight into the field, which is where saveYuekan
               // reads it.
               tv_time.setText(time);
            }
        }, now, "2050-12-31 00:00");

    }

    private void saveYuekan() {
        // Houses are checked before the time, so with neither chosen only the house prompt
        // appears.
        if (stvpmr.getHouseAndRoomIds()==null || stvpmr.getHouseAndRoomIds().size() == 0) {
            showToast("请选择房源信息");
            return;
        }
        if (CommonUtils.isNull(tv_yksj.getText() + "")) {
            showToast("请选择约看时间");
            return;
        }

        stvpmr.setDeviceType(SystemInfoUtils.getDeviceType());
        stvpmr.setDeviceID(SystemInfoUtils.getDeviceId());
        stvpmr.setToken(SpUtils.getString("token", ""));
        stvpmr.setVersion(SystemInfoUtils.getVersionName());

        // Seconds are added to the selector's minute value, so a time ending 14:30 is sent ending
        // 14:30:00.
        stvpmr.setVisitPlanTime(tv_yksj.getText() + ":00");

        TenantAndOrderIdVO tAndOid = new TenantAndOrderIdVO();
        tAndOid.setOrderId(orderId);
        tAndOid.setOrderType(orderType);
        tAndOid.setTenantId(tenantId);
        // This branch always runs, because the check at the top already refused an empty house
        // list; clearing means a repeated save, for example after a failed reply, still sends
        // exactly one tenant entry.
        if (stvpmr.getHouseAndRoomIds().size() > 0) {//先清空
            stvpmr.getTenantAndOrderIds().clear();
        }
        stvpmr.getTenantAndOrderIds().add(tAndOid);
        stvpmr.setOpenBy("tenant");
        // The request is serialized with fastjson, while the reply is parsed with Gson into
        // AppResult.
        HttpHelper.postJson("/houseKeeper/tenantManager/v1/saveTenantVisitHousePlanMulti", JSON.toJSONString(stvpmr), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Any exception while parsing or handling the reply ends with the same failure
                // toast as a network error.
                try {

                    Gson gson = new Gson();
                    AppResult appResult = gson.fromJson(response, new TypeToken<AppResult>() {
                    }.getType());

                    if (appResult.isSuccess()) {
                        showToast("保存成功");
                        // From the home page the guest list is opened without finishing this
                        // screen; otherwise the screen just closes.
                        if (mIsHomePage) {
                            startActivity(new Intent(mContext, PrivateGuestActivity.class));
                        } else {
                            finish();
                        }

                    } else {
                        showToast(appResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("保存失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (REQUEST_CODE_222==requestCode && RESULT_CODE==resultCode){
            final List<RentBean.DataBean> resultList = (List<RentBean.DataBean>) data.getSerializableExtra("mData");
            if (resultList!=null && resultList.size()!=0){
                // The batch is checked against a copy before anything changes, so duplicates
                // within the batch are caught too: with A on screen, batch [B, A] is refused
                // because A is found, and batch [B, B] because the second B is found, and in both
                // cases no row is added.
                List<String> batchIds = new ArrayList<>(vacantIdList);
                for (RentBean.DataBean bean : resultList) {
                    if (batchIds.contains(bean.getVacantId())) {
                        ToastUtil.showToast("其中有重复房源,请重新选择");
                        return;
                    }
                    batchIds.add(bean.getVacantId());
                }
                for (int i = 0; i < resultList.size(); i++) {
                    View inflate = View.inflate(mContext, R.layout.item_contract_info, null);
                    TextView et_fybh = (TextView) inflate.findViewById(R.id.et_fybh);
                    TextView et_xqmc = (TextView) inflate.findViewById(R.id.et_xqmc);
                    // These values are final so the delete listener below can use this row's house
                    // and vacant id after the loop moves on.
                    final RentBean.DataBean entity = resultList.get(i);
                    //单个房源的唯一id
                    final String vacantId = entity.getVacantId();
                    final int index = i;
                    // A batch with any vacantId already on screen is rejected above before any
                    // row or request entry is added.
                    if (vacantIdList.contains(resultList.get(i).getVacantId())) {
                        ToastUtil.showToast("其中有重复房源,请重新选择");
                        return;
                    } else {
                        vacantIdList.add(vacantId);
                    }
                    TextView tv_bedroom = (TextView) inflate.findViewById(R.id.tv_bedroom);
                    TextView tv_renttype = (TextView) inflate.findViewById(R.id.tv_renttype);
                    /*1整租增加rentType等于1,2合租增加rentType等于2*/
                    String rentType = entity.getRentType();
                    switch (rentType) {
                        case "1"://为整租
                            // Whole rent shows rooms and halls, for example 3 rooms and 2 halls as
                            // "3室2厅"; shared rent shows the single room's name.
                            tv_bedroom.setText(TextMatterUtils.isTextBar(entity.getFewRoom())+"室" + TextMatterUtils.isTextBar(entity.getFewHall()) + "厅");
                            tv_renttype.setText("整");

                            break;
                        case "2"://为合租
                            tv_bedroom.setText(entity.getRoomName());
                            tv_renttype.setText("分");

                            break;
                    }
                    TextView tv_area = (TextView) inflate.findViewById(R.id.tv_area);
                    tv_area.setText(entity.getArea() + "㎡");

                    et_fybh.setText(entity.getHouseCode());
                    et_xqmc.setText(entity.getProjectName());
                    ImageView yuekandel = (ImageView) inflate.findViewById(R.id.yuekandel);
                    yuekandel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row view comes from the tag set after the listener, so the whole
                            // inflated row is removed, not just the icon.
                            View view = (View) v.getTag();
                            // A request entry is removed only when its house id equals this row's
                            // non-null house id and its room id equals this row's room id, both
                            // possibly null.
                            for (int j = 0; j < stvpmr.getHouseAndRoomIds().size(); j++) {
                                HouseAndRoomIdVO had = stvpmr.getHouseAndRoomIds().get(j);
                                if (entity.getHouseId() != null && entity.getHouseId().equals(had.getHouseId())) {
                                    if (entity.getRoomId() == null ? had.getRoomId() == null : entity.getRoomId().equals(had.getRoomId())) {
                                        stvpmr.getHouseAndRoomIds().remove(had);
                                    }
                                }
                            }
                            ll_action.removeView(view);
                            // Releasing the vacant id lets the same house be picked again after
                            // its row is deleted.
                            if (vacantIdList.contains(resultList.get(index).getVacantId())) {
                                vacantIdList.remove(vacantId);
                            }
                        }
                    });

                    // One request entry per row, built from the same house and room ids the delete
                    // listener matches against.
                    HouseAndRoomIdVO had = new HouseAndRoomIdVO();
                    had.setHouseId(entity.getHouseId());//houseId
                    had.setRoomId(entity.getRoomId());//roomId

                    stvpmr.getHouseAndRoomIds().add(had);
                    yuekandel.setTag(inflate);

                    ll_action.addView(inflate);

                }
            }

        }
    }

    /**
     * Left empty; this screen builds its list of houses in onActivityResult instead.
     */
    @Override
    protected void addToList() {

    }
}
