/*
 * Shows one owner entrustment, looked up by the "id" intent extra, and lets the agent grab it,
 * call the owner and then enter a house listing from it. onCreate loads the detail, and setData
 * fills the views and keeps contact, ownerId and projectId. A response with data then triggers
 * getDictInfo, whose dictionary maps turn facility code lists into names. A successful grab in
 * robHouse sets hasAccept, which shows the full phone number and unlocks calling and the
 * house-entry button. contactCustomer asks the server first and only on success lets callOwner
 * place the call.
 */
package com.valmedex.zhengzhou.rob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.DictInfoBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.OwnerEntrustResult;
import com.valmedex.zhengzhou.bean.PostBaseBean;
import com.valmedex.zhengzhou.bean.PostRobHouseBean;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.app.followup.vo.DictTypeVO;

public class EntrustDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EntrustDetailActivity.class.getSimpleName();
    private TextView tv_name, tv_tel, tv_address, tv_style, tv_face_to, tv_price, tv_accept, tv_input_house, tv_isrent, tv_call;
    private String id;
    private LinearLayout ll_isrent; // 在租或者空置
    /**
     * Filled by setData from the detail response. contact holds the full number, which stays
     * masked on screen until a grab succeeds, and inputHouseInfo passes all three on.
     */
    private String contact, ownerId, projectId;
    private TextView tv_wy_type, tv_rent_type, tv_house_area, tv_house_requirement, tv_house_areaName, tv_house_circleName,
            tv_house_facility, tv_house_facility_jd;
    /**
     * Set by setData to the same object as detialResult.data; inputHouseInfo copies the owner's
     * name and contact from it.
     */
    private Edetail ownerInfo;
    private EntrustDetialResult detialResult;

    /**
     * Dictionary maps from id to name for furniture (jj) and appliances (jd), filled by
     * setHouseInfo and used to turn the comma-separated facility codes into text.
     */
    private Map<String, String> mapjj = new HashMap<>();
    private Map<String, String> mapjd = new HashMap<>();

    /**
     * Only appended to in setHouseInfo; nothing in this class clears them.
     */
    private StringBuilder sbjj = new StringBuilder();
    private StringBuilder sbjd = new StringBuilder();
    /**
     * Set true only by a successful grab in processRobResponse. It gates contactCustomer and sends
     * robHouse down its already-accepted branch.
     */
    boolean hasAccept = false;

    @Override
    protected void addToList() {
        if (null != app) {
            app.addActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rob_owner_entrust);
        // The entrustment id sent to the detail, contact and grab requests and passed on by
        // inputHouseInfo.
        id = getIntent().getStringExtra("id");
        initWidget();
        getDetailInfo();
        // The call button starts unselected; processRobResponse or a repeated accept tap selects
        // it.
        tv_call.setSelected(false);
    }

    private void initWidget() {
        ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("业主委托详情");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_input_house = (TextView) findViewById(R.id.tv_input_house);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_face_to = (TextView) findViewById(R.id.tv_face_to);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_isrent = (TextView) findViewById(R.id.tv_isrent);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        tv_call = (TextView) findViewById(R.id.tv_call);
        // Accept starts selected. Input-house is selected here and then reset below, so it ends up
        // unselected and disabled.
        tv_accept.setSelected(true);
        tv_input_house.setSelected(true);
        ll_isrent = (LinearLayout) findViewById(R.id.ll_isrent);
        tv_wy_type = (TextView) findViewById(R.id.tv_wy_type);
        tv_rent_type = (TextView) findViewById(R.id.tv_rent_type);
        tv_house_area = (TextView) findViewById(R.id.tv_house_area);
        tv_house_facility = (TextView) findViewById(R.id.tv_house_facility);
        tv_house_requirement = (TextView) findViewById(R.id.tv_house_requirement);
        tv_house_areaName = (TextView) findViewById(R.id.tv_house_areaName);
        tv_house_circleName = (TextView) findViewById(R.id.tv_house_circleName);
        tv_house_facility_jd = (TextView) findViewById(R.id.tv_house_facility_jd);


        iv_title_left.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
        tv_input_house.setOnClickListener(this);

        // House entry stays disabled until processRobResponse enables it after a successful grab.
        tv_input_house.setSelected(false);
        tv_input_house.setEnabled(false);
    }

    private void getDetailInfo() {
        // The loading indicator is dismissed in both callbacks, and getDictInfo later shows its
        // own.
        showLoading(null);
        ArrayList<HttpHelper.Param> params = HttpHelper.getParamList();
        params.add(new HttpHelper.Param("id", id));
        HttpHelper.get("/houseKeeper/depositDetail", params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                if (!TextUtils.isEmpty(response)) {
                    // setData runs even when data is null and then shows the no-data toast. The
                    // dictionary request is sent only when data exists, because setHouseInfo reads
                    // detialResult.data.
                    detialResult = JsonUtil.toObject(response, EntrustDetialResult.class);
                    if (detialResult.success) {
                        setData(detialResult);
                        if (detialResult.data != null) {
                            getDictInfo();
                        }
                    } else {
                        showToast(detialResult.errorMsg);
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    protected void setData(EntrustDetialResult detialResult) {
        if (detialResult.data != null) {
            // An isRent of "1" or "0" shows the rented/vacant row with the matching label; any
            // other value leaves the row's visibility as the layout set it.
            if ("1".equals(detialResult.data.isRent)) {
                ll_isrent.setVisibility(View.VISIBLE);
                tv_isrent.setText("在租");
            } else if ("0".equals(detialResult.data.isRent)) {
                ll_isrent.setVisibility(View.VISIBLE);
                tv_isrent.setText("空置");
            }
            ownerInfo = detialResult.data;
            tv_name.setText(CommonUtils.isNull(detialResult.data.ownerName) ? "" : detialResult.data.ownerName);
            contact = detialResult.data.contact;
            if (!CommonUtils.isNull(contact)) {
                // Only an 11-character contact is shown here, masked by CommonUtils; other lengths
                // leave the phone view unchanged until a grab writes the full number.
                if (contact.length() == 11) {
                    tv_tel.setText(CommonUtils.getMaskedPhoneNum(contact));
                }
            }
            if (detialResult.data.address != null) {
                // An address that contains this fixed building/unit/room fragment with no numbers
                // filled in is treated as missing and replaced by the incomplete-address notice.
                if (detialResult.data.address.contains("号楼单元室")) {
                    tv_address.setText("委托单未填写完整的行政地址");
                } else {
                    tv_address.setText(CommonUtils.isNull(detialResult.data.address) ? "委托单未填写完整的行政地址" : detialResult.data.address);
                }
            } else {
                tv_address.setText(CommonUtils.isNull(detialResult.data.address) ? "委托单未填写完整的行政地址" : detialResult.data.address);
            }


            tv_style.setText(CommonUtils.isNull(detialResult.data.layout) ? "" : detialResult.data.layout);
            tv_face_to.setText(CommonUtils.isNull(detialResult.data.houseOrientation) ? "" : detialResult.data.houseOrientation);
            tv_price.setText(CommonUtils.isNull(detialResult.data.hopePrice) ? "" : detialResult.data.hopePrice);
            ownerId = detialResult.data.ownerId;
            projectId = detialResult.data.projectId;

            // Each of the three property type codes maps to its own label. Any other value, null
            // included, shows the not-filled label.
            if ("10100020001".equals(detialResult.data.propertyType)) { //物业类型
                tv_wy_type.setText("普通住宅");
            } else if ("10100020002".equals(detialResult.data.propertyType)) {
                tv_wy_type.setText("公寓");
            } else if ("10100020003".equals(detialResult.data.propertyType)) {
                tv_wy_type.setText("商住两用");
            } else {
                tv_wy_type.setText("未填写");
            }
            // A rentType of "1" shows whole-unit rent and "2" shows shared rent; anything else
            // shows not filled.
            if ("1".equals(detialResult.data.rentType)) {
                tv_rent_type.setText("整租");
            } else if ("2".equals(detialResult.data.rentType)) {
                tv_rent_type.setText("分租");
            } else {
                tv_rent_type.setText("未填写");
            }
            // The area gets an m² suffix only when present, e.g. "85" displays as 85m².
            tv_house_area.setText(CommonUtils.isNull(detialResult.data.houseSpace) ? "未填写" : detialResult.data.houseSpace + "m²");
            tv_house_requirement.setText(CommonUtils.isNull(detialResult.data.otherRequirement) ? "未填写" : detialResult.data.otherRequirement);
            tv_house_areaName.setText(CommonUtils.isNull(detialResult.data.areaName) ? "未填写" : detialResult.data.areaName);
            tv_house_circleName.setText(CommonUtils.isNull(detialResult.data.circleName) ? "未填写" : detialResult.data.circleName);
        } else {
            showToast("未查询到数据");
        }
    }

    @Override
    public void onClick(View v) {
        // The four views registered in initWidget are routed here by id.
        switch (v.getId()) {
            case R.id.iv_title_left: //返回按钮
                finish();
                break;
            case R.id.tv_accept: //受理按钮
                robHouse();
                break;
            case R.id.tv_call: //打电话
                contactCustomer();
                break;
            case R.id.tv_input_house: //录入房源
                inputHouseInfo();
                break;
        }
    }

    /**
     * 跳转到新增的录入页面
     */
    private void inputHouseInfo() {
        // Passes the entrustment to AddNewHouseActivity: the owner, project and entrustment ids, a
        // fixed whereFrom and ownerType, the raw detail data, and a UserBaseInfo built from the
        // owner's name and full contact. That UserBaseInfo stays null if the detail never loaded.
        // This screen then finishes, so going back does not return here.
        Intent intent = new Intent(mContext, AddNewHouseActivity.class);
        intent.putExtra("ownerId", ownerId);
        intent.putExtra("whereFrom", "weituoHome");
        intent.putExtra("projectId", projectId);
        intent.putExtra("id", id);
        intent.putExtra("ownerType", "1");

        if (detialResult != null) {
            // data can itself be null if the detail response carried none.
            intent.putExtra("houseInfo", detialResult.data);
        }
        UserBaseInfo info = null;
        if (ownerInfo != null) {
            info = new UserBaseInfo();
            info.setOwnerName(ownerInfo.ownerName);
            info.setOwnerTel(ownerInfo.contact);
        }
        intent.putExtra("ownerBaseInfo", info);
        startActivity(intent);
        finish();
    }


    private void contactCustomer() {
        // Without a grab the user gets the accept-first toast, and an empty contact stops before
        // any request is sent.
        if (hasAccept) {
            if (!CommonUtils.isNull(contact)) {
                RequestParams rp = new RequestParams();
                RobEntrusReq postBean = new RobEntrusReq();
                postBean.deviceType = sp.getString("deviceType", "");
                postBean.deviceID = sp.getString("deviceID", "");
                postBean.token = sp.getString("token", "");
                postBean.version = sp.getString("version", "");
                postBean.id = id;
                // type "1" is the same value the grab request sends. The bean is serialized by
                // fastjson into a single "data" form field.
                postBean.type = "1";

                rp.addBodyParameter("data", JSONObject.toJSONString(postBean));
                MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
                        "https://203.0.113.10:20005/api/houseKeeper/contact",
                        rp, new MyHttpRequest.MySuccessListener() {
                            @Override
                            public void onSuccess(String message) {
                                LogUtil.e("TAG", "是否可以拨打电话==>" + message);
                                try {
                                    // Only the success flag and errorMsg are read. A parse
                                    // exception or a null result shows the dial-failed toast, and
                                    // success hands the stored contact to callOwner.
                                    EntrustDetialResult bean = JSONObject.parseObject(message,
                                            EntrustDetialResult.class);
                                    if (bean != null) {
                                        if (bean.success) {
                                            callOwner(contact);
                                        } else {
                                            showToast(bean.errorMsg);
                                        }
                                    } else {
                                        showToast("拨打失败");
                                    }
                                } catch (Exception e) {
                                    showToast("拨打失败");
                                }
                            }
                        });
            } else {
                showToast("电话号码为空");
            }
        } else {
            showToast("请先受理");
        }
    }

    /**
     * Builds the call request from stored session values, with the agent's own number as
     * fromPhone, the owner's as toPhone, and companyId and houseId left blank. Unlike
     * contactCustomer, the JSON goes out as a query-string parameter on the POST.
     */
    private void callOwner(String contact) {
        //拨打电话
        final CallOwnerBean callOwnerBean = new CallOwnerBean();
        callOwnerBean.fromPhone = sp.getString("phoneNumber", "");//我的
        callOwnerBean.toPhone = contact;//对方的
        callOwnerBean.token = sp.getString("token", "");//登录的token
        callOwnerBean.companyId = "";
        callOwnerBean.deviceType = sp.getString("deviceType", "");
        callOwnerBean.deviceID = sp.getString("deviceID", "");
        callOwnerBean.version = sp.getString("version", "");
        callOwnerBean.houseId = "";
        String s = JSONObject.toJSONString(callOwnerBean);
        RequestParams rp1 = new RequestParams();
        rp1.addQueryStringParameter("data", s);
        MyHttpRequest.sendNetRequest(mContext,
                HttpRequest.HttpMethod.POST,
                "https://203.0.113.10:20005/api/houseKeeper/dail",
                rp1,
                new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String message) {
                        LogUtil.d("TAG", "隐式拨打" + message);
                        CallBeanResult bean;
                        // A parse error is folded into a null bean, so one branch shows the
                        // failure toast for both bad JSON and a null result.
                        try {
                            bean = JSONObject.parseObject(message, CallBeanResult.class);
                        } catch (Exception e) {
                            bean = null;
                        }
                        if (bean != null) {
                            if (bean.success) {
                                showToast("拨打成功，请耐心等待接听电话");
                            } else {
                                showToast(bean.errorMsg);
                            }
                        } else {
                            showToast("拨打失败");
                        }
                    }
                }, new MyHttpRequest.MyFailListener() {
                    // A network failure shows the same toast as a bad reply and logs the message.
                    @Override
                    public void onFail(HttpException ee, String msg) {
                        showToast("拨打失败");
                        LogUtil.e("隐式拨打失败", msg);
                    }
                });


    }

    private void robHouse() {
        // A repeat tap after a grab only highlights the call button again; it sends nothing.
        if (hasAccept) {
            showToast("您已经受理了该任务");
            tv_call.setSelected(true);
        } else {
            showLoading(null);
            PostRobHouseBean postBean = new PostRobHouseBean();
            postBean.id = id;
            postBean.type = "1";
            // The grab body is the JSON of the id with type "1", wrapped in a "data" parameter.
            String params = JsonUtil.toJsonString(postBean);
            ArrayList<HttpHelper.Param> paramses = new ArrayList<>();
            paramses.add(new HttpHelper.Param("data", params));
            HttpHelper.postString("/houseKeeper/grabOrder", paramses, new StringCallback() {
                @Override
                public void onError(Call Request, Exception e, int id) {
                    LogUtil.e(TAG, e.toString());
                    dismissLoading();
                    showToast("请检查网络");
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissLoading();
                    processRobResponse(response);
                }
            });
        }
    }

    private void processRobResponse(String response) {
        // On success this flips hasAccept, replaces the masked number with the full contact, marks
        // the accept button as done, and highlights and enables the call and house-entry buttons.
        // Success shows the server's msg; failure shows its errorMsg.
        OwnerEntrustResult result = JSONObject.parseObject(response, OwnerEntrustResult.class);
        if (result != null) {
            if (result.success) {
                hasAccept = true;
                tv_tel.setText(contact);
                tv_accept.setText("已抢单");
                tv_accept.setSelected(false);
                tv_call.setSelected(true);
                tv_input_house.setSelected(true);
                tv_input_house.setEnabled(true);
                showToast(result.msg);
            } else {
                showToast(result.errorMsg);
            }
        } else {
            showToast("获取数据失败");
        }
    }

    /**
     * 获取数据字典，把获取的数据通过性质和match的属性关联确定中文的字符串
     */
    private void getDictInfo() {
        // The body is an empty PostBaseBean serialized to JSON. The whole dictionary comes back
        // and is matched locally against this entrustment's codes.
        showLoading(null);
        PostBaseBean postBaseBean = new PostBaseBean();
        String params = JsonUtil.toJsonString(postBaseBean);
        HttpHelper.postJson("/owner/dictInfo", params, new StringCallback() {
            @Override
            public void onError(Call Request, Exception e, int id) {
                dismissLoading();
                showToast("请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                if (TextUtils.isEmpty(response)) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    setHouseInfo(response);
                }
            }
        });
    }


    /**
     * Relies on detialResult.data being set, which holds because getDetailInfo calls getDictInfo
     * only in that case. Example: with mapjj {"a"→"bed", "b"→"sofa"} and codes "a,x,b", the loop
     * builds "bed,null,sofa" because the unknown x maps to null. The replace chain below then
     * turns that into "bed,sofa".
     */
    private void setHouseInfo(String response) {
        DictInfoBean dictBean = JsonUtil.toObject(response, DictInfoBean.class);
        if (dictBean.success) {
            if (dictBean.data != null) {
                List<DictTypeVO> listJJ;
                listJJ = dictBean.data.getListJJ();//家具
                List<DictTypeVO> listJD;
                listJD = dictBean.data.getListJD();//家电
                // A repeated id overwrites the earlier entry in the map.
                for (int i = 0; i < listJJ.size(); i++) {
                    mapjj.put(listJJ.get(i).getId(), listJJ.get(i).getDictTypeName());
                }
                for (int i = 0; i < listJD.size(); i++) {
                    mapjd.put(listJD.get(i).getId(), listJD.get(i).getDictTypeName());
                }

                // Codes are split on commas and the names are joined with a comma between them but
                // none after the last. A code missing from the map appends the text null.
                if (!CommonUtils.isNull(detialResult.data.indoorFacilitiesJJ)) {
                    String jjCode = detialResult.data.indoorFacilitiesJJ;
                    if (!CommonUtils.isNull(jjCode)) {
                        String[] jj = jjCode.split(",");
                        for (int i = 0; i < jj.length; i++) {
                            if (i == jj.length - 1) {
                                sbjj.append(mapjj.get(jj[i]));
                            } else {
                                sbjj.append(mapjj.get(jj[i])).append(",");
                            }
                        }
                    }
                }
                if (!CommonUtils.isNull(detialResult.data.indoorFacilities)) {
                    String jdCode = detialResult.data.indoorFacilities;
                    if (!CommonUtils.isNull(jdCode)) {
                        String[] jd = jdCode.split(",");
                        for (int i = 0; i < jd.length; i++) {
                            if (i == jd.length - 1) {
                                sbjd.append(mapjd.get(jd[i]));
                            } else {
                                sbjd.append(mapjd.get(jd[i])).append(",");
                            }
                        }
                    }
                }
                // Null placeholders are removed in order: "null," first, then a trailing ",null",
                // then any lone null. So "sofa,null" becomes "sofa", and a list of only unknown
                // codes shows empty text instead of the not-filled label.
                String jjFacilities = sbjj.toString().trim();
                if (!CommonUtils.isNull(jjFacilities)) {
                    tv_house_facility.setText(jjFacilities.replace("null,", "").replace(",null", "").replace("null", ""));
                } else {
                    tv_house_facility.setText("未填写");
                }
                // Appliances get the same joining and null stripping as furniture.
                String jdFacilities = sbjd.toString().trim();
                if (!CommonUtils.isNull(jdFacilities)) {
                    tv_house_facility_jd.setText(jdFacilities.replace("null,", "").replace(",null", "").replace("null", ""));
                } else {
                    tv_house_facility_jd.setText("未填写");
                }
            } else {
                showToast("获取数据失败");
            }
        } else {
            // A false success flag shows the server's errorMsg; a true flag with no data shows the
            // generic failure toast.
            showToast(dictBean.errorMsg);
        }
    }

}
