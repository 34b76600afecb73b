/*
 * Shows one entrust service contract: it fetches the contract details by the "contractId" extra,
 * fills the header fields, the photo banner and the room list, and hands the loaded bean to a
 * popup menu builder. The popup menu can start a key-password request, a privileged-password
 * request, a sign-agreement web page or a communication page. Tapping the address or the owner
 * phone fetches that hidden value from the server on demand. The password requests share the mData
 * bean, the location fields filled by the location listener, and fields that carry the last server
 * reply into the result dialog. mData stays null until the first detail reply, and most handlers
 * return early while it is null.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.adapter.EntrustRoomInfoAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.EntrustContractDetailsBean;
import com.valmedex.zhengzhou.newversion.bean.PassWordCauseBean;
import com.valmedex.zhengzhou.newversion.bean.PrivilegedPwdBean;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.AccountUtils;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.FlyBanner;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.newversion.widght.RoundDialog;
import com.valmedex.zhengzhou.newversion.widght.blur.BlurPopWin;
import com.valmedex.zhengzhou.newversion.widght.blur.GetPwdOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.blur.PrerogativePwdOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.blur.SignAgreementOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.wheelview.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrustContractDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mHouseCode;
    private TextView mRentType;
    private TextView mArea;
    private TextView mPropertyAddress;
    private TextView mEntrustNumber;
    private TextView mOwnerName;
    private TextView mOwnerPayment;
    private FlyBanner mBanner;
    private List<Integer> mImages;
    /**
     * Backing list for mRoomInfoAdapter; the adapter holds this same instance, so the detail reply
     * refills it in place instead of replacing it.
     */
    private List<EntrustContractDetailsBean.RoomInfoBean> list = new ArrayList<>();
    private EntrustRoomInfoAdapter mRoomInfoAdapter;
    /**
     * Last successful detail reply; null until gethttpData succeeds with data, and read by every
     * menu action and secret-info request.
     */
    private EntrustContractDetailsBean mData;
    /**
     * Built in initView and given mData after each detail reply, so the popup it shows always
     * reflects the latest contract.
     */
    private BlurPopWin.Builder mBuilder;
    private LocationClient mLocClient;
    private MyLocationListenner mLocationListener;
    /**
     * Latitude and longitude stay 0.0 until the location listener gets a fix; the password
     * requests send whatever value is stored at that moment.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Reason texts shown in the key-password wheel and, in mPwdCauseMap, each text mapped to the
     * reasonId that is sent back to the server.
     */
    private List<String> mPwdCauseList = new ArrayList<>();
    private LinkedHashMap<String, String> mPwdCauseMap = new LinkedHashMap<>();
    private MyDialog mMyDialog;
    /**
     * mError and mNumString are written by the getPassWord reply just before showRoundDialog reads
     * them.
     */
    private String mError;
    private String mNumString;
    private String mContractId;
    private String mReminderId;
    private MyDialog mMyDialog2;
    /**
     * The privileged-password reasons, shown and looked up through mReasonData and ReasonMap in
     * the same way as the key-password reasons.
     */
    private List<PrivilegedPwdBean.DataBean.ReasonBean> mReason;
    private LinkedHashMap<String, String> ReasonMap = new LinkedHashMap<>();
    private List<String> mReasonData = new ArrayList<>();
    private ImageView mIvButtonMenu;
    /**
     * Role code read from SpUtils in initData; it decides whether the more-features menu button is
     * shown.
     */
    private String mLoginRole;

    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up in initTitle and initView.
        return R.layout.activity_entrust_contract_details;
    }

    @Override
    protected void initTitle() {

        // The human icon in the title bar acts as the back button and finishes the activity.
        ImageView ivHuman = (ImageView) findViewById(R.id.iv_human);
        ivHuman.setOnClickListener(this);

        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        tvCenter.setText("合同详情");

        ImageView iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);

        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        // The right-hand title text opens the add-contract-tracking screen through onClick.
        tvRight.setText("合同追踪");
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The builder is created before any data arrives; gethttpData calls setData on it once the
        // contract is loaded.
        mBuilder = new BlurPopWin.Builder(mContext);
        mImages = new ArrayList<>();
        // Local fallback picture, used by the banner when the contract has no house photos.
        mImages.add(R.mipmap.home_banner);
        mBanner = (FlyBanner) findViewById(R.id.fl_banner);
        mHouseCode = (TextView) findViewById(R.id.tv_house_code);
        mRentType = (TextView) findViewById(R.id.tv_rent_type);
        mArea = (TextView) findViewById(R.id.tv_area);
        mPropertyAddress = (TextView) findViewById(R.id.tv_property_address);
        // Tapping the address triggers getHttpAddress, which replaces the masked text with the
        // real address.
        mPropertyAddress.setOnClickListener(this);
        mEntrustNumber = (TextView) findViewById(R.id.tv_entrust_number);
        mOwnerName = (TextView) findViewById(R.id.tv_owner_name);
        TextView tvOwnerPhone = (TextView) findViewById(R.id.tv_owner_phone);
        tvOwnerPhone.setOnClickListener(this);
        mOwnerPayment = (TextView) findViewById(R.id.tv_owner_payment);
        RecyclerView ryRoomList = (RecyclerView) findViewById(R.id.ry_room_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryRoomList.setLayoutManager(manager);
        // The adapter wraps the shared list field, so a later clear, addAll and
        // notifyDataSetChanged refresh the rows.
        mRoomInfoAdapter = new EntrustRoomInfoAdapter(this, list);
        ryRoomList.setAdapter(mRoomInfoAdapter);

        //定位初始化
        mLocationListener = new MyLocationListenner();
        // The listener stops the client after its first fix, so mLatitude and mLongitude hold a
        // single snapshot, not a live position.
        mLocClient = LocationUtils.getLocation(this, null, mLocationListener);

        mIvButtonMenu = (ImageView) findViewById(R.id.iv_button_menu);
        mIvButtonMenu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // reminderId may be absent; it controls the menu button below and is passed on to the
        // communication page.
        mContractId = intent.getStringExtra("contractId");
        mReminderId = intent.getStringExtra("reminderId");
        mLoginRole = SpUtils.getString("loginRole", "");
        // For these two role codes the menu is always hidden; for any other role it is shown only
        // when a reminderId was passed in.
        if (StringUtils.isEquals(mLoginRole, "1000400070012")||StringUtils.isEquals(mLoginRole, "1000400070008")) {
            mIvButtonMenu.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(mReminderId)) {
                mIvButtonMenu.setVisibility(View.VISIBLE);
            } else {
                mIvButtonMenu.setVisibility(View.GONE);
            }
        }
        //网络加载
        gethttpData();
    }

    /**
     * Posts the contractId to the detail endpoint and, on success with data, stores the bean in
     * mData and fills the views, the room list and the popup builder.
     */
    private void gethttpData() {
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("contractId", mContractId);
        HttpHelper.postJson("/work/sfContractAppAction/sfContractDetail", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the views keep whatever they showed before.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                //提取bean
                ResultBean<EntrustContractDetailsBean> resultBean = GsonUtils.toObject(response, new TypeToken<ResultBean<EntrustContractDetailsBean>>() {
                }.getType());
                if (resultBean.success) {
                    mData = resultBean.data;
                    if (mData != null) {
                        // The reminderId and role are copied into the bean so that the popup
                        // builder receives them together with the contract data.
                        mData.reminderId = mReminderId;
                        mData.loginRole = mLoginRole;
                        List<String> housePic = mData.housePic;
                        // Remote house photos are used when there is at least one; otherwise the
                        // banner shows the local fallback image.
                        if (housePic != null && !housePic.isEmpty()) {
                            mBanner.setImagesUrl(housePic);
                        } else {
                            mBanner.setImages(mImages);
                        }
                        //房屋号
                        String houseCode = mData.houseCode;
                        mHouseCode.setText(TextMatterUtils.isTextIsEmpty(houseCode));
                        //租赁类型
                        String structureType = mData.structureType;
                        mRentType.setText(TextMatterUtils.isTextIsEmpty(structureType));
                        //面积
                        String houseSpace = mData.houseSpace;
                        // The area value always gets the square-metre unit appended, whatever
                        // isTextIsEmpty returns.
                        mArea.setText(TextMatterUtils.isTextIsEmpty(houseSpace) + "㎡");
                        //服务合同号
                        String sfContractCode = mData.sfContractCode;
                        mEntrustNumber.setText(TextMatterUtils.isTextIsEmpty(sfContractCode));
                        //业主姓名
                        String ownerName = mData.ownerName;
                        mOwnerName.setText(TextMatterUtils.isTextIsEmpty(ownerName));
                        //业主付款方式
                        String paymentType = mData.paymentType;
                        mOwnerPayment.setText(TextMatterUtils.isTextIsEmpty(paymentType));
                        //房间信息
                        List<EntrustContractDetailsBean.RoomInfoBean> roomInfo = mData.roomInfo;
                        // The rows are replaced only when the reply has rooms; an empty or missing
                        // list leaves earlier rows on screen.
                        if (roomInfo != null && !roomInfo.isEmpty()) {
                            list.clear();
                            list.addAll(roomInfo);
                            mRoomInfoAdapter.notifyDataSetChanged();
                        }

                        mBuilder.setData(mData);
                    } else {
                        // success with a null data object shows a no-more-data toast, and mData
                        // becomes null, which disables the actions.
                        ToastUtil.showToast("没有更多数据了");
                    }

                } else {
                    // A failed reply shows the server's error text, and the previous mData is
                    // kept.
                    ToastUtil.showToast(resultBean.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the title buttons, the menu button and the two secret-info fields; any other
        // view id is ignored.
        switch (v.getId()) {
            case R.id.iv_human:
                finish();//退出
                break;
            case R.id.tv_right://合同追踪
                addContractTracking();
                break;
            case R.id.iv_button_menu:
                showMoreFeature();
                break;
            case R.id.tv_owner_phone:
                lookPhone();
                break;
            case R.id.tv_property_address:
                getHttpAddress();
                break;
        }
    }

    /**
     * Opens the tracking form for the contract with type "SF", passing along whether the server
     * allows picture uploads.
     */
    private void addContractTracking() {
        if(mData==null){
            return;
        }
        String contractId = mData.sfContractId;
        boolean canUploadPicture = mData.trackCanUploadPicture;
        UIHelper.showAddContractTracking(mContext, contractId, "SF",
                canUploadPicture);
    }

    /**
     * Opens the tracking list with type "SF"; it reads mData without a null check, so it needs the
     * details to be loaded first.
     */
    private void contractTrackingList() {
        String contractId = mData.sfContractId;
        UIHelper.showContractistTrackingL(mContext, contractId, "SF");
    }

    /**
     * Shows the popup anchored on the banner and attaches its four actions; each action reads
     * mData at tap time, not when the popup opened.
     */
    private void showMoreFeature() {
        final BlurPopWin blurPopWin = mBuilder.show(mBanner);
        blurPopWin.setOnPrerogativePwdClickListener(new PrerogativePwdOnClickListener() {
            @Override
            public void onPrerogativePwdClick(View v) {//获取钥匙密码
                if(mData==null){
                    return;
                }
                // rentType "1" asks for privileged-password reasons, and "2" opens
                // PrivilegedPwdActivity for the contract; any other value only closes the popup.
                if (mData.rentType.equals("1")) {
                    // On a fast repeat tap it returns before dismiss, so the popup stays open and
                    // no second request is sent.
                    if (AccountUtils.isFastClick()) {
                        ToastUtil.showCenterToast(getString(R.string.double_click_hint));
                        return;
                    }
                    //获取特权密码
                    getPrivilegedPwd(mData.sfContractId);
                } else if (mData.rentType.equals("2")) {
                    Intent intent = new Intent(EntrustContractDetailsActivity.this, PrivilegedPwdActivity.class);
                    intent.putExtra("sfContractId", mData.sfContractId);
                    startActivity(intent);
                }
                blurPopWin.dismiss();
            }
        });
        blurPopWin.setOnGetPwdClickListener(new GetPwdOnClickListener() {
            @Override
            public void onGetPwdClick(View v) {//获取密码
                // The key-password flow needs a non-empty sfContractId; without one the popup just
                // closes.
                if (mData != null && !TextUtils.isEmpty(mData.sfContractId)) {
                    if (AccountUtils.isFastClick()) {
                        ToastUtil.showCenterToast(getString(R.string.double_click_hint));
                        return;
                    }
                    //获取理由
                    getPassWordCause(mData.sfContractId);

                }

                blurPopWin.dismiss();
            }
        });
        blurPopWin.setOnSignAgreementOnClickListener(new SignAgreementOnClickListener() {
            @Override
            public void signAgreement(View v) {
                // The popup is closed first, so it disappears even when no contract is loaded.
                blurPopWin.dismiss();
                if(mData==null){
                    return;
                }
                //打开网页
                String signAgreementUrl = WebUrl.getSignAgreementUrl(mData.sfContractId);
                UIHelper.showSignAgreementWebView(mContext, signAgreementUrl);
            }
        });
        // This action does not dismiss the popup; it opens the communication page built from
        // sfContractId and the screen's reminderId.
        blurPopWin.setOnCommunicationOnClickListener(v -> {
            if(mData==null){
                return;
            }
            //链接：合同id(sfContractId)、预约提醒id（reminderId）
            Intent intent = new Intent(mContext, ContractWebViewActivity.class);
            intent.putExtra(Constants.URL, WebUrl.getCommunicationUrl(mData.sfContractId, mReminderId));
            startActivity(intent);
        });
    }

    /**
     * 获取理由
     * */
    private void getPrivilegedPwd(String contractId){
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("type", "0");
        paramMap.put("sfContractId", contractId);
        HttpHelper.postJson("/work/applyLockPwdAction/applyreason", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                PrivilegedPwdBean pwdCauseBean = GsonUtils.toObject(response, PrivilegedPwdBean.class);
                if (pwdCauseBean.success) {
                    // A null reason list still opens the dialog, with whatever mReasonData already
                    // holds.
                    if (pwdCauseBean.data.reason != null) {
                        mReason = pwdCauseBean.data.reason;

                        String reason;
                        String reasonId;
                        // Each reason text is appended to mReasonData and keyed in ReasonMap; two
                        // reasons with the same text keep only the later reasonId.
                        for (int i = 0; i < mReason.size(); i++) {
                            reason = mReason.get(i).reason;
                            reasonId = mReason.get(i).reasonId;
                            mReasonData.add(reason);
                            ReasonMap.put(reason,reasonId);
                        }
                    }
                    setTagFlowLayout(mReasonData,ReasonMap);
                } else {
                    ToastUtil.showToast(pwdCauseBean.error);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable wheel dialog; cancel and commit are the only ways out, and both
     * clear reasonData, which is mReasonData, so the next fetch starts from an empty wheel.
     */
    private void setTagFlowLayout(final List<String> reasonData, final LinkedHashMap<String, String> reasonMap){
        mMyDialog2 = new MyDialog(mContext);
        mMyDialog2.setContentView(R.layout.dialog_pwd_cause);
        mMyDialog2.setCancelable(false);
        TextView tvCacel = (TextView) mMyDialog2.findViewById(R.id.tv_cacel);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog2.dismiss();
                reasonData.clear();
            }
        });
        TextView tvCommit = (TextView) mMyDialog2.findViewById(R.id.tv_commit);
        final WheelView wv_pwd_cause = (WheelView) mMyDialog2.findViewById(R.id.wv_pwd_cause);
        //进来默认选中第0个item
        wv_pwd_cause.setItems(reasonData,0);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取到选中内容
                String selectedItem = wv_pwd_cause.getSelectedItem();
                //根据选中内容匹配
                String applyReason = reasonMap.get(selectedItem);
                //提交申请
                setSubmitApplyFor(applyReason);

                reasonData.clear();
                mMyDialog2.dismiss();
            }
        });

        mMyDialog2.show();
    }

    /**
     * 特权密码申请理由提交
     * */
    private void setSubmitApplyFor(String applyReason){
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("sfContractId", mData.sfContractId);
        paramMap.put("applyReason", applyReason);
        paramMap.put(Constants.FRONTDOOR, "1");
        // The coordinate string loses its last character: String.valueOf(113.6253) is "113.6253"
        // and becomes "113.625"; before any fix, 0.0 becomes "0.".
        paramMap.put("x", String.valueOf(mLongitude).substring(0, String.valueOf(mLongitude).length() - 1));
        paramMap.put("y", String.valueOf(mLatitude).substring(0, String.valueOf(mLatitude).length() - 1));
        HttpHelper.postJson("/work/applyLockPwdAction/applytqpwd", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);
                String success = object.optString("success");
                // optString turns a JSON boolean true into "true", so this matches both boolean
                // and string success values.
                if(success.equals("true")){
                    String data = object.optString("data");
                    // On success the server's data text is shown as the hint message; on failure
                    // only a toast with the error appears.
                    showHihtDialog(data);
                }else{
                    String error = object.optString("error");
                    ToastUtil.showToast(error);
                }

            }
        });
    }

    /**
     * Shows a fixed-size 250 by 180 RoundDialog that can't be cancelled by back or an outside tap;
     * only its commit button closes it.
     */
    private void showHihtDialog(String message){
        View view = View.inflate(getApplicationContext(), R.layout.dialog_privileged_pwd_hint, null);
        ((TextView) view.findViewById(R.id.tv_hint_info)).setText(message);
        final TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        final RoundDialog builder = new RoundDialog(this, 250, 180, view, R.style.DialogTheme);
        builder.setCancelable(false);
        builder.show();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    /**
     * 获取密码理由
     */
    private void getPassWordCause(String contractId) {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("type", "1");
        paramMap.put("sfContractId", contractId);
        HttpHelper.postJson("/work/applyLockPwdAction/applyreason", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络请求失败");
            }


            @Override
            public void onResponse(String response, int id) throws JSONException {
                PassWordCauseBean pwdCauseBean = GsonUtils.toObject(response, PassWordCauseBean.class);
                if (pwdCauseBean.success) {
                    //密码列表
                    if (pwdCauseBean.data.reason != null && !pwdCauseBean.data.reason.isEmpty()) {
                        List<PassWordCauseBean.DataBean.ReasonBean> reasonBeen = pwdCauseBean.data.reason;

                        String reason;
                        String reasonId;
                        for (int i = 0; i < reasonBeen.size(); i++) {
                            reason = reasonBeen.get(i).reason;
                            reasonId = reasonBeen.get(i).reasonId;
                            // The texts go into the shared mPwdCauseList, which the dialog buttons
                            // clear later, and the text-to-id pairs go into mPwdCauseMap.
                            mPwdCauseList.add(reason);
                            mPwdCauseMap.put(reason, reasonId);
                        }
                        showBottomDialog(mPwdCauseList, mPwdCauseMap);
                    } else {
                        ToastUtil.showToast(R.string.no_more_data);
                    }

                } else {
                    ToastUtil.showToast(pwdCauseBean.error);
                }
            }
        });
    }

    /*******
     * 选择密码理由对话框
     */
    //自定义底部的popWindow
    private void showBottomDialog(final List<String> list, final LinkedHashMap<String, String> pwdCauseMap) {
        // The same reason-wheel layout as the privileged flow, but a commit here sends getPassWord
        // instead of setSubmitApplyFor.
        mMyDialog = new MyDialog(mContext);
        mMyDialog.setContentView(R.layout.dialog_pwd_cause);
        mMyDialog.setCancelable(false); // 按其他地方对话框不消失
        //取消
        TextView tvCacel = (TextView) mMyDialog.findViewById(R.id.tv_cacel);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // The list passed in is mPwdCauseList itself, so clearing it empties the wheel
                // data for the next request.
                mPwdCauseList.clear();
            }
        });
        //确定
        TextView tvCommit = (TextView) mMyDialog.findViewById(R.id.tv_commit);
        final WheelView wv_pwd_cause = (WheelView) mMyDialog.findViewById(R.id.wv_pwd_cause);
        //进来默认选中第0个item
        wv_pwd_cause.setItems(list, 0);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中内容
                String selectedItem = wv_pwd_cause.getSelectedItem();
                //反觉得reasonId的值
                String reasonId = pwdCauseMap.get(selectedItem);

                //提交申请
                getPassWord(reasonId);
                mPwdCauseList.clear();
                mMyDialog.dismiss();
            }
        });

        mMyDialog.show();
    }


    /**
     * 发送密码请求
     */
    private void getPassWord(String reasonId) {
        // Requests a temporary key password with the chosen reasonId, a fixed pwdUserSource code,
        // an empty roomId and the same shortened coordinates as the privileged request.
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("sfContractId", mData.sfContractId);
        paramMap.put("applyReason", reasonId);
        paramMap.put("pwdUserSource", "1001500130002");
        paramMap.put("roomId", "");
        paramMap.put("x", String.valueOf(mLongitude).substring(0, String.valueOf(mLongitude).length() - 1));
        paramMap.put("y", String.valueOf(mLatitude).substring(0, String.valueOf(mLatitude).length() - 1));
        HttpHelper.postJson("/work/applyLockPwdAction/temporarypwd", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);

                String success = object.optString("success");

                // The data and error values are saved to fields first, because showRoundDialog
                // reads them from there and not from a parameter.
                mNumString = object.optString("data");

                mError = object.optString("error");

                if (success.equals("true")) {
                    // Any success value other than "true", including a missing one, takes the
                    // failure dialog path.
                    showRoundDialog(true);
                } else {
                    showRoundDialog(false);
                }
            }
        });

    }

    //自定义输入密码对话框
    private void showRoundDialog(boolean isTrue) {
        final View view = View.inflate(getApplicationContext(), R.layout.dialog_about_pwd, null);
        //显示密码的控件
        TextView pwd1 = (TextView) view.findViewById(R.id.tv_pwd1);
        TextView pwd2 = (TextView) view.findViewById(R.id.tv_pwd2);
        TextView pwd3 = (TextView) view.findViewById(R.id.tv_pwd3);
        TextView pwd4 = (TextView) view.findViewById(R.id.tv_pwd4);
        TextView pwd5 = (TextView) view.findViewById(R.id.tv_pwd5);
        TextView pwd6 = (TextView) view.findViewById(R.id.tv_pwd6);
        if (isTrue) {
            // Only an empty password skips the split; the six index reads need at least six
            // characters in the reply.
            if (!TextUtils.isEmpty(mNumString)) {
                char[] ar_string = mNumString.toCharArray();
                pwd1.setText(ar_string[0] + "");
                pwd2.setText(ar_string[1] + "");
                pwd3.setText(ar_string[2] + "");
                pwd4.setText(ar_string[3] + "");
                pwd5.setText(ar_string[4] + "");
                pwd6.setText(ar_string[5] + "");
            }

            // 错误信息
            TextView errorMsg = (TextView) view.findViewById(R.id.tv_error_msg);
            // The success view also shows the reply's error text, which can be empty when the
            // server sends none.
            errorMsg.setText(mError);
            //删除弹窗
            ImageView delete = (ImageView) view.findViewById(R.id.iv_del);
            // The 250 by 200 dialog can't be cancelled by back or an outside tap; only the delete
            // icon closes it.
            final RoundDialog builder = new RoundDialog(this, 250, 200, view, R.style.DialogTheme);
            builder.setCancelable(false);
            builder.show();
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.cancel();
                }
            });
        } else {
            DialogUtils.getCommitDialog(mContext, mError, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 获取房源地址
     */
    private void getHttpAddress() {
        if(mData==null){
            return;
        }
        showLoading();
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", HttpParams.getSecretInfoParam(mData.houseId, mData.adminAddressSecrecy,
                "work_sf_view_adminAddress"), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a failure the field is set clickable again so the user can retry.
                mPropertyAddress.setClickable(true);
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);
                JSONObject data = object.optJSONObject("data");
                // A data object means the address was revealed: the message is toasted and the
                // field is made static, without background and in grey 0xFFa0a0a0, so it can't be
                // requested again.
                if (data != null) {
                    String info = data.optString("info");
                    String msg = data.optString("msg");
                    ToastUtil.showToast(msg);
                    mPropertyAddress.setClickable(false);
                    mPropertyAddress.setText(info);
                    mPropertyAddress.setBackgroundResource(0);
                    mPropertyAddress.setTextColor(0xFFa0a0a0);
                } else {
                    // Without data the server's errorMsg is shown in a dialog, and the field stays
                    // tappable.
                    String error = object.optString("errorMsg");
                    DialogUtils.getCommitDialog(mContext, error, new DialogInterface.OnClickListener() {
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
     * Fetches the owner phone through the same secret-info endpoint, using the mobile secrecy
     * value and the "work_sf_view_ownerPhoneNo" key; info is the number and msg the notice shown
     * with it.
     */
    private void lookPhone() {
        if(mData==null){
            return;
        }
        showLoading();
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", HttpParams.getSecretInfoParam(mData.houseId, mData.ownerMobileSecrecy,
                "work_sf_view_ownerPhoneNo"), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(response);
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    final String info = data.optString("info");
                    final String msg = data.optString("msg");
                    showAlert(info, msg);
                } else {
                    String error = object.optString("errorMsg");
                    // On failure the errorMsg dialog only closes and no call is offered.
                    DialogUtils.getCommitDialog(mContext, error, new DialogInterface.OnClickListener() {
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
     * Asks for confirmation with the number in the title and the server message as body; only the
     * positive button dials.
     */
    private void showAlert(final String phone, String msg) {
        DialogUtils.getConfirmDialogs(mContext, "确认要拨打该电话 " + phone, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 拨打电话
                call(phone);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    //拨打电话
    private void call(String phoneNum) {
        // Dialling is delegated to PhoneUtils with the revealed number.
        PhoneUtils.call(mContext, phoneNum);
    }


    /**
     * Reloads the contract whenever the activity comes back from the stopped state, so changes
     * made on other screens show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        gethttpData();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener and stops the client if it is still running, so no location
        // callback arrives after destroy.
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocationListener);
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }
    }

    /**
     * 定位回调
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Stores the first non-null fix and then stops the client; a null location is ignored and
         * the client keeps running until a real fix arrives.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            LogUtil.e("纬度：", String.valueOf(mLatitude));
            LogUtil.e("经度：", String.valueOf(mLongitude));
            // Stopping after one fix means later password requests reuse this same position.
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }
    }
}
