/*
 * Lets the user pick a rental house from a map and sends the pick back to the screen that opened
 * it. Once the map has loaded, the map is centred on a shop position from the server. If the
 * server gives no usable position, the map waits for the device's first location fix instead. Each
 * time the user finishes moving the map, the visible bounds are sent to the server and one marker
 * is drawn per area returned. Tapping a marker loads that area's houses page by page into a bottom
 * sheet. Picking a priced house copies its ids into the incoming HousePagerBean, returns it as
 * JSON and finishes the screen.
 */
package com.valmedex.zhengzhou.newversion.housepager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.RentAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.bean.HouseOnMapAreaModel;
import com.valmedex.zhengzhou.newversion.bean.HousePagerBean;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:选择房源—地图模式
 */
@SuppressWarnings("ALL")
public class ChoiceHouseOnMapActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LinearLayout mLlHouseOnMap;
    /**
     * Divisor that turns the server's x/y strings into degrees; for example, y "3474500" becomes
     * 34.745 latitude.
     */
    private int scale = 100000;
    private Map<String, String> mParamMap;
    /**
     * Every area that already has a marker; setMarkerData checks it with contains(), so duplicates
     * are judged by HouseOnMapAreaModel's own equality.
     */
    private AbstractCollection<HouseOnMapAreaModel> mHouseOnMapModelList = new ArrayList<>();
    /**
     * Bundle key under which showMarker stores each marker's area model and markerOnclick reads it
     * back.
     */
    private String MARKER_INFO = "marker_info";
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private XRecyclerView mRvHouseOnMap;
    private RentAdapter mRentAdapter;
    /**
     * Page of the house list last requested; it is reset to 1 on each marker tap and raised by
     * onLoadMore.
     */
    private int mCurrentPageNum = 1;
    /**
     * One request object is reused for all list calls, so projectId set by a marker tap stays in
     * force for later load-more pages.
     */
    private GetWaitHouseParam mGetWaitHouseParam = new GetWaitHouseParam();
    private List<RentBean.DataBean> mWaitRentHouseList = new ArrayList<>();
    /**
     * Set when the server has no shop position; the next location fix then centres the map once
     * and clears it.
     */
    private boolean isUseLocation;
    private BDLocation mLocation;
    /**
     * Marker currently shown as selected, kept with its label so its icon can be redrawn
     * unselected when another marker is tapped.
     */
    private Marker mTempMarker;
    private String mTempMarkerDes;
    private TextView mTvTitle;
    private LocationClient mLocClient;
    private static final float DEFAULT_ZOOM = 16.5f;
    private HousePagerBean mHousePagerBean;
    /**
     * Lowest zoom allowed; zooming out further is undone in onMapStatusChangeFinish.
     */
    private static final float MIN_ZOOM = 16.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_house_on_map;
    }

    @Override
    protected void initTitle() {
        // The caller passes a HousePagerBean as JSON in the "data" extra; the item click later
        // fills in its ids, so this must not be null.
        mHousePagerBean = GsonUtils.toObject(getIntent().getStringExtra("data"), HousePagerBean.class);

        //左上角的返回按钮
        ImageView ivBack = (ImageView) findViewById(R.id.iv_title_left);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitle.setText("选择房源");
    }

    @Override
    protected void initView() {
        // Base parameters reused for every area request made as the map moves.
        mParamMap = HttpHelper.getNoTokenParamMap();
        mMapView = (MapView) findViewById(R.id.mv_mapView);
        ImageView ivLocation = (ImageView) findViewById(R.id.iv_map_location);
        ivLocation.setOnClickListener(this);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Location updates must start after the map exists, because the listener writes into
        // mBaiduMap.
        setLocation();

        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);// 设置禁止俯视
        uiSettings.setCompassEnabled(false);// 设置隐藏指南针
        uiSettings.setRotateGesturesEnabled(false); // 取消地图旋转

        mLlHouseOnMap = (LinearLayout) findViewById(R.id.ll_house_on_map);
        // The house list sits in a bottom sheet; its hidden state is handled in initData.
        mBehavior = BottomSheetBehavior.from(mLlHouseOnMap);
        mRvHouseOnMap = (XRecyclerView) findViewById(R.id.rv_house_on_map);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseOnMap.setLayoutManager(linearLayoutManager);
        mRvHouseOnMap.setLoadingMoreEnabled(true);
        // Only load-more is used, which is why onRefresh is empty.
        mRvHouseOnMap.setPullRefreshEnabled(false);
        mRvHouseOnMap.setLoadingListener(this);
        mRvHouseOnMap.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRentAdapter = new RentAdapter(mContext, mWaitRentHouseList);
        mRvHouseOnMap.setAdapter(mRentAdapter);
        mRentAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                onEvent(mContext, "a_hp_map_comm_list");
                RentBean.DataBean bean = (RentBean.DataBean) data;
                // Houses with no rent price cannot be chosen, so a toast is shown and the screen
                // stays open.
                if (StringUtils.isEmpty(bean.getRentPrice())) {
                    ToastUtil.showCenterToast("该房源未定价，请选择已经定价的房源~");
                } else {
                    mHousePagerBean.houseId = bean.getHouseId();
                    mHousePagerBean.roomId = bean.getRoomId();
                    mHousePagerBean.sfContractId = bean.getSfContractId();
                    final String json = GsonUtils.toJsonString(mHousePagerBean);
                    Intent intent = new Intent();
                    intent.putExtra("data", json);
                    // The caller receives result code 6 with the updated bean as JSON in "data".
                    setResult(6, intent);
                    finish();
                }
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void setLocation() {
        mLocClient = LocationUtils.getLocation(this, mBaiduMap, new MyLocationListenner());
    }

    @Override
    public void onRefresh() { }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request; onError steps it back so a retry asks for the
        // same page again.
        getHouseList(getPostParam(++mCurrentPageNum));
    }

    /**
     * Receives location fixes from the client built in setLocation.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix updates the my-location dot and is kept in mLocation for the location
            // button.
            if (location != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                mLocation = location;
                // Only true after the shop position turned out to be empty, so in most cases fixes
                // do not move the camera.
                if (isUseLocation) {
                    moveToUsLocation(location);
                }
            }
        }
    }

    private void moveToUsLocation(BDLocation location) {
        if (location != null) {
            // Clearing the flag first means the camera is centred only once and not on every later
            // fix; a null location, as when the button is tapped before any fix, does nothing.
            isUseLocation = false;
            locationMapStatus(location.getLatitude(), location.getLongitude());
        }
    }

    private void locationMapStatus(double latitude, double longitude) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(DEFAULT_ZOOM).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Fills the shared request object with the page number and the map flag and serializes it to
     * JSON.
     */
    private String getPostParam(int pageNum) {
        mGetWaitHouseParam.pageNum = String.valueOf(pageNum);
        mGetWaitHouseParam.isFromMap = true;
        return GsonUtils.toJsonString(mGetWaitHouseParam);
    }

    /**
     * 根据请求参数获取列表数据
     */
    private void getHouseList(String postParam) {
        // Loads one page of houses for the project chosen by the last marker tap.
        HttpHelper.postJson("/houseKeeper/v1/waitRentListNew", postParam, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Undoes the increment from onLoadMore; for example, page 2 → 3 fails → back to 2,
                // and page 1 is never lowered.
                if (mCurrentPageNum > 1) {
                    mCurrentPageNum--;
                }
                mRvHouseOnMap.loadMoreComplete();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                // A first-page response replaces the list, so a new marker's houses do not add
                // onto the last marker's.
                if (mCurrentPageNum == 1) {
                    mWaitRentHouseList.clear();
                }
                RecyclerViewUtils.setHideHeader(mRvHouseOnMap);
                setHouseListData(response);
            }
        });
    }

    /**
     * 设置房源列表数据
     */
    private void setHouseListData(String response) {
        RentBean rentBean = GsonUtils.toObject(response, RentBean.class);
        // Whether or not new data arrives, the adapter is told to refresh; an empty page shows a
        // no-more-data toast but still opens the sheet.
        if (rentBean.isSuccess()) {
            List<RentBean.DataBean> data = rentBean.getData();
            if (data != null && !data.isEmpty()) {
                mWaitRentHouseList.addAll(data);
                mRentAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(R.string.no_more_data);
                mRentAdapter.notifyDataSetChanged();
            }
            showHouseList();
        } else {
            ToastUtil.showToast(rentBean.getErrorMsg());
            mRentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        //手动改变地图状态
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) { }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) { }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) { }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Zooming out below MIN_ZOOM animates back to MIN_ZOOM; that animation ends in
                // this callback again with zoom 16.0, which then takes the else branch and loads
                // areas.
                if (mapStatus.zoom < MIN_ZOOM) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder().zoom(MIN_ZOOM).build()));
                } else {
                    // Each finished pan or zoom requests areas for the new visible bounds.
                    getHouseByLatLng(mapStatus);
                }
            }
        });

        //设置位置点的点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onEvent(mContext, "a_hp_map_comm");
                markerOnclick(marker);
                // Returning true marks the tap as handled.
                return true;
            }
        });

        //滑动底部布局关闭事件
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Dragging the sheet away resets it to collapsed and hides the whole
                        // layout, so showHouseList later reveals it collapsed and not hidden.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            mLlHouseOnMap.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) { }
                };
        mBehavior.setBottomSheetCallback(bottomSheetCallback);

        // 地图加载完成后获取店铺位置
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                getShopLocation();
            }
        });
    }

    /**
     * Sends the northeast and southwest corners of the current view to the area request.
     */
    private void getHouseByLatLng(MapStatus mapStatus) {
        LatLngBounds bound = mapStatus.bound;
        LatLng latNortheast = bound.northeast;
        LatLng latSouthwest = bound.southwest;
        getHouseOnMapPlot(latNortheast, latSouthwest, mParamMap);
    }

    /**
     * marker点点击事件
     */
    public void markerOnclick(Marker marker) {
        // Markers are read back through the Bundle written in showMarker; a marker without that
        // bundle is ignored.
        Bundle dataBundle = marker.getExtraInfo();
        if (dataBundle != null) {
            HouseOnMapAreaModel data = (HouseOnMapAreaModel) dataBundle.getSerializable(MARKER_INFO);
            if (data != null) {
                // The tapped area's project id becomes the filter for every later page request.
                mGetWaitHouseParam.projectId = data.projectInfoId;
                showLoading();
                String plotDescription = getPlotDescription(data);
                // The tapped marker is redrawn as selected, and the one selected before, if
                // different, is redrawn unselected; tapping the same marker twice keeps it
                // selected.
                resetMarkerIcon(marker, plotDescription, true);
                if (mTempMarker != null && !mTempMarker.equals(marker)) {
                    resetMarkerIcon(mTempMarker, mTempMarkerDes, false);
                }
                // Paging restarts at 1 so the response clears the previous area's houses.
                mCurrentPageNum = 1;
                mTempMarker = marker;
                mTempMarkerDes = plotDescription;
                getHouseList(getPostParam(mCurrentPageNum));
                showHouseListDialog(plotDescription);
            } else {
                ToastUtil.showToast("该小区房源不存在");
            }
        }
    }

    /**
     * 重新设置marker图标及其描述文字
     */
    public void resetMarkerIcon(Marker marker, String plotDescription, boolean isSelect) {
        marker.setIcon(getSelectedPlotView(plotDescription, isSelect));
    }

    private void showHouseListDialog(String plotDescription) {
        mTvTitle.setText(plotDescription);
    }

    private void showHouseList() {
        mLlHouseOnMap.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh icon from the plot layout, with the label text and the selected state of the
     * description view.
     */
    public BitmapDescriptor getSelectedPlotView(String plotDescription, boolean isSelect) {
        View plotView = getHousePlotView();
        TextView tvMapDescription = (TextView) plotView.findViewById(R.id.tv_house_on_map_description);
        tvMapDescription.setText(plotDescription);
        tvMapDescription.setSelected(isSelect);
        return BitmapDescriptorFactory.fromView(plotView);
    }

    /**
     * 获取店铺位置
     */
    private void getShopLocation() {
        showLoading();
        // The shop request uses the parameter map from getParamMap, while area requests use
        // getNoTokenParamMap.
        Map<String, String> paramMap = HttpHelper.getParamMap();
        String params = GsonUtils.toJsonString(paramMap);
        HttpHelper.postJson("/houseKeeper/appProjectInfoRentMapAction/rentCentre", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optBoolean("success")) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    String y = dataObject.optString("y");
                    String x = dataObject.optString("x");
                    // Both coordinates must be non-empty; otherwise the device location is used
                    // through isUseLocation.
                    if (y != null && !"".equals(y) && x != null && !"".equals(x)) {
                        updateBaiduMapState(x, y);
                    } else {
                        isUseLocation = true;
                    }
                } else {
                    ToastUtil.showToast(jsonObject.optString("error"));
                }
            }
        });
    }

    /**
     * 更新百度地图状态
     */
    private void updateBaiduMapState(String x, String y) {
        updateMapStatus(Double.parseDouble(x), Double.parseDouble(y));
    }

    /**
     * 更新百度地图
     */
    private void updateMapStatus(double x, double y) {
        // y is latitude and x is longitude, both divided by scale as for markers.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(y / scale, x / scale)).zoom(DEFAULT_ZOOM).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * The parameter named mParamMap hides the field of the same name; the field is what initData
     * passes in.
     */
    private void getHouseOnMapPlot(LatLng latNortheast, LatLng latSouthwest, final Map<String, String> mParamMap) {
        String params = GsonUtils.toJsonString(
                HttpHelper.getHouseOnMapParam(latNortheast, latSouthwest, mParamMap));
        HttpHelper.postJson("/houseKeeper/appProjectInfoRentMapAction/rentHouse", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                final JSONObject jsonObject = new JSONObject(response);
                JSONArray dataArray = jsonObject.optJSONArray("data");
                // A missing data array or an empty list adds no markers and shows no message.
                if (dataArray != null) {
                    List<HouseOnMapAreaModel> areaModelList =
                            GsonUtils.toList(dataArray.toString(), new TypeToken<List<HouseOnMapAreaModel>>() {}.getType());
                    if (areaModelList != null && !areaModelList.isEmpty()) {
                        setMarkerData(areaModelList);
                    }
                }
            }
        });
    }

    /**
     * 设置marker
     */
    private void setMarkerData(List<HouseOnMapAreaModel> areaModelList) {
        for (HouseOnMapAreaModel data : areaModelList) {
            String latitude = data.y;
            String longitude = data.x;
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Only areas not already known get a marker, so panning back over an area does not
                // draw it twice; existing markers are never removed.
                if (!mHouseOnMapModelList.contains(data)) {
                    mHouseOnMapModelList.add(data);
                    showMarker(data);
                }
            }
        }
    }

    public void showMarker(HouseOnMapAreaModel areaModel) {
        // An area is drawn only after setMarkerData has checked that x and y are non-empty, but
        // Double.valueOf still throws if the strings are not numbers.
        LatLng latLng = new LatLng(Double.valueOf(areaModel.y) / scale,
                Double.valueOf(areaModel.x) / scale);
        View plotView = getHousePlotView();

        TextView tvMapDescription = (TextView) plotView.findViewById(R.id.tv_house_on_map_description);
        tvMapDescription.setText(getPlotDescription(areaModel));

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(plotView);

        OverlayOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor)
                .perspective(true);

        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        Bundle dataBundle = new Bundle();
        // The area model rides with the marker so markerOnclick can recover its project id and
        // label.
        dataBundle.putSerializable(MARKER_INFO, areaModel);
        marker.setExtraInfo(dataBundle);
    }

    private String getPlotDescription(HouseOnMapAreaModel houseOnMapAreaModel) {
        // The label is the project name followed by the house count, for example name "A" with
        // count 12 gives "A(12套)".
        return houseOnMapAreaModel.projectName + "(" + houseOnMapAreaModel.countNum + "套" + ")";
    }

    private View getHousePlotView() {
        // A new view is inflated for every icon, because BitmapDescriptorFactory.fromView captures
        // the view as it is at that moment.
        return LayoutInflater.from(ChoiceHouseOnMapActivity.this).inflate(R.layout.map_custom_plot_view, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the map is destroyed, so late fixes do not reach a
        // destroyed map.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mHouseOnMapModelList.clear();
        // The shared parameter map is emptied here, after the map stops sending change callbacks.
        mParamMap.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the location button is registered with this listener in initView; the iv_human case
        // is reached only if that view is given this listener somewhere else.
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.iv_map_location:
                onEvent(mContext, "a_hp_map_loc");
                moveToUsLocation(mLocation);
                break;
        }
    }
}
