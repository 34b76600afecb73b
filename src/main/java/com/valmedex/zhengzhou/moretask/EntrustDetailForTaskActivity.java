/*
 * Shows one owner entrustment, loaded by the "id" intent extra, and offers two actions: calling
 * the owner and starting house entry. onCreate sets up the views and getDetailInfo issues a GET.
 * On success the furniture code list is turned into display names through mapjj into sbjj, then
 * setData fills the views and keeps the result in detialResult2. The call button first posts a
 * contact check and, only if that succeeds, posts the dial request in callOwner; the entry button
 * hands owner and house data to AddNewHouseActivity and closes this screen. Both actions read
 * state that setData sets: before the detail arrives, calling shows an empty-number toast and
 * entry shows a failure toast.
 */
package com.valmedex.zhengzhou.moretask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.app.followup.vo.DictTypeVO;

/**
 * 代办- 委托单
 */
public class EntrustDetailForTaskActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView tv_isrent; // 是否在租
    private LinearLayout ll_isrent, ll_btn;
    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_address;
    private TextView tv_style; // 户型
    private TextView tv_face_to; // 朝向
    private TextView tv_price;
    private TextView tv_accept;
    private TextView tv_call, tv_input_house;
    /**
     * Owner phone from the detail response. It is stored whatever its length, even though only an
     * 11-character value is displayed, and contactCustomer and callOwner use it.
     */
    private String contact;
    private String id;
    private String houseInfoId;
    private Edetail userInfo;
    private TextView tv_rent_type, tv_house_facility, tv_house_facility_jd, tv_house_requirement, tv_wy_type, tv_house_area, tv_house_areaName, tv_house_circleName;
    /**
     * The last result passed to setData; it stays null until a detail request succeeds, and
     * inputHouseInfo checks it.
     */
    private EntrustDetialResult detialResult2;
    private Object ownerInfo;
    private List<DictTypeVO> listjj = new ArrayList<>();
    private List<DictTypeVO> listjd = new ArrayList<>();
    /**
     * Maps furniture codes to display names while getDetailInfo builds sbjj. A code with no entry
     * yields null, which StringBuilder appends as the text "null".
     */
    private Map<String, String> mapjj = new HashMap<>();
    private Map<String, String> mapjd = new HashMap<>();
    /**
     * Comma-joined display text written by getDetailInfo and read by setData; the builders are
     * created once per activity.
     */
    private StringBuilder sbjj = new StringBuilder();
    private StringBuilder sbjd = new StringBuilder();
    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rob_owner_entrust);
        initWidget();
        id = getIntent().getStringExtra("id");
        getDetailInfo();
    }

    private void initWidget() {
        ImageView back = (ImageView) findViewById(R.id.iv_title_left);
        TextView title = (TextView) findViewById(R.id.tv_title_middle);
        title.setText("委托详情");
        tv_isrent = (TextView) findViewById(R.id.tv_isrent);
        ll_isrent = (LinearLayout) findViewById(R.id.ll_isrent);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_face_to = (TextView) findViewById(R.id.tv_face_to);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_input_house = (TextView) findViewById(R.id.tv_input_house);

        tv_wy_type = (TextView) findViewById(R.id.tv_wy_type);//物业类型
        tv_rent_type = (TextView) findViewById(R.id.tv_rent_type);//租赁类型
        tv_house_area = (TextView) findViewById(R.id.tv_house_area);//使用面积
        tv_house_facility = (TextView) findViewById(R.id.tv_house_facility);//家私电器
        tv_house_requirement = (TextView) findViewById(R.id.tv_house_requirement);//其他需求
        tv_house_areaName = (TextView) findViewById(R.id.tv_house_areaName);//区域
        tv_house_circleName = (TextView) findViewById(R.id.tv_house_circleName);//片区
        tv_house_facility_jd = (TextView) findViewById(R.id.tv_house_facility_jd);//家私电器

        // The accept button starts labelled "已抢单", unselected and disabled. setData may change its
        // label from the state code, but nothing here enables it again.
        tv_call.setSelected(true);
        tv_accept.setText("已抢单");
        tv_accept.setSelected(false);
        tv_input_house.setSelected(true);
        tv_accept.setEnabled(false);
        back.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_input_house.setOnClickListener(this);
    }

    /**
     * 请求委托单详情
     */
    private void getDetailInfo() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("version", sp.getString("version", ""));
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
                "https://203.0.113.10:20005/api/houseKeeper/depositDetail", params,
                new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("TAG", "委托详情==>" + result);
                        // Any exception while parsing the response or filling the views ends in
                        // the generic "失败" toast.
                        try {
                            EntrustDetialResult detialResult = JSONObject.parseObject(result, EntrustDetialResult.class);
                            if (detialResult != null) {
                                if (detialResult.success) {
                                    //家俬
                                    if (!CommonUtils.isNull(detialResult.data.indoorFacilitiesJJ)) {
                                        String indoorFacilities = detialResult.data.indoorFacilitiesJJ;
                                        if (!CommonUtils.isNull(indoorFacilities)) {
                                            String[] indoors = indoorFacilities.split(",");
                                            for (int i = 0; i < indoors.length; i++) {
                                                // Checking for the last index keeps a trailing comma
                                                // off the joined text.
                                                if (i == indoors.length - 1) {
                                                    sbjj.append(mapjj.get(indoors[i]));
                                                } else {
                                                    sbjj.append(mapjj.get(indoors[i]) + ",");
                                                }
                                            }
                                        }
                                    }
                                    setData(detialResult);
                                } else {
                                    showToast(detialResult.errorMsg);
                                }
                            } else {
                                showToast("获取数据失败");
                            }
                        } catch (Exception e) {
                            showToast("失败");
                        }
                    }
                });
    }

    /**
     * 加载界面数据
     *
     * @param detialResult
     */
    protected void setData(EntrustDetialResult detialResult) {
        detialResult2 = detialResult;
        if (detialResult.data != null) {
            houseInfoId = detialResult.data.houseInfoId;
            // The action button row is shown only when the entrustment has a houseInfoId;
            // otherwise it keeps its layout visibility.
            if (!CommonUtils.isNull(houseInfoId)) {
                ll_btn.setVisibility(View.VISIBLE);
            }

            // "1" shows 在租 and "0" shows 空置; any other value leaves the row as the layout defines
            // it.
            if ("1".equals(detialResult.data.isRent)) {
                ll_isrent.setVisibility(View.VISIBLE);
                tv_isrent.setText("在租");
            } else if ("0".equals(detialResult.data.isRent)) {
                ll_isrent.setVisibility(View.VISIBLE);
                tv_isrent.setText("空置");
            }
            contact = detialResult.data.contact;
            if (!CommonUtils.isNull(contact)) {
                // Only an exactly 11-character number is written to the phone field.
                if (contact.length() == 11) {
                    tv_tel.setText(contact);
                }
            }
            //家俬
            String sbjj1 = sbjj.toString().trim();
            if (!CommonUtils.isNull(sbjj1)) {
                // Removes the "null" pieces left by unmapped codes. For example "A,null,B" becomes
                // "A,B" and "A,null" becomes "A" through the ",null" rule. A lone "null" becomes
                // "", which still calls setText with empty text, not 未填写.
                tv_house_facility.setText(sbjj1.replace("null,", "").replace(",null", "").replace("null", ""));
            } else {
                tv_house_facility.setText("未填写");
            }
            // The appliance text gets the same null cleanup and the same 未填写 fallback when it is
            // empty.
            String sbjd1 = sbjd.toString().trim();
            if (!CommonUtils.isNull(sbjd1)) {
                tv_house_facility_jd.setText(sbjd1.replace("null,", "").replace(",null", "").replace("null", ""));
            } else {
                tv_house_facility_jd.setText("未填写");
            }
            //名字
            tv_name.setText(CommonUtils.isNull(detialResult.data.ownerName) ? "" : detialResult.data.ownerName);
            // 地址
            if (CommonUtils.isNull(detialResult.data.address)) {
                tv_address.setText("委托单未填写完整的行政地址");
            } else {
                tv_address.setText(CommonUtils.isNull(detialResult.data.address) ? "" : detialResult.data.address);
            }
            // 户型
            tv_style.setText(CommonUtils.isNull(detialResult.data.layout) ? "" : detialResult.data.layout);
            // 朝向
            tv_face_to.setText(CommonUtils.isNull(detialResult.data.houseOrientation) ? "" :
                    detialResult.data.houseOrientation);
            // 价格
            tv_price.setText(CommonUtils.isNull(detialResult.data.hopePrice) ? "" :
                    detialResult.data.hopePrice);
            // 状态
            if ("1000100210001".equals(detialResult.data.states)) {
                tv_accept.setText("抢单");
            } else if ("1000100210002".equals(detialResult.data.states)) {
                tv_accept.setText("已抢单");
            } else if ("1000100210003".equals(detialResult.data.states)) {
                tv_accept.setText("已处理");
            }

            //物业类型
            if ("10100020001".equals(detialResult.data.propertyType)) {
                tv_wy_type.setText("普通住宅");
            } else if ("10100020002".equals(detialResult.data.propertyType)) {
                tv_wy_type.setText("公寓");
            } else if ("10100020003".equals(detialResult.data.propertyType)) {
                tv_wy_type.setText("商住两用");
            } else {
                tv_wy_type.setText("未填写");
            }
            //租房类型
            if ("1".equals(detialResult.data.rentType)) {//整租
                tv_rent_type.setText("整租");
            } else if ("2".equals(detialResult.data.rentType)) {//分租
                tv_rent_type.setText("分租");
            } else {
                tv_rent_type.setText("未填写");
            }
            // 使用面积
            tv_house_area.setText(CommonUtils.isNull(detialResult.data.houseSpace) ? "未填写" :
                    detialResult.data.houseSpace + "m²");
            // 其他需求
            tv_house_requirement.setText(CommonUtils.isNull(detialResult.data.otherRequirement) ? "未填写" :
                    detialResult.data.otherRequirement);
            // 区域
            tv_house_areaName.setText(CommonUtils.isNull(detialResult.data.areaName) ? "未填写" :
                    detialResult.data.areaName);
            // 片区
            tv_house_circleName.setText(CommonUtils.isNull(detialResult.data.circleName) ? "未填写" :
                    detialResult.data.circleName);
        } else {
            showToast("未查询到数据");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call://联系业主
                contactCustomer();
                break;
            case R.id.tv_input_house://房源录入
                inputHouseInfo();
                break;
        }
    }

    private void inputHouseInfo() {
        // Before a successful detail load there is nothing to hand over, so house entry is
        // refused.
        if (detialResult2 == null) {
            showToast("查询失败");
            return;

        } else {
            Intent intent = new Intent(mContext, AddNewHouseActivity.class);
            intent.putExtra("whereFrom", "weituoTask");
            // Passes the owner and project ids from the loaded detail with the entrustment id, a
            // fixed whereFrom tag and owner type "1".
            intent.putExtra("ownerId", detialResult2.data.ownerId);
            intent.putExtra("projectId", detialResult2.data.projectId);
            intent.putExtra("id", id);
            intent.putExtra("ownerType", "1");//业主类型
            UserBaseInfo ownerBaseInfo = null;
            userInfo = detialResult2.data;
            // ownerBaseInfo stays null when the detail has no data, and that null is still put as
            // the extra.
            if (userInfo != null) {
                ownerBaseInfo = new UserBaseInfo();
                ownerBaseInfo.setOwnerName(userInfo.ownerName);
                ownerBaseInfo.setOwnerTel(userInfo.contact);
            }
            intent.putExtra("ownerBaseInfo", ownerBaseInfo);
            intent.putExtra("houseInfo", userInfo);
            startActivity(intent);
            // This screen closes once the entry screen is started, so going back from entry does
            // not return here.
            finish();
        }
    }

    /**
     * 检查是否可以拨打业主电话，可以则拨打
     */
    private void contactCustomer() {
        // No server request is made without a stored owner number.
        if (CommonUtils.isNull(contact)) {
            showToast("电话号码为空");
            return;
        }
        RequestParams params = new RequestParams();
        RobEntrusReq req = new RobEntrusReq();
        req.deviceType = sp.getString("deviceType", "");
        req.deviceID = sp.getString("deviceID", "");
        req.token = sp.getString("token", "");
        req.version = sp.getString("version", "");
        req.id = id;
        // The contact check sends type "1" together with the entrustment id, as a JSON string in
        // the "data" body parameter.
        req.type = "1";
        params.addBodyParameter("data", JSONObject.toJSONString(req));
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                "https://203.0.113.10:20005/api/houseKeeper/contact", params,
                new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("TAG", "是否可以拨打电话==>" + result);
                        try {
                            EntrustDetialResult detialResult = JSONObject.parseObject(result, EntrustDetialResult.class);
                            if (detialResult != null) {
                                // Only a successful check goes on to the dial request; otherwise
                                // the server's error message is shown.
                                if (detialResult.success) {
                                    // 直接打电话
                                    callOwner();
                                } else {
                                    showToast(detialResult.errorMsg);
                                }
                            } else {
                                showToast("拨打失败");
                            }
                        } catch (Exception e) {
                            showToast("拨打失败");
                        }
                    }
                });
    }

    /**
     * 隐式拨打业主电话
     */
    private void callOwner() {
        // The dial request names the user's stored phone as caller and the owner's contact as
        // callee; companyId and houseId are sent as empty strings.
        CallOwnerBean req = new CallOwnerBean();
        req.fromPhone = sp.getString("phoneNumber", "");// 自己的电话
        req.toPhone = contact;// 业主的电话
        req.token = sp.getString("token", "");
        req.companyId = "";
        req.deviceType = sp.getString("deviceType", "");
        req.deviceID = sp.getString("deviceID", "");
        req.version = sp.getString("version", "");
        req.houseId = "";
        String reqStr = JSONObject.toJSONString(req);
        RequestParams params = new RequestParams();
        // The JSON goes in the "data" query parameter, although the method is POST.
        params.addQueryStringParameter("data", reqStr);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                "https://203.0.113.10:20005/api/houseKeeper/dail", params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("TAG", "隐式拨打" + result);
                        CallBeanResult resultBean;
                        // A response that cannot be parsed is treated like a null result and ends
                        // in the "拨打失败" toast.
                        try {
                            resultBean = JSONObject.parseObject(result, CallBeanResult.class);
                        } catch (Exception e) {
                            resultBean = null;
                        }
                        if (resultBean != null) {
                            if (resultBean.success) {
                                // Success only means the server accepted the dial request; the
                                // user is then told to wait for the call to connect.
                                showToast("拨打成功，请耐心等待接听电话");
                            } else {
                                showToast(resultBean.errorMsg);
                            }
                        } else {
                            showToast("拨打失败");
                        }
                    }
                });
    }
}
