/*
 * Base home screen with a title bar holding profile and message icons, an image banner, and a
 * four-column grid of function tiles that a subclass lists in initFunction. Tapping a tile passes
 * its label to showFunction, which maps each known label to an activity launch. initData posts
 * three JSON requests: one for the banner images, one for the "我的审批" count and one for the "待办总览"
 * count. Each count callback writes the server value into the tile with that label and refreshes
 * the grid. The two count screens are started for a result, and onActivityResult refetches the
 * matching count when they return. The unread-message state is stored in SpUtils under
 * "isHasMessage" and shown as the selected state of the news icon.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.activity.AboutPasswordActivity;
import com.valmedex.zhengzhou.newversion.activity.AddSikeActivity;
import com.valmedex.zhengzhou.newversion.activity.BacklogWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.EntrustContractActivity;
import com.valmedex.zhengzhou.newversion.activity.ForRentMapActivity;
import com.valmedex.zhengzhou.newversion.activity.LeaseContractActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.activity.MineActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateGuestActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.PublicHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.RentContractListActivity;
import com.valmedex.zhengzhou.newversion.activity.RobGuestActivity;
import com.valmedex.zhengzhou.newversion.adapter.BrokerAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.bean.HomeUrlBean;
import com.valmedex.zhengzhou.newversion.bean.ResponseBean;
import com.valmedex.zhengzhou.newversion.event.EMessageChange;
import com.valmedex.zhengzhou.newversion.housepager.HousePagerWebViewActivity;
import com.valmedex.zhengzhou.newversion.timeoutmanger.TimeoutRentContractActivity;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.FlyBanner;
import com.valmedex.zhengzhou.newversion.widght.MyDividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public abstract class BaseHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Its selected state shows whether unread messages exist; it is assigned in initTitle before
     * the first initUnreadMessage call.
     */
    private ImageView mNews;
    private volatile BrokerAdapter mBrokerAdapter;
    /**
     * Filled in initView from initFunction and shared with the adapter, so the count callbacks
     * edit tiles in place.
     */
    private List<FunctionLabelBean> functionLabelBeanArrayList;
    protected FlyBanner mBanner;
    /**
     * Request code for the approval screen; returning from it refreshes the approval count, while
     * code 15 does the same for the backlog count.
     */
    protected static final int SKIP_REQUEST = 1;

    @Override
    protected void initTitle(View view) {
        // Most title views are looked up inside fl_title, but tv_mine is searched in the whole
        // layout; it is hidden yet still gets the click listener.
        View mTitle = view.findViewById(R.id.fl_title);
        ImageView left_image = (ImageView) mTitle.findViewById(R.id.iv_human);
        left_image.setVisibility(View.VISIBLE);
        left_image.setBackgroundResource(R.mipmap.home_my);
        left_image.setOnClickListener(this);
        TextView text = (TextView) view.findViewById(R.id.tv_mine);
        text.setVisibility(View.GONE);
        text.setOnClickListener(this);
        mNews = (ImageView) mTitle.findViewById(R.id.iv_news);
        mNews.setOnClickListener(this);
        // The stored flag defaults to false, so the icon starts unselected when nothing has been
        // saved.
        initUnreadMessage(SpUtils.getBoolean("isHasMessage", false));
    }

    @Override
    protected void initView(View view) {
        mBanner = (FlyBanner) view.findViewById(R.id.fl_banner);
        RecyclerView gridView = (RecyclerView) view.findViewById(R.id.rv_gridview);
        // Nested scrolling is off, so an enclosing scroll container drives the scrolling of the
        // grid.
        gridView.setNestedScrollingEnabled(false);
        gridView.setLayoutManager(new GridLayoutManager(mContext, 4));
        gridView.addItemDecoration(new MyDividerGridItemDecoration(mContext));
        // Must be assigned before initData runs, because the count callbacks iterate this list.
        functionLabelBeanArrayList = initFunction();
        mBrokerAdapter = new BrokerAdapter(mContext, functionLabelBeanArrayList);
        gridView.setAdapter(mBrokerAdapter);
        // Only the tile's label is passed on, so dispatch depends on the labels from initFunction
        // matching the case strings in showFunction exactly.
        mBrokerAdapter.setOnItemClickListener((view1, position, data) -> showFunction(data.label));
    }

    @Override
    protected void initData() {
        // Each callback touches only the banner or its own tile, so the three results do not
        // depend on one another.
        getHttpImageUrl();
        getAuditCount();
        getWaitDealWithCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                myInfo();
                break;
            case R.id.iv_news:
                msgCenter();
                // Opening the message center clears the stored flag and unselects the icon at
                // once.
                SpUtils.remove("isHasMessage");
                initUnreadMessage(false);
                break;
        }
    }

    /**
     * 待办总览数量
     */
    protected void getWaitDealWithCount() {
        // Builds its parameters with HttpParams.getParamMap, while the other two requests use
        // HttpHelper.getParamMap.
        String paramJson = GsonUtils.toJsonString(HttpParams.getParamMap());
        HttpHelper.postJson("/houseKeeper/houseManager/getAuditCount", paramJson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                ResponseBean<String> result = GsonUtils.toObject(response, new TypeToken<ResponseBean<String>>() {
                }.getType());
                // On success the string data becomes the number of the first tile labelled "待办总览".
                // If no tile has that label, nothing changes, but the grid is still refreshed.
                if (result.success) {
                    for (FunctionLabelBean functionLabelBean : functionLabelBeanArrayList) {
                        if ("待办总览".equals(functionLabelBean.label)) {
                            functionLabelBean.number = result.data;
                            break;
                        }
                    }
                    mBrokerAdapter.notifyDataSetChanged();
                } else {
                    // A failed response shows the server's error text and leaves the tile count as
                    // it was.
                    ToastUtil.showToast(result.error);
                }
            }
        });
    }

    /**
     * Same flow as getWaitDealWithCount, but for the "我的审批" tile; for example, data "3" sets that
     * tile's number to "3".
     */
    protected void getAuditCount() {
        String param = GsonUtils.toJsonString(HttpHelper.getParamMap());
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkCfContractApprovalTaskListCount", param, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                ResponseBean<String> result = GsonUtils.toObject(response, new TypeToken<ResponseBean<String>>() {
                }.getType());
                if (result.success) {
                    for (FunctionLabelBean functionLabelBean : functionLabelBeanArrayList) {
                        if ("我的审批".equals(functionLabelBean.label)) {
                            functionLabelBean.number = result.data;
                            break;
                        }
                    }
                    mBrokerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(result.error);
                }
            }
        });
    }

    protected void getHttpImageUrl() {
        String param = GsonUtils.toJsonString(HttpHelper.getParamMap());
        HttpHelper.postJson("/mobileAPI/bannerDetailsAction/bannerListForXyWork", param, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                HomeUrlBean urlBean = GsonUtils.toObject(response, HomeUrlBean.class);
                // On success with data, the banner shows each item's imageUrl in server order, so
                // three items give three URLs.
                if (urlBean.success) {
                    if (urlBean.data != null) {
                        List<String> list = new ArrayList<>();
                        for (HomeUrlBean.DataBean dataBean : urlBean.data) {
                            list.add(dataBean.imageUrl);
                        }
                        mBanner.setImagesUrl(list);
                        mBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                    } else {
                        // Success without a data list falls back to the single bundled home_banner
                        // image.
                        List<Integer> list = new ArrayList<>();
                        list.add(R.mipmap.home_banner);
                        mBanner.setImages(list);
                    }
                } else {
                    ToastUtil.showToast(urlBean.error);
                    // On failure the error is toasted and the same single fallback image is shown,
                    // so every parsed response updates the banner.
                    List<Integer> list = new ArrayList<>();
                    list.add(R.mipmap.home_banner);
                    mBanner.setImages(list);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    /**
     * 初始化Function
     */
    protected abstract List<FunctionLabelBean> initFunction();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EMessageChange eMessageChange) {
        initUnreadMessage(SpUtils.getBoolean("isHasMessage", false));
    }

    private void initUnreadMessage(boolean isUnread) {
        mNews.setSelected(isUnread);
    }


    protected void showFunction(String functionLabel) {
        // A label that StringUtils.isEmpty accepts is only logged and ignored.
        if (StringUtils.isEmpty(functionLabel)) {
            LogUtil.e("cq", "功能不能为空");
            return;
        }
        // Case strings must match initFunction labels exactly. "抢客" and "新客户" open the same
        // screen, and any other label shows a toast naming it.
        switch (functionLabel) {
            case "我的审批":
                myApproval();
                break;
            case "待办总览":
                backlog();
                break;
            case "待租地图":
                showForRentMap();
                break;
            case "私盘":
                privateHouseOrder();
                break;
            case "公盘":
                publicHouse();
                break;
            case "承租合同"://承租合同
                appSignList();
                break;
            case "委托合同"://委托合同
                entrust();
                break;
            case "到期管理"://到期管理--租务流程
                timeoutContract();
                break;
            case "房源纸"://房源纸
                showHousePager();
                break;
            case "抢客"://抢客
                robCustomer();
                break;
            case "私客"://私客
                privateCustomer();
                break;
            case "约看"://约看
                privateInput();
                break;
            case "约看密码"://约看密码
                aboutPassword();
                break;
            case "新客户"://新客户
                robCustomer();
                break;
            case "催缴"://催缴
                urgePay();
                break;
            default:
                ToastUtil.showToast("没有功能：" + functionLabel);
                break;
        }
    }

    private void urgePay() {
        UIHelper.showWebView(mContext, WebUrl.getUrgePayUrl());
    }

    private void myApproval() {
        Intent intent = new Intent(mContext, LeaseContractActivity.class);
        // Started for a result so onActivityResult can refresh the approval count on return.
        startActivityForResult(intent, SKIP_REQUEST);
    }

    private void aboutPassword() {
        Intent intent = new Intent(mContext, AboutPasswordActivity.class);
        startActivity(intent);
    }

    private void privateInput() {
        // Records a custom MobclickAgent event before opening the screen, as the other onEvent
        // calls here do.
        onEvent(mContext, "a_hp_appt");
        Intent intent = new Intent(mContext, AddSikeActivity.class);
        intent.putExtra("whereFrom", "xuqiudanXiangqing");
        intent.putExtra("isHideControl", false);
        intent.putExtra("isHomePage", true);
        startActivity(intent);
    }

    private void privateCustomer() {
        Intent intent = new Intent(mContext, PrivateGuestActivity.class);
        startActivity(intent);
    }

    private void robCustomer() {
        Intent intent = new Intent(mContext, RobGuestActivity.class);
        startActivity(intent);
    }

    private void showHousePager() {
        Intent intent = new Intent(mContext, HousePagerWebViewActivity.class);
        startActivity(intent);
    }

    private void timeoutContract() {
        Intent intent = new Intent(mContext, TimeoutRentContractActivity.class);
        startActivity(intent);
    }

    private void appSignList() {
        Intent intent = new Intent(mContext, RentContractListActivity.class);
        startActivity(intent);
    }

    private void entrust() {
        Intent intent = new Intent(mContext, EntrustContractActivity.class);
        startActivity(intent);
    }

    private void privateHouseOrder() {
        onEvent(mContext, "a_hp_privh");
        // This screen and the public-house screen open through their own actionStart helpers
        // rather than an Intent built here.
        PrivateHouseActivity.actionStart(mContext);
    }

    private void publicHouse() {
        onEvent(mContext, "a_hp_pubh");
        PublicHouseActivity.actionStart(mContext);
    }

    private void backlog() {
        Intent intent = new Intent(mContext, BacklogWebViewActivity.class);
        // Request code 15 is matched in onActivityResult to refresh the backlog count when this
        // screen returns.
        startActivityForResult(intent, 15);
    }

    private void showForRentMap() {
        onEvent(mContext, "a_hp_map");
        Intent intent = new Intent(mContext, ForRentMapActivity.class);
        startActivity(intent);
    }

    /**
     * Overridable; the profile icon calls it, and it records a custom event before opening the
     * screen.
     */
    protected void myInfo() {
        onEvent(mContext, "a_hp_psnl");
        startActivity(new Intent(getActivity(), MineActivity.class));
    }

    protected void msgCenter() {
        onEvent(mContext, "a_hp_ic");
        Intent intent = new Intent(mContext, MessageCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the counts are refetched however the screen was closed;
        // other request codes go to the superclass.
        switch (requestCode) {
            case SKIP_REQUEST:
                getAuditCount();
                break;
            case 15:
                getWaitDealWithCount();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
