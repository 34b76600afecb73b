/*
 * Shows a paged list of houses waiting to be rented, fetched by posting one shared
 * GetWaitHouseParam as JSON. The plot picker, the rent-type and price pop-ups and the filter
 * screen each write their own fields into that object and then call onRefresh, which goes back to
 * page 1. Scrolling to the end asks for the next page. Each response is checked against the page
 * it asked for and dropped if that page is no longer current, so a late answer can't mix into a
 * newer list. The map button first asks for coarse location permission.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FiltrateModel;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.FilterWaitHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.ForRentMapActivity;
import com.valmedex.zhengzhou.newversion.activity.RentHouseDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.SelectPlotActivity;
import com.valmedex.zhengzhou.newversion.adapter.PopPrinceAdapter;
import com.valmedex.zhengzhou.newversion.adapter.PopRentTypeAdapter;
import com.valmedex.zhengzhou.newversion.adapter.RentAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.PermissionUtils;
import com.valmedex.zhengzhou.newversion.utils.PopupWindowHelper;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 待出租房源
 */

public class ForRentFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * 跳转选择小区返回值
     */
    public static final int RESULT_CODE_PLOT_NAME = 1;
    /**
     * 跳转选择选择小区请求码
     */
    public static final int REQUEST_CODE_PLOT_NAME = 2;
    /**
     * 跳转筛选请求码
     */
    public static final int REQUEST_CODE_FILTER = 3;
    /**
     * 跳转筛选条件筛选
     */
    public static final int REQUEST_CODE_FILTER_CONDITION = 4;
    /**
     * Used only for the location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 5;

    /**
     * Extra key under which the filter screen sends back a serialized GetWaitHouseParam;
     * setFilterData reads it.
     */
    public static final String RESULT_FILTER_CONDITION = "result_filter_condition";
    private TextView tv_rent_plot;
    private TextView tv_rent_type;
    private TextView tv_prince;
    private TextView tv_filter;
    private RelativeLayout mNoData;
    private TextView mTvReload;
    private View vLineView;
    private XRecyclerView mXrvWaitHouses;
    private PopupWindow mPricePopupWindow;
    private PopupWindow mRentTypePop;
    private Resources mResources;
    private RentAdapter rentAdapter;
    /**
     * One-based number of the page last requested. onRefresh sets it to 1, onLoadMore
     * pre-increments it, and a failed load-more rolls it back.
     */
    private int mCurrentPageNum = 1;
    /**
     * Backs rentAdapter and is changed in place with clear and addAll, so the adapter keeps the
     * same list reference.
     */
    private List<RentBean.DataBean> mWaitRentHouseList = new ArrayList<>();
    /**
     * Single request object shared by every filter control. Each control overwrites only its own
     * fields, so earlier choices stay in force across refreshes.
     */
    private GetWaitHouseParam mGetWaitHouseParam = new GetWaitHouseParam();

    @Override
    protected int getContentView() {
        return R.layout.activity_forrent;
    }

    @Override
    protected void initTitle(View view) {
        ImageView ivHuman = (ImageView) view.findViewById(R.id.iv_human);
        ivHuman.setBackgroundResource(R.drawable.arrow_left);
        // The left title icon is given an arrow but then hidden.
        ivHuman.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_center)).setText(R.string.wait_rent_house);
        ImageView ivNews = (ImageView) view.findViewById(R.id.iv_news);
        // The right title icon serves as the map button and is handled in onClick.
        ivNews.setImageResource(R.mipmap.map_house);
        ivNews.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        // Kept for getColor when marking the selected filter labels.
        mResources = getResources();
        mNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        mTvReload = (TextView) view.findViewById(R.id.tv_reload);
        mTvReload.setOnClickListener(this);

        ((LinearLayout) view.findViewById(R.id.ll_rent_polt)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_rent_type)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_prince)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_filter)).setOnClickListener(this);

        tv_rent_plot = (TextView) view.findViewById(R.id.tv_rent_plot);
        tv_rent_type = (TextView) view.findViewById(R.id.tv_rent_type);
        tv_prince = (TextView) view.findViewById(R.id.tv_prince);
        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        vLineView = view.findViewById(R.id.v_line_view);

        mXrvWaitHouses = (XRecyclerView) view.findViewById(R.id.xrv_wait_houses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvWaitHouses.setLayoutManager(layoutManager);
        mXrvWaitHouses.setLoadingMoreEnabled(true);
        // Routes pull-to-refresh to onRefresh and scroll-to-end to onLoadMore.
        mXrvWaitHouses.setLoadingListener(this);
        mXrvWaitHouses.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXrvWaitHouses.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        rentAdapter = new RentAdapter(getActivity(), mWaitRentHouseList);
        mXrvWaitHouses.setAdapter(rentAdapter);
        // Opens the details screen for the tapped row, passing its houseId and roomId.
        rentAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {
                RentBean.DataBean dataBean = (RentBean.DataBean) item;
                String houseId = dataBean.getHouseId();
                String roomId = dataBean.getRoomId();
                Intent intent = new Intent(mContext, RentHouseDetailsActivity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // Loads whatever page mCurrentPageNum holds; callers that want a fresh list set it to 1
        // first.
        getHouseList(getPostParam(mCurrentPageNum));
    }

    private String getPostParam(int pageNum) {
        // The page number is written into the shared object before serializing, because
        // getHouseList reads it back from there.
        mGetWaitHouseParam.pageNum = String.valueOf(pageNum);
        return JsonUtil.toJsonString(mGetWaitHouseParam);
    }

    private void getHouseList(String jsonParam) {
        // Captures the page this request is for. Example: on page 2, onLoadMore sends page 3; if a
        // refresh then sets the current page to 1, the page-3 response sees 3 != 1 and is ignored.
        final int requestPage = Integer.parseInt(mGetWaitHouseParam.pageNum);
        HttpHelper.postJson("/houseKeeper/v1/waitRentListNew", jsonParam, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Rolls back only a load-more page that is still current: a failed page 3 sets the
                // counter back to 2, so the next load-more asks for 3 again. Page 1 is never
                // decremented.
                if (requestPage > 1 && requestPage == mCurrentPageNum) {
                    mCurrentPageNum--;
                }
                ToastUtil.showToast("亲,网络有问题,请检查网络!");
                RecyclerViewUtils.setNoInterData(mXrvWaitHouses, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                // Only a first-page response clears the list; later pages append. Clearing here
                // rather than before the request keeps old rows visible until new data arrives.
                // A response for a page other than the current one is outdated and dropped.
                if (requestPage != mCurrentPageNum) {
                    return;
                }
                if (requestPage == 1) {
                    mWaitRentHouseList.clear();
                }
                RecyclerViewUtils.setHideHeader(mXrvWaitHouses);
                setHouseListData(response);
            }
        });
    }

    private void setHouseListData(String response) {
        RentBean rentBean = JsonUtil.toObject(response, RentBean.class);
        // When the server reports failure its message is shown and the list is left as it was.
        if (!rentBean.isSuccess()) {
            ToastUtil.showToast(rentBean.getErrorMsg());
            return;
        }
        List<RentBean.DataBean> data = rentBean.getData();
        // Empty or missing data returns before addAll, so rows already shown stay; the current
        // page number is handed to the helper together with the views.
        if (data == null || data.isEmpty()) {
            RecyclerViewUtils.setNoData(mXrvWaitHouses, mNoData, mCurrentPageNum);
            return;
        }
        RecyclerViewUtils.showData(mXrvWaitHouses, mNoData);
        // New rows are appended after earlier pages and the whole adapter is redrawn.
        mWaitRentHouseList.addAll(data);
        rentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_news:
                // The map needs coarse location. Without it a request is made and the map opens
                // from onRequestPermissionsResult; with it the map opens at once.
                if (!PermissionUtils.isHasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionUtils.requestPermissions(this, REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    forRentMap();
                }
                break;
            case R.id.tv_reload:
                // Reload clears only the plot choice before refreshing; price, rent type and
                // filter-screen fields stay in the request.
                setReset();
                onRefresh();
                break;
            case R.id.ll_rent_polt:
                // Closes both pop-ups before leaving for the plot screen. Each pop-up button
                // closes the other one, so only one pop-up shows at a time.
                if (mPricePopupWindow != null) {
                    mPricePopupWindow.dismiss();
                }
                if (mRentTypePop != null) {
                    mRentTypePop.dismiss();
                }
                showSelectPlot();
                break;
            case R.id.ll_rent_type:
                if (mPricePopupWindow != null) {
                    mPricePopupWindow.dismiss();
                }
                showRentTypePop();
                break;
            case R.id.ll_prince:
                if (mRentTypePop != null) {
                    mRentTypePop.dismiss();
                }
                showPrincePop();
                break;
            case R.id.ll_filter:
                if (mPricePopupWindow != null) {
                    mPricePopupWindow.dismiss();
                }
                if (mRentTypePop != null) {
                    mRentTypePop.dismiss();
                }
                showFilterWaitHouse();
                break;
        }
    }

    private void forRentMap() {
        Intent intent = new Intent(mContext, ForRentMapActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean permissionGranted = PermissionUtils.isPermissionGranted(grantResults);
        // The map opens only for this request code and a granted result; a denial does nothing.
        if (requestCode == REQUEST_CODE_LOCATION && permissionGranted) {
            forRentMap();
        }
    }

    /**
     * 显示筛选待出租房源
     */
    private void showFilterWaitHouse() {
        Intent intent = new Intent(mContext, FilterWaitHouseActivity.class);
        // The current request object is passed so the filter screen can show present choices. Its
        // answer comes back with resultCode REQUEST_CODE_FILTER_CONDITION.
        intent.putExtra("selected_condition", mGetWaitHouseParam);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    /**
     * 显示选择小区Activity
     */
    private void showSelectPlot() {
        Intent intent = new Intent(getActivity(), SelectPlotActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PLOT_NAME);
    }

    /**
     * 显示价格菜单
     */
    private void showPrincePop() {
        // The price pop-up is built once and reused, so typed bounds and the preset list persist
        // between openings.
        if (mPricePopupWindow == null) {
            View prinveView = View.inflate(mContext, R.layout.popwindow_price, null);
            initPopPriceView(prinveView);
            mPricePopupWindow = PopupWindowHelper.getMatchWrapPopupWindow(prinveView);
            mPricePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPricePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        showPpw(mPricePopupWindow);
    }


    private void initPopPriceView(View prinveView) {
        List<PrinceRangeModel> princeConditionModels = FiltrateModel.getPrinceConditionModel();
        RecyclerView rv_prince = (RecyclerView) prinveView.findViewById(R.id.rv_prince);
        final EditText et_prince_start = (EditText) prinveView.findViewById(R.id.et_prince_start);
        final EditText et_prince_end = (EditText) prinveView.findViewById(R.id.et_prince_end);
        TextView tv_confirm = (TextView) prinveView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String min_price = et_prince_start.getText().toString();
                String max_price = et_prince_end.getText().toString();
                // Both bounds are required. If either is empty a toast appears and the pop-up
                // closes without touching the request.
                if (TextUtils.isEmpty(min_price) || TextUtils.isEmpty(max_price)) {
                    ToastUtil.showCenterToast("价格不能为空");
                    mPricePopupWindow.dismiss();
                    return;
                }
                // The label joins the bounds, so 1000 and 2000 show as "1000-2000".
                selectedPrinceFinish(min_price + "-" + max_price, min_price, max_price);
            }
        });
        rv_prince.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        PopPrinceAdapter popPrinceAdapter = new PopPrinceAdapter(princeConditionModels);
        rv_prince.setAdapter(popPrinceAdapter);
        popPrinceAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<PrinceRangeModel>() {
            @Override
            public void onItemClick(PrinceRangeModel item, int position) {
                selectedPrinceFinish(item.text, item.minPrice, item.maxPrice);
            }
        });
    }

    /**
     * Shared by the preset list and manual entry: writes both bounds, marks the price label purple
     * and selected, closes the pop-up and reloads from page 1. It is only reached from the price
     * pop-up's own views, so mPricePopupWindow exists by then.
     */
    private void selectedPrinceFinish(String text, String priceStart, String priceEnd) {
        mGetWaitHouseParam.priceStart = priceStart;
        mGetWaitHouseParam.priceEnd = priceEnd;
        tv_prince.setText(text);
        tv_prince.setTextColor(mResources.getColor(R.color.purple));
        tv_prince.setSelected(true);
        mPricePopupWindow.dismiss();
        onRefresh();
    }

    /**
     * 显示租房类型
     */
    private void showRentTypePop() {
        if (mRentTypePop == null) {

            View rentTypeView = View.inflate(mContext, R.layout.popwindow_rent_type, null);
            initPopRentTypeView(rentTypeView);
            mRentTypePop = PopupWindowHelper.getMatchWrapPopupWindow(rentTypeView);
        }
        showPpw(mRentTypePop);
    }

    /**
     * 设置租房类型
     */
    private void initPopRentTypeView(View rentTypeView) {
        List<RentTypeModel> rentTypeModels = FiltrateModel.getRentTypeModel();
        RecyclerView rv_rent_type = (RecyclerView) rentTypeView.findViewById(R.id.rv_rent_type);
        rv_rent_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        PopRentTypeAdapter popRentTypeAdapter = new PopRentTypeAdapter(mContext, rentTypeModels);
        rv_rent_type.setAdapter(popRentTypeAdapter);
        popRentTypeAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RentTypeModel>() {
            @Override
            public void onItemClick(RentTypeModel rentTypeModel, int position) {
                // Stores the chosen type id in the request, marks the label, closes the pop-up and
                // reloads from page 1.
                mGetWaitHouseParam.rentType = rentTypeModel.rentTypeId;
                tv_rent_type.setText(rentTypeModel.text);
                tv_rent_type.setTextColor(mResources.getColor(R.color.purple));
                tv_rent_type.setSelected(true);
                mRentTypePop.dismiss();
                onRefresh();
            }
        });
    }

    /**
     * 显示PopWindow
     */
    private void showPpw(PopupWindow ppw) {
        // Below API 24 the pop-up drops down under the line view. From API 24 on it is placed at
        // the line's screen position plus 2 pixels; a line at (0, 300) puts the pop-up at (0,
        // 302).
        if (Build.VERSION.SDK_INT < 24) {
            ppw.showAsDropDown(vLineView);
        } else {
            int[] a = new int[2];
            vLineView.getLocationOnScreen(a);
            ppw.showAtLocation(vLineView, Gravity.NO_GRAVITY, a[0], a[1] + 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode: the plot screen answers with
        // RESULT_CODE_PLOT_NAME and the filter screen with REQUEST_CODE_FILTER_CONDITION.
        switch (resultCode) {
            case RESULT_CODE_PLOT_NAME:
                String projectId = data.getStringExtra("projectId");
                String projectName = data.getStringExtra("projectName");
                boolean isCancel = data.getBooleanExtra("isCancel", false);
                // With isCancel true the returned plot is applied and the list refreshed.
                // Otherwise the plot choice is cleared and initData reloads with the loading
                // indicator.
                if (isCancel) {
                    tv_rent_plot.setText(projectName);
                    tv_rent_plot.setTextColor(mResources.getColor(R.color.purple));
                    tv_rent_plot.setSelected(true);
                    mGetWaitHouseParam.projectId = projectId;
                    onRefresh();
                } else {
                    setReset();
                    // Set before initData because initData requests whatever page mCurrentPageNum
                    // holds.
                    mCurrentPageNum = 1;
                    initData();
                }
                break;
            case REQUEST_CODE_FILTER_CONDITION:
                setFilterData(data);
                break;
        }
    }

    /**
     * 设置小区重置
     */
    private void setReset() {
        // Restores the default label and grey color and empties projectId, so the next request is
        // not limited to a plot.
        tv_rent_plot.setText("小区");
        tv_rent_plot.setTextColor(0xff818181);
        mGetWaitHouseParam.projectId = "";
        tv_rent_plot.setSelected(false);
    }


    /**
     * 设置筛选数据
     */
    private void setFilterData(Intent data) {
        // Copies the filter-screen fields one by one. Price, rent type, plot and page are left
        // alone because this fragment's own controls set them.
        GetWaitHouseParam getWaitHouseParam = (GetWaitHouseParam) data.getSerializableExtra(RESULT_FILTER_CONDITION);
        boolean isReset = data.getBooleanExtra("is_reset", false);
        mGetWaitHouseParam.houseBelongs = getWaitHouseParam.houseBelongs;
        mGetWaitHouseParam.subwayLine = getWaitHouseParam.subwayLine;
        mGetWaitHouseParam.subwayStation = getWaitHouseParam.subwayStation;
        mGetWaitHouseParam.fireFlag = getWaitHouseParam.fireFlag;
        mGetWaitHouseParam.businessCircle = getWaitHouseParam.businessCircle;
        mGetWaitHouseParam.fewRoom = getWaitHouseParam.fewRoom;
        mGetWaitHouseParam.cfPricingStatus = getWaitHouseParam.cfPricingStatus;
        mGetWaitHouseParam.surveyStatus = getWaitHouseParam.surveyStatus;
        mGetWaitHouseParam.houseCode = getWaitHouseParam.houseCode;
        if (isReset) {
            tv_filter.setText("筛选");
        } else {
            tv_filter.setText("已选");
        }
        // The filter label is marked selected exactly when the screen did not report a reset.
        tv_filter.setSelected(!isReset);
        onRefresh();
    }

    /**
     * 退出时隐藏pop
     */
    private boolean dismissPop() {
        // Closes at most one pop-up and returns whether it did; onDestroy ignores the result.
        if (mPricePopupWindow != null && mPricePopupWindow.isShowing()) {
            mPricePopupWindow.dismiss();
            return true;
        }
        if (mRentTypePop != null && mRentTypePop.isShowing()) {
            mRentTypePop.dismiss();
            return true;
        }
        return false;
    }


    @Override
    public void onRefresh() {
        // Resetting the page before the request makes any in-flight later-page response stale, so
        // it is dropped.
        mCurrentPageNum = 1;
        getHouseList(getPostParam(1));
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: on page 2 this records 3 as current and requests page 3.
        getHouseList(getPostParam(++mCurrentPageNum));
    }

    @Override
    public void onDestroy() {
        dismissPop();
        super.onDestroy();
    }
}
