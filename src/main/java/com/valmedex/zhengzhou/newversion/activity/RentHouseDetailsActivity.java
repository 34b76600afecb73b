/*
 * Shows a rental house's details and lets the user act on them. The house, room, lock and contract
 * values come from the launching intent, and the login role comes from saved preferences. These
 * values are posted to a detail endpoint, and the returned bean fills a set of section views and
 * the popup menu builder. Menu actions read the bean to open a pricing screen, check whether a
 * contract can be signed, or request a temporary lock password. A password request first loads its
 * reasons, then shows a reason picker, then sends the choice with the last location stored by the
 * inner listener.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PassWordCauseBean;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.bean.ResponseBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.AccountUtils;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.view.BannerView;
import com.valmedex.zhengzhou.newversion.view.BusinessSimilarityView;
import com.valmedex.zhengzhou.newversion.view.HouseInfoView;
import com.valmedex.zhengzhou.newversion.view.InsidePlantsView;
import com.valmedex.zhengzhou.newversion.view.MapInfoView;
import com.valmedex.zhengzhou.newversion.view.PlotSimilarityView;
import com.valmedex.zhengzhou.newversion.view.PublishView;
import com.valmedex.zhengzhou.newversion.view.RoomInfoView;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.newversion.widght.RoundDialog;
import com.valmedex.zhengzhou.newversion.widght.blur.ChangePriceOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.blur.GetPwdOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.blur.MakeBargainOnClickListener;
import com.valmedex.zhengzhou.newversion.widght.blur.RentHouseDetailsPopWin;
import com.valmedex.zhengzhou.newversion.widght.wheelview.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RentHouseDetailsActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout mFlHouseDetails;
    private RoomInfoView mRoomInfoView;
    private InsidePlantsView mInsidePlantsView;
    private RelativeLayout mNoData;
    private LinearLayout mLlViewGroup;
    private BannerView bannerView;
    private PublishView publishView;
    private HouseInfoView houseInfoView;
    private PlotSimilarityView ownerSourceView;
    private BusinessSimilarityView businessSimilarityView;
    private MapInfoView mapInfoView;
    private ImageView mIvButtonMenu;
    private RentHouseDetailsPopWin.Builder mBuilder;
    private String mHouseId;
    private String mRoomId;
    private String mIsLock;
    private String mLoginRole;
    private String mSfContractId;
    /**
     * Null until the detail request succeeds with data; the pricing, signing and password actions
     * read it without a null check.
     */
    private RentHouseDetailsBean.DataBean mDataBean;
    private LocationClient mLocClient;
    private MyLocationListenner mLocListener;
    /**
     * Latitude and longitude stay 0.0 until the listener receives a location, and getPassWord
     * sends whatever values are stored at that moment.
     */
    private double mLatitude;
    private double mLongitude;
    private MyDialog mMyDialog;
    /**
     * Reason texts for the picker, in server order; the map links each text to its reason id, and
     * a LinkedHashMap keeps that order.
     */
    private List<String> mPwdCauseList = new ArrayList<>();
    private LinkedHashMap<String, String> mPwdCauseMap = new LinkedHashMap<>();
    /**
     * Error text and data from the last temporary password response, kept so showRoundDialog can
     * read them after the callback.
     */
    private String mError;
    private String mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renthousedetails;
    }

    /**
     * Reuses this instance for a new launch. The old location client is stopped and its listener
     * removed before initView creates a new client, so the old one no longer writes coordinates.
     * setIntent is needed so that initData reads the new extras instead of the first launch's.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocListener);
            mLocClient.stop();
        }
        mContext = this;
        // Reloading the layout replaces every view, so the title, the section views and the popup
        // builder must all be bound again by the calls that follow.
        setContentView(getLayoutId());
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void initTitle() {
        ImageView iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        TextView tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("房源详情");
        ImageView iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mFlHouseDetails = (FrameLayout) findViewById(R.id.fl_house_details);
        // The popup builder is created once per layout; later each menu tap calls show on it, and
        // each detail response updates its data.
        mBuilder = new RentHouseDetailsPopWin.Builder(mContext);
        //代码添加的视图
        mLlViewGroup = (LinearLayout) findViewById(R.id.ll_view_group);
        // Each section view is built against the same container; the views that are added below
        // appear in this order from top to bottom.
        bannerView = new BannerView(this, mLlViewGroup);
        publishView = new PublishView(this, mLlViewGroup);
        houseInfoView = new HouseInfoView(this, mLlViewGroup);
        mInsidePlantsView = new InsidePlantsView(this, mLlViewGroup);
        mRoomInfoView = new RoomInfoView(this, mLlViewGroup);
        ownerSourceView = new PlotSimilarityView(this, mLlViewGroup);
        businessSimilarityView = new BusinessSimilarityView(this, mLlViewGroup);
        mapInfoView = new MapInfoView(this, mLlViewGroup);

        //添加view
        mLlViewGroup.addView(bannerView.onCreateView());
        mLlViewGroup.addView(publishView.onCreateView());
        mLlViewGroup.addView(houseInfoView.onCreateView());
        mLlViewGroup.addView(mInsidePlantsView.onCreateView());
        mLlViewGroup.addView(mRoomInfoView.onCreateView());
        mLlViewGroup.addView(mapInfoView.onCreateView());

        mIvButtonMenu = (ImageView) findViewById(R.id.iv_button_menu);
        mIvButtonMenu.setOnClickListener(this);
        mLocListener = new MyLocationListenner();
        // The returned client is stored so that onDestroy and onNewIntent can unregister the
        // listener and stop the client.
        mLocClient = LocationUtils.getLocation(this, null, mLocListener);

        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, and the request then sends null ids.
        // The login role defaults to an empty string, so the equals calls made on it later never
        // throw.
        Intent intent = getIntent();
        mHouseId = intent.getStringExtra("houseId");
        mRoomId = intent.getStringExtra("roomId");
        mIsLock = intent.getStringExtra("isLock");
        mSfContractId = intent.getStringExtra("sfContractId");
        mLoginRole = SpUtils.getString("loginRole", "");
        getHttpHouseDetail();
    }

    //获取网络数据
    private void getHttpHouseDetail() {
        showLoading();
        RobRequestBean requestBean = new RobRequestBean();
        requestBean.setHouseId(mHouseId);
        requestBean.setRoomId(mRoomId);
        requestBean.setSfContractId(mSfContractId);
        // Only a successful response shows the details frame and hides the empty view. A failure
        // whose errorType is "502" does the opposite, while any other failure, and any network
        // error, leaves the screen as it was apart from hiding the loader.
        HttpHelper.postJson("/houseKeeper/v1/waitRentDetailNew", JsonUtil.toJsonString(requestBean), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoading();
                Gson gson = new Gson();
                RentHouseDetailsBean houseDetailsBean = gson.fromJson(s, RentHouseDetailsBean.class);
                mDataBean = houseDetailsBean.getData();
                boolean success = houseDetailsBean.isSuccess();
                String errorType = houseDetailsBean.getErrorType();
                if (success){
                    mFlHouseDetails.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    //给每个view添加数据
                    if (mDataBean != null) {
                        // If the response has no data, the section views are not filled, but the
                        // popup builder still receives the null bean.
                        getDatas(mDataBean);
                    }
                   mBuilder.setData(mDataBean, mIsLock, mLoginRole);
                }else {
                    if (errorType.equals("502")){
                        mFlHouseDetails.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Every section view receives the same bean. After that, the menu button's visibility depends
     * on the pricing flag, the lock flag and the role.
     */
    private void getDatas(RentHouseDetailsBean.DataBean datas) {
        bannerView.setData(datas);
        publishView.setData(datas);
        houseInfoView.setData(datas);
        mInsidePlantsView.setData(datas);
        mRoomInfoView.setData(datas);
        ownerSourceView.setData(datas);
        businessSimilarityView.setData(datas);
        mapInfoView.setData(datas);

        // The menu is hidden only when isPricing is "0", isLock is "0", and the role matches
        // neither code. For example, isPricing "0", isLock "0" and role "" give GONE; if isLock is
        // "1" instead, the result is VISIBLE.
        if (StringUtils.isEquals("0", datas.getIsPricing())) {
            if (StringUtils.isEquals("0", mIsLock)) {
                if (mLoginRole.equals("1000400070001") || mLoginRole.equals("1000400070004")) {
                    mIvButtonMenu.setVisibility(View.VISIBLE);
                } else {
                    mIvButtonMenu.setVisibility(View.GONE);
                }
            } else {
                mIvButtonMenu.setVisibility(View.VISIBLE);
            }
        } else {
            mIvButtonMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_button_menu:
                 // A new popup is shown on each tap, and its three listeners are attached each
                 // time, so they always read the current mDataBean.
                 RentHouseDetailsPopWin detailsPopWin = mBuilder.show(mLlViewGroup);
                detailsPopWin.setOnChangePriceClickListener(new ChangePriceOnClickListener() {
                    @Override
                    public void onChangePriceClick(View v) {
                        String rentType = mDataBean.getRentType();
                        // The room id must be a numeric string, or parseInt throws. If rentType is
                        // "2" and the room id is "15", sublease pricing opens; if rentType is "2"
                        // and the room id is "0", or rentType is anything else, entire-rent
                        // pricing opens.
                        int roomId = Integer.parseInt(mDataBean.getRoomId());

                        if (StringUtils.isEquals("2", rentType)) {
                            if (roomId > 0) {
                                subleasePricing();
                                detailsPopWin.dismiss();
                            } else {
                                entireRentPricing();
                                detailsPopWin.dismiss();
                            }
                        } else {
                            entireRentPricing();
                            detailsPopWin.dismiss();
                        }
                    }
                });
                detailsPopWin.setOnMakeBargainClickListener(new MakeBargainOnClickListener() {
                    @Override
                    public void onMakeBargainClick(View v) {
                        checkMakeBargain();
                        detailsPopWin.dismiss();
                    }
                });
                detailsPopWin.setOnGetPwdClickListener(new GetPwdOnClickListener() {
                    @Override
                    public void onGetPwdClick(View v) {
                        // A second tap within AccountUtils' fast-click window only shows a hint,
                        // so two password flows cannot start at once.
                        if (AccountUtils.isFastClick()) {
                            ToastUtil.showCenterToast(getString(R.string.double_click_hint));
                            return;
                        }
                        // With the first role code, the reason request goes out only when the
                        // bean's contract id is non-empty. With the second code, it goes out with
                        // the id or an empty string. Any other role sends no request, but the
                        // popup is still dismissed.
                        if (mLoginRole.equals("1000400070001")) {
                            if (!TextUtils.isEmpty(mDataBean.getSfContractId())) {
                                if (!TextUtils.isEmpty(mDataBean.getSfContractId())) {
                                    getPassWordCause(mDataBean.getSfContractId());
                                } else {
                                    getPassWordCause("");
                                }
                            }
                        } else if (mLoginRole.equals("1000400070004")) {
                            if (!TextUtils.isEmpty(mDataBean.getSfContractId())) {
                                getPassWordCause(mDataBean.getSfContractId());
                            } else {
                                getPassWordCause("");
                            }
                        }
                        detailsPopWin.dismiss();
                    }
                });
                break;
            case R.id.iv_human:
                finish();
                break;
        }
    }

    //整租定价
    private void entireRentPricing() {
        // Entire-rent and sublease pricing pass the same arguments; only the UIHelper target
        // differs.
        UIHelper.showEntireRentPricing(mContext, mDataBean.getSfContractId(), mDataBean.getHouseId(), mDataBean.getRoomId(), mDataBean.getIsPricing(), mIsLock);
    }

    //转租定价
    private void subleasePricing() {
        UIHelper.showSubleasePricing(mContext, mDataBean.getSfContractId(), mDataBean.getHouseId(), mDataBean.getRoomId(), mDataBean.getIsPricing(), mIsLock);
    }

    //检查是否可以签约
    private void checkMakeBargain() {
        showLoading();
        // A successful check opens the contract web page, built from the bean's contract, house
        // and room ids with an empty final argument. Otherwise the server's error text is shown as
        // a toast.
        HttpHelper.postJson("/cfContract/cfContractWork/checkIsCanSignCfContract", HttpParams.getCheckCanSign(mDataBean.getSfContractId(), mDataBean.getHouseId(), mDataBean.getRoomId()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoading();
                ResponseBean info = GsonUtils.toObject(s, ResponseBean.class);
                if (info.success) {//可以签约
                    Intent intent = new Intent(mContext, ContractWebViewActivity.class);
                    intent.putExtra(Constants.URL, WebUrl.getAddRentContractUrl(mDataBean.getSfContractId(), mDataBean.getHouseId(), mDataBean.getRoomId(), ""));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(info.error);
                }
            }
        });
    }

    //获取申请密码原因
    private void getPassWordCause(String SfContractId) {
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        // The request's type is fixed at "1", and an empty contract id is sent as it is.
        paramMap.put("type", "1");
        paramMap.put("sfContractId", SfContractId);
        HttpHelper.postJson("/work/applyLockPwdAction/applyreason", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoading();
                PassWordCauseBean info = GsonUtils.toObject(s, PassWordCauseBean.class);
                if (info.success) {
                    // Each reason is appended to the shared list and mapped to its id. If two
                    // reasons have the same text, the list holds both, but the map keeps only the
                    // later id. An empty or missing list shows the no-more-data toast.
                    if ((info.data.reason != null && !info.data.reason.isEmpty())) {
                        List<PassWordCauseBean.DataBean.ReasonBean> reason = info.data.reason;

                        for (int i1 = 0; i1 < reason.size(); i1++) {
                            mPwdCauseList.add(reason.get(i1).reason);
                            mPwdCauseMap.put(reason.get(i1).reason, reason.get(i1).reasonId);
                        }
                        showBottomDialog(mPwdCauseList, mPwdCauseMap);
                    } else {
                        ToastUtil.showToast(R.string.no_more_data);
                    }
                } else {
                    ToastUtil.showToast(info.error);
                }
            }
        });
    }

    //显示对话框
    private void showBottomDialog(List<String> pwdCauseList, LinkedHashMap<String, String> pwdCauseMap) {
        mMyDialog = new MyDialog(mContext);
        mMyDialog.setContentView(R.layout.dialog_pwd_cause);
        // The dialog cannot be dismissed from outside, so it closes only through cancel or commit.
        // Both clear mPwdCauseList, and without that, reasons from the next request would be
        // appended after the old ones.
        mMyDialog.setCancelable(false);
        TextView tv_cacel = (TextView) mMyDialog.findViewById(R.id.tv_cacel);
        tv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mPwdCauseList.clear();
            }
        });

        TextView tv_ok = (TextView) mMyDialog.findViewById(R.id.tv_commit);
        final WheelView wv_pwd_cause = (WheelView) mMyDialog.findViewById(R.id.wv_pwd_cause);
        //密码原因列表
        wv_pwd_cause.setItems(pwdCauseList, 0);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen text is turned back into its id through the map. For duplicate texts,
                // this is the later id stored above.
                String pwdCause = wv_pwd_cause.getSelectedItem();
                String causeId = pwdCauseMap.get(pwdCause);
                getPassWord(causeId);
                mPwdCauseList.clear();
                mMyDialog.dismiss();
            }
        });
        mMyDialog.show();

    }

    //申请密码
    private void getPassWord(String applyReason) {
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("sfContractId", mDataBean.getSfContractId());
        paramMap.put("applyReason", applyReason);
        paramMap.put("pwdUserSource", "1001500130003");
        paramMap.put("roomId", mDataBean.getRoomId());
        // Longitude and latitude are sent as decimal strings with their last character removed.
        // For example, 113.625 becomes "113.62", and the initial 0.0 becomes "0.".
        paramMap.put("x", String.valueOf(mLongitude).substring(0, String.valueOf(mLongitude).length() - 1));
        paramMap.put("y", String.valueOf(mLatitude).substring(0, String.valueOf(mLatitude).length() - 1));
        HttpHelper.postJson("/work/applyLockPwdAction/temporarypwd", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
            }

            @Override
            public void onResponse(String s, int id) throws JSONException {
                hideLoading();
                // A body that is not JSON makes the JSONObject constructor throw. optString
                // returns an empty string for a missing key, so a response without "success"
                // counts as a failure.
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.optString("success");
                mError = jsonObject.optString("error");
                mData = jsonObject.optString("data");
                if (success.equals("true")) {
                    showRoundDialog(true);
                } else {
                    showRoundDialog(false);
                }
            }
        });
    }

    //显示密码对话框
    private void showRoundDialog(boolean isGetSuccess) {
        View view = View.inflate(getApplicationContext(), R.layout.dialog_about_pwd, null);
        // On success, the first six characters of the data fill the six digit boxes, and the error
        // text is still shown in its message field.
        if (isGetSuccess) {//获取密码成功
            if (!TextUtils.isEmpty(mData)) {
                char[] pwd = mData.toCharArray();
                ((TextView) view.findViewById(R.id.tv_pwd1)).setText(pwd[0] + "");
                ((TextView) view.findViewById(R.id.tv_pwd2)).setText(pwd[1] + "");
                ((TextView) view.findViewById(R.id.tv_pwd3)).setText(pwd[2] + "");
                ((TextView) view.findViewById(R.id.tv_pwd4)).setText(pwd[3] + "");
                ((TextView) view.findViewById(R.id.tv_pwd5)).setText(pwd[4] + "");
                ((TextView) view.findViewById(R.id.tv_pwd6)).setText(pwd[5] + "");
            }
            ((TextView) view.findViewById(R.id.tv_error_msg)).setText(mError);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            // The password dialog cannot be cancelled from outside; only the delete icon closes
            // it.
            final RoundDialog builder = new RoundDialog(this, 250, 200, view, R.style.DialogTheme);
            builder.setCancelable(false);
            builder.show();
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.cancel();
                }
            });
        } else {
            // On failure, the server's error text is shown in a confirm dialog whose button only
            // dismisses it.
            DialogUtils.getCommitDialog(mContext, mError, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is released here as well, because otherwise the listener would keep a
        // reference to this finished activity.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocListener);
            mLocClient.stop();
        }
    }

    //定位
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, leaving the previous coordinates, which are 0.0 before
            // the first fix. After storing a fix, the client is stopped, so each client start
            // records one location.
            if (location != null) {
                //获取经纬度
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                LogUtil.e("纬度：", String.valueOf(mLatitude));
                LogUtil.e("经度：", String.valueOf(mLongitude));
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                }
            }
        }
    }
}
