/*
 * Shows a paged, searchable list of houses and, from a row, fetches either a temporary lock
 * password or hidden address details from the server. initView wires the adapter callbacks to
 * getPassWord and getHttpAddress and starts the location client. initData issues the first list
 * request and binds the keyboard search action. getHttpData, onRefresh and onLoadMore share
 * pageNum and mStrSearch. The location listener stores the coordinates that getPassWord later
 * sends.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.AboutPasswordAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.AboutPasswordBean;
import com.valmedex.zhengzhou.newversion.interf.OnAddressViewListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.RoundDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for the back icon and search field, and as the list's
 * pull-to-refresh and load-more listener.
 */
public class AboutPasswordActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private LocationClient mLocClient;
    private XRecyclerView mSmartlockList;
    private RelativeLayout mNoSmartlock;
    private AboutPasswordAdapter mAboutPasswordAdapter;
    private ImageView mIvDel;
    private EditText mSearch;
    private String mStrSearch;
    /**
     * Page sent with the next list request: reset to 1 by search and refresh, raised by load-more,
     * and stepped back when a later page fails or returns no rows.
     */
    private int pageNum = 1;
    /**
     * The adapter receives this same list, so clearing or appending here and then notifying the
     * adapter is how rows change on screen.
     */
    private List<AboutPasswordBean.DataBean> list = new ArrayList<>();
    /**
     * mError and mData hold the last temporary-password response; showRoundDialog reads them right
     * after onResponse assigns them.
     */
    private String mError;
    private String mData;
    /**
     * Written only by MyLocationListenner; both stay 0.0 until a fix arrives, and getPassWord
     * sends whatever values are present when it runs.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Created with the activity so the same instance can be registered when the client is built
     * and unregistered in onDestroy.
     */
    private MyLocationListenner mLocListener = new MyLocationListenner();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_password;
    }

    @Override
    protected void initTitle() {
        ((ImageView) findViewById(R.id.iv_human)).setOnClickListener(this);
        mSearch = (EditText) findViewById(R.id.et_search);
        mSearch.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mSmartlockList = (XRecyclerView) findViewById(R.id.xrv_smartlock_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewUtils.setAttribute(mSmartlockList, mContext);
        mAboutPasswordAdapter = new AboutPasswordAdapter(mContext, list);
        // A tap on the row's password control requests a temporary password for that row's
        // contract and room.
        mAboutPasswordAdapter.setOnViewListener(new OnViewListener() {
            @Override
            public void onViewClick(View v, int position, Object object) {
                AboutPasswordBean.DataBean dataBean = (AboutPasswordBean.DataBean) object;
                //弹出提示框
                getPassWord(dataBean.contractId, dataBean.roomId);
            }
        });
        // A tap on the row's address control asks the server for that house's details, passing the
        // row's own houseAddressSecrecy value.
        mAboutPasswordAdapter.setOnAddressViewListener(new OnAddressViewListener() {
            @Override
            public void onAddressViewClick(View v, int position, Object object) {
                AboutPasswordBean.DataBean dataBean = (AboutPasswordBean.DataBean) object;
                String houseId = dataBean.houseId;
                String houseAddressSecrecy = dataBean.houseAddressSecrecy;
                getHttpAddress(houseId, houseAddressSecrecy);
            }
        });
        mSmartlockList.setAdapter(mAboutPasswordAdapter);

        mNoSmartlock = (RelativeLayout) findViewById(R.id.rl_no_smartlock);
        mIvDel = (ImageView) findViewById(R.id.iv_del);
        mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setText("");
            }
        });
        EditUtils.setTextContentMonitoring(mSearch, mIvDel);

        // 定位初始化
        mLocClient = LocationUtils.getLocation(this,null,mLocListener);
    }

    //获取数据
    private void getHttpAddress(String houseId, String houseAddressSecrecy) {
        showLoading();
        // The third argument is a fixed string sent with every address request.
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo",
                HttpParams.getSecretInfoParam(houseId,houseAddressSecrecy,"work_sf_view_adminAddress"),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) throws JSONException {
                        hideLoading();
                        JSONObject mJSONObject = new JSONObject(s);
                        // A "data" object in the response means success; it carries the info and
                        // msg shown by showAlert, and otherwise errorMsg is shown in a confirm
                        // dialog whose buttons both just dismiss it.
                        if (mJSONObject.optJSONObject("data") != null) {
                            JSONObject mJSONObject2 = mJSONObject.optJSONObject("data");
                            String info = mJSONObject2.optString("info");
                            String msg = mJSONObject2.optString("msg");
                            showAlert(info, msg);
                        } else {
                            //失败
                            String errorMsg = mJSONObject.optString("errorMsg");
                            //弹出提示框
                            DialogUtils.getConfirmDialog(mContext, errorMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
    }

    //显示弹出框
    private void showAlert(String info, String msg) {
        DialogUtils.getCommitDialogs(mContext, info, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    //获取密码
    private void getPassWord(String contractId, String roomId) {
        showLoading();
        // Starts from the helper's shared parameter map and adds this request's own fields before
        // serialising it to JSON.
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("sfContractId", contractId);
        params.put("applyReason", "1001500120007");
        params.put("pwdUserSource", "1001500130004");
        params.put("roomId", roomId);
        // The string form of each coordinate loses its last character, for example 113.6253
        // becomes "113.625"; with no fix yet, 0.0 becomes "0.".
        params.put("x", String.valueOf(mLongitude).substring(0,String.valueOf(mLongitude).length()-1));
        params.put("y", String.valueOf(mLatitude).substring(0,String.valueOf(mLatitude).length()-1));
        HttpHelper.postJson("/work/applyLockPwdAction/temporarypwd", GsonUtils.toJsonString(params),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) throws JSONException {
                        hideLoading();
                        JSONObject mJSONObject = new JSONObject(s);
                        // optString returns an empty string when the key is absent, so a missing
                        // "success" falls through to the failure dialog.
                        String success = mJSONObject.optString("success");
                        mError = mJSONObject.optString("error");
                        mData = mJSONObject.optString("data");
                        if (success.equals("true")) {
                            showRoundDialog(true);
                        } else {
                            showRoundDialog(false);
                        }
                    }
                });
    }

    //显示密码弹出框
    private void showRoundDialog(boolean isPass) {
        // The password dialog layout is inflated for the success branch, although it is built
        // before isPass is checked.
        View roundView = View.inflate(getApplicationContext(),
                R.layout.dialog_about_pwd, null);
        if (isPass) {
            if (!TextUtils.isEmpty(mData)) {
                // The six boxes each take one character by index, so data needs at least six
                // characters; any characters after the sixth are not shown.
                char[] c = mData.toCharArray();
                ((TextView) roundView.findViewById(R.id.tv_pwd1)).setText(c[0] + "");
                ((TextView) roundView.findViewById(R.id.tv_pwd2)).setText(c[1] + "");
                ((TextView) roundView.findViewById(R.id.tv_pwd3)).setText(c[2] + "");
                ((TextView) roundView.findViewById(R.id.tv_pwd4)).setText(c[3] + "");
                ((TextView) roundView.findViewById(R.id.tv_pwd5)).setText(c[4] + "");
                ((TextView) roundView.findViewById(R.id.tv_pwd6)).setText(c[5] + "");
            }
            ((TextView) roundView.findViewById(R.id.tv_error_msg)).setText(mError);
            ImageView ivDel = (ImageView) roundView.findViewById(R.id.iv_del);
            // The dialog cannot be cancelled with the back key, so the close icon wired below is
            // how it is dismissed.
            final RoundDialog roundDialog = new RoundDialog(this, 250, 200,
                    roundView, R.style.DialogTheme);
            roundDialog.setCancelable(false);
            roundDialog.show();
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roundDialog.cancel();
                }
            });
        } else {
            //弹出框
            DialogUtils.getCommitDialog(mContext, mError, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }


    @Override
    protected void initData() {
        //加载动画初始化
        showLoading();
        // The trimmed text is captured on the search action, and refresh and load-more reuse it.
        // The query restarts at page 1.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other editor actions return
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mStrSearch = mSearch.getText().toString().trim();
                    pageNum = 1;
                    showLoading();
                    //搜索
                    getHttpData(mStrSearch);
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    return true;
                }
                return false;
            }
        });

        // First load runs before any search, so tenantName is sent as null and the list is
        // unfiltered by that field.
        getHttpData(mStrSearch);
    }

    /**
     * Loads one page of rows for tenantName at the current pageNum; page 1 replaces the list and
     * later pages append to it.
     */
    private void getHttpData(String tenantName) {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("pageNum", pageNum + "");
        params.put("tenantName", tenantName);

        HttpHelper.postJson("/work/smartLockAction/smartLockHouseAppointmentPlan", GsonUtils.toJsonString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
                RecyclerViewUtils.setNoInterData(mSmartlockList, mNoSmartlock);
                // Undoes the load-more increment so the next load-more retries the same page, for
                // example page 3 fails and pageNum goes back to 2.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mSmartlockList);
                // The response body is parsed into the bean before success is read.
                final AboutPasswordBean aboutPasswordBean = GsonUtils.toObject(s, AboutPasswordBean.class);
                if (aboutPasswordBean.success) {
                    //清空数据，重新赋值
                    if (pageNum == 1) {
                        // The list is cleared only when page 1 comes back successfully, so the old
                        // rows stay visible if a refresh or search fails.
                        list.clear();
                        mAboutPasswordAdapter.notifyDataSetChanged();
                    }
                    List<AboutPasswordBean.DataBean> dataBean = aboutPasswordBean.data;
                    if (dataBean != null && dataBean.size() > 0) {
                        RecyclerViewUtils.showData(mSmartlockList, mNoSmartlock);
                        list.addAll(dataBean);
                        mAboutPasswordAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page shows the no-data state and rolls pageNum back, just as a
                        // failed request does.
                        RecyclerViewUtils.setNoData(mSmartlockList, mNoSmartlock, pageNum);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                } else {
                    // When success is false the server's error is shown in a toast, and both the
                    // list and pageNum stay as they were.
                    ToastUtil.showToast(aboutPasswordBean.error);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with the last submitted search text, not the text currently
        // in the field.
        pageNum = 1;
        getHttpData(mStrSearch);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; getHttpData lowers it again if that page fails or is empty.
        pageNum++;
        getHttpData(mStrSearch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.et_search:
                // Tapping the search field hands it focus via EditUtils.
                EditUtils.getFocus(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (null != mLocClient) {
            // The listener is unregistered before the client is stopped, so no further fixes reach
            // this destroyed activity.
            mLocClient.unRegisterLocationListener(mLocListener);
            mLocClient.stop();
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Receives fixes from the location SDK; a null fix is ignored and leaves the previous
         * coordinates in place.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            //获取经纬度
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            LogUtil.e("纬度：",mLatitude+"");
            LogUtil.e("经度：",mLongitude+"");
            // The client is stopped after the first usable fix, so the coordinates are captured
            // once per screen and are not updated afterwards.
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }
    }
}
