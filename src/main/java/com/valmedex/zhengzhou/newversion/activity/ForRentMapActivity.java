/*
 * Shows rental housing projects as labelled markers on a Baidu map and lists the houses of a
 * tapped project in a bottom sheet. Once the map loads, a server-supplied centre is requested,
 * with the device location as fallback. Each time the map settles at zoom 16 or more, the projects
 * inside the visible bounds are fetched and drawn. A slide-in filter popup edits two parallel
 * parameter sets: mParamMap for the marker request and mGetWaitHouseParam for the paged list
 * request. Confirming the filter clears and redraws the markers.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FiltrateModel;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.PrinceGridAdapter;
import com.valmedex.zhengzhou.newversion.adapter.RentAdapter;
import com.valmedex.zhengzhou.newversion.adapter.RentGridAdapter;
import com.valmedex.zhengzhou.newversion.adapter.RoomGridAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.bean.HouseOnMapAreaModel;
import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;
import com.valmedex.zhengzhou.newversion.bean.RentBean;
import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;
import com.valmedex.zhengzhou.newversion.bean.RoomStateModel;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.DensityUtil;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.PopupWindowHelper;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.RangeSeekBar;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待租房源地图
 */
public class ForRentMapActivity extends BaseActivity implements View.OnClickListener ,XRecyclerView.LoadingListener {
    /**
     * Divisor applied to the x and y strings from the server before they are used as longitude and
     * latitude. For example, an x of 11365000 becomes 113.65.
     */
    private int scale = 100000;
    //地图
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private LocationClient mLocClient;
    private ImageView mMapLocation;
    /**
     * Projects that already have a marker. setMarkerData checks contains() to skip projects that
     * overlapping bound queries return again. isLocationNotNull empties this set together with the
     * map overlays so the two stay in step.
     */
    private AbstractCollection<HouseOnMapAreaModel> mHouseOnMapModelList = new ArrayList<>();
    /**
     * Bundle key under which each marker carries its project model; markerOnclick reads it back.
     */
    private String MARKER_INFO = "marker_info";
    /**
     * Highlighted marker and its label text, kept so the next tap on a different marker can redraw
     * this one unselected.
     */
    private Marker mTempMarker;
    private String mTempMarkerDes;
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private LinearLayout mLlHouseOnMap;
    private BDLocation mLocation;
    private XRecyclerView mRvHouseOnMap;
    private RentAdapter mRentAdapter;
    /**
     * 1-based page of the house list. A marker tap resets it to 1, load-more increments it, and a
     * failed request rolls the increment back.
     */
    private int mCurrentPageNum = 1;
    /**
     * Request body for the house list. projectId, filter values and page number accumulate here
     * across calls and are re-serialized for each page.
     */
    private GetWaitHouseParam mGetWaitHouseParam = new GetWaitHouseParam();
    private List<RentBean.DataBean> mWaitRentHouseList = new ArrayList<>();
    /**
     * Asks for a one-time jump to the device location when the next location fix arrives;
     * moveToUsLocation clears it.
     */
    private boolean isUseLocation;
    private View mVBg;
    private TextView mTvTitle;
    private TextView mTvPrinceRange;
    /**
     * Centre coordinates from the rent centre response, still in scaled form until updateMapStatus
     * divides them.
     */
    private String mX;
    private String mY;
    /**
     * Set after a search result so the next map change fetches markers from onMapStatusChange;
     * while set, the finish callback skips fetching.
     */
    private boolean isSearch;
    /**
     * Filter parameters for the marker request, starting from HttpHelper's no-token map. Filter
     * widgets put keys into it, setReset removes them, and every bounds query sends it.
     */
    private Map<String, String> mParamMap;

    /**
     * 租金范围的设定
     */
    private static final int MIN_PRINCE = 0;
    /**
     * Seek bar limits. When a price preset has an empty min or max, these values stand in for the
     * seek bar and the label.
     */
    private static final int MAX_PRINCE = 20000;
    /**
     * 筛选
     */
    private PopupWindow mPopupWindow;
    private RecyclerView mRentGrid;
    private RecyclerView mRoomGrid;
    private RecyclerView mRentpriceGrid;
    private LinearLayout mLlPrince;
    private RangeSeekBar<Integer> mRangeSeekBar;
    private View mView;
    private RentGridAdapter mRentGridAdapter;

    private RoomGridAdapter mRoomGridAdapter;
    private PrinceGridAdapter mPrinceGridAdapter;
    private TextView mTv_lease;  //租赁日期选择
    private TimeSelector timeSelector;
    private Button mBtReset;
    private Button mFilterConfirm;
    /**
     * The popup's widgets are bound only on the first open, in popWindown; later opens just show
     * the already bound view.
     */
    private boolean isFirstOpenPop = true;
    /**
     * Holds at most one entry, the position of the last tapped price preset. It is handed back to
     * the price grid when the seek bar moves.
     */
    private List<Integer> mCountList = new ArrayList<>();

    @Override
    protected void initTitle() {
        ImageView ivHuman = (ImageView) findViewById(R.id.iv_human);
        ivHuman.setOnClickListener(this);
        ivHuman.setColorFilter(Color.WHITE);  //更改图标颜色
        EditText etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);
        TextView tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        // Fetched before anything else because the filter listeners, the marker queries and
        // onDestroy all use it.
        mParamMap = HttpHelper.getNoTokenParamMap();
        mMapView = (MapView) findViewById(R.id.mv_mapView);
        mMapLocation = (ImageView) findViewById(R.id.iv_map_location);
        mMapLocation.setOnClickListener(this);
        mMapView.showScaleControl(false); //缩放刻度
        mMapView.showZoomControls(false); //放大缩小
        mBaiduMap = mMapView.getMap();
        // Enables the own-location layer that MyLocationListenner feeds with setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        setLocation();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false); //禁用3D效果
        mUiSettings.setCompassEnabled(false); //指南针
        mUiSettings.setRotateGesturesEnabled(false); //旋转手势
        mLlHouseOnMap = (LinearLayout) findViewById(R.id.ll_house_on_map);
        // The house list lives in this bottom sheet; the callback registered in initData manages
        // its visibility.
        mBehavior = BottomSheetBehavior.from(mLlHouseOnMap);
        mRvHouseOnMap = (XRecyclerView) findViewById(R.id.rv_house_on_map);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseOnMap.setLayoutManager(layoutManager);
        // Only paging is used. Pull refresh is disabled, which is why onRefresh is empty.
        mRvHouseOnMap.setLoadingMoreEnabled(true);
        mRvHouseOnMap.setPullRefreshEnabled(false);
        mRvHouseOnMap.setLoadingListener(this);
        mRvHouseOnMap.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRentAdapter = new RentAdapter(mContext, mWaitRentHouseList);
        mRvHouseOnMap.setAdapter(mRentAdapter);
        mRentAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                onEvent(mContext,"a_hp_map_comm_list");
                RentBean.DataBean rentPrototype = (RentBean.DataBean) data;
                Intent intent = new Intent(mContext,RentHouseDetailsActivity.class);
                // Empty strings replace null or empty ids so the detail screen always gets a
                // String extra; sfContractId is passed unchanged.
                intent.putExtra("houseId",!TextUtils.isEmpty(rentPrototype.getHouseId()) ? rentPrototype.getHouseId() : "");
                intent.putExtra("roomId",!TextUtils.isEmpty(rentPrototype.getRoomId()) ? rentPrototype.getRoomId() : "");
                intent.putExtra("isLock",!TextUtils.isEmpty(rentPrototype.getIsLock()) ? rentPrototype.getIsLock() : "");
                intent.putExtra("sfContractId",rentPrototype.getSfContractId());
                startActivity(intent);
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mVBg = findViewById(R.id.v_bg);

        //筛选
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_pop_filtrate, null);
        mPopupWindow = PopupWindowHelper.getSlidepPopupWindow(mView);
    }

    private void setLocation() {
        // The client is kept so onDestroy can stop location updates.
        mLocClient = LocationUtils.getLocation(this, mBaiduMap, new MyLocationListenner());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request; getHouseList's error path decrements it again, so
        // a failed page can be retried.
        mCurrentPageNum++;
        String postParam = getPostParam(mCurrentPageNum);
        getHouseList(postParam);
    }

    /**
     * Pushes each fix to the map's own-location layer and remembers it for the locate button. The
     * map is centred on the fix only when isUseLocation is set.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                mLocation = location;
                if (isUseLocation) {
                    moveToUsLocation(location);
                }
            }
        }
    }

    /**
     * With a null location, for example before the first fix, nothing happens and isUseLocation
     * keeps its value. If it was set, the first fix then performs the move.
     */
    private void moveToUsLocation(BDLocation location) {
        if (location != null) {
            isUseLocation = false;
            locationMapStatus(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Zoom 16 is the lowest level onMapStatusChangeFinish accepts without snapping back.
     */
    private void locationMapStatus(double latitude, double longitude) {
        //设置地图中心点级缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(latitude, longitude)).zoom(16).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }


    /**
     * Writes into the shared mGetWaitHouseParam, so the selected project and filters set elsewhere
     * are carried into every page request.
     */
    private String getPostParam(int pageNum) {
        mGetWaitHouseParam.pageNum = String.valueOf(pageNum);
        mGetWaitHouseParam.isFromMap = true;
        return JsonUtil.toJsonString(mGetWaitHouseParam);
    }

    /**
     * On error it hides the loader, stops the load-more spinner and undoes the page increment
     * unless the page is 1. On success, page 1 clears the old rows first, so a newly tapped
     * project replaces the previous project's houses instead of appending to them.
     */
    private void getHouseList(String postParam) {
        HttpHelper.postJson("/houseKeeper/v1/waitRentListNew", postParam, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                mRvHouseOnMap.loadMoreComplete();
                if (mCurrentPageNum > 1) {
                    mCurrentPageNum--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                if (mCurrentPageNum == 1) {
                    mWaitRentHouseList.clear();
                }
                RecyclerViewUtils.setHideHeader(mRvHouseOnMap);
                setHouseListData(response);
            }
        });
    }

    /**
     * The adapter is notified in every branch because the list may already have been cleared for
     * page 1. Success with no rows shows a no-more-data toast but still reveals the sheet; a
     * server failure shows its error message.
     */
    private void setHouseListData(String response) {
        RentBean rentBean = JsonUtil.toObject(response, RentBean.class);
        if (rentBean.isSuccess()) {
            List<RentBean.DataBean> list = rentBean.getData();
            if (list != null && !list.isEmpty()) {
                mWaitRentHouseList.addAll(list);
                mRentAdapter.notifyDataSetChanged();
            }else {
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

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // The first change event after a search fetches markers for the searched area and
                // clears the flag.
                if (isSearch) {
                    isSearch = false;
                    getHouseByLatLng(mapStatus);
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                float zoom = mapStatus.zoom;
                // A zoom below 16 is animated back to 16 without fetching. For example, a pinch
                // out to 14 snaps to 16, and markers are fetched when that map change finishes at
                // 16.
                if (zoom < 16) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.zoom(16);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else if (!isSearch) {
                    getHouseByLatLng(mapStatus);
                }

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onEvent(mContext,"a_hp_map_comm");
                markerOnclick(marker);
                // Returning true consumes the tap after markerOnclick has handled it.
                return true;
            }
        });

        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe to hidden is turned back into collapsed with the layout gone, so
                // showHouseList can later make it visible again in the collapsed state. The
                // dimming background mVBg is shown only while the sheet is expanded.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mLlHouseOnMap.setVisibility(View.GONE);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mVBg.setVisibility(View.VISIBLE);
                } else {
                    mVBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The centre request waits until the map has loaded, so the later animation has a map to
        // act on.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                getShopLocation();
            }
        });
    }

    /**
     * Sends the bounds from the status that triggered the event, together with the current filter
     * map.
     */
    private void getHouseByLatLng(MapStatus mapStatus) {
        LatLngBounds latLngBounds = mapStatus.bound;
        getHouseOnMapPlot(latLngBounds.northeast, latLngBounds.southwest,mParamMap);
    }

    /**
     * Markers without extra info, such as the search pin from onActivityResult, are ignored. The
     * new marker is highlighted first, and the previous one is reset only if it is a different
     * marker, so tapping the same marker twice keeps it selected. The page is reset to 1 so the
     * response replaces the list.
     */
    public void markerOnclick(Marker marker) {
        if (marker.getExtraInfo() == null) {
            return;
        }
        HouseOnMapAreaModel houseRegionModel = (HouseOnMapAreaModel) marker.getExtraInfo().getSerializable(MARKER_INFO);
        if (houseRegionModel != null) {
            mGetWaitHouseParam.projectId = houseRegionModel.projectInfoId;
            showLoading();
            String description = getPlotDescription(houseRegionModel);
            resetMarkerIcon(marker, description, true);
            if (mTempMarker != null && !mTempMarker.equals(marker)) {
                resetMarkerIcon(mTempMarker, mTempMarkerDes, false);
            }
            mCurrentPageNum = 1;
            mTempMarker = marker;
            mTempMarkerDes = description;
            String postParam = getPostParam(mCurrentPageNum);
            getHouseList(postParam);
            showHouseListDialog(description);
        } else {
            ToastUtil.showToast("该小区房源不存在");
        }
    }

    /**
     * Replaces the marker icon with a freshly rendered label in the requested state.
     */
    public void resetMarkerIcon(Marker marker, String description, boolean isSelected) {
        marker.setIcon(getSelectedPlotView(description, isSelected));
    }

    /**
     * Only sets the sheet title; showHouseList makes the sheet visible once the list response
     * arrives.
     */
    private void showHouseListDialog(String description) {
        mTvTitle.setText(description);

    }

    private void showHouseList() {
        mLlHouseOnMap.setVisibility(View.VISIBLE);

    }

    /**
     * Renders the plot label to a bitmap with the TextView's selected state set to isOpen. This is
     * the only difference between highlighted and normal marker icons.
     */
    public BitmapDescriptor getSelectedPlotView(String description, boolean isOpen) {
        View view = getHousePlotView();
        TextView tvHouseOnMapDescription = (TextView) view.findViewById(R.id.tv_house_on_map_description);
        tvHouseOnMapDescription.setText(description);
        tvHouseOnMapDescription.setSelected(isOpen);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Centres the map on the point the server returns. On a network error it falls back to the
     * device location, and if no fix exists yet, the set flag lets the location listener move the
     * map later. Empty coordinates only set the flag, so the move waits for the next fix. A server
     * failure just shows its error message.
     */
    private void getShopLocation() {
        String postParam = JsonUtil.toJsonString(HttpHelper.getParamMap());
        HttpHelper.postJson("/houseKeeper/appProjectInfoRentMapAction/rentCentre", postParam, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                isUseLocation = true;
                moveToUsLocation(mLocation);
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Boolean success = jsonObject.optBoolean("success");
                String error = jsonObject.optString("error");
                if (success) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // optString yields an empty string for a missing key, so the emptiness checks
                    // below cover absent coordinates.
                    mY = jsonObject1.optString("y");
                    mX = jsonObject1.optString("x");
                    if (mY != null && !"".equals(mY) && mX != null
                            && !"".equals(mX)) {
                        updateBaiduMapState(mX, mY);
                    } else {
                        //查看定位情况
                        isUseLocation = true;
                    }
                } else {
                    ToastUtil.showToast(error);
                }
            }

        });
    }

    /**
     * The parsed x is used as longitude and y as latitude.
     */
    private void updateBaiduMapState(String mX, String mY) {
        double xValue = Double.parseDouble(mX);
        double yValue = Double.parseDouble(mY);
        updateMapStatus(xValue, yValue);
    }

    private void updateMapStatus(double xValue, double yValue) {
        // Both values are still scaled. For example, x 11365000 and y 3474000 give longitude
        // 113.65 and latitude 34.74.
        double lng = xValue / scale;
        double lat = yValue / scale;
        MapStatus.Builder builder = new MapStatus.Builder();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.target(new LatLng(lat, lng)).zoom(16).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Clears the drawn-project set and every overlay, including the highlighted marker and any
     * search pin. It then re-queries the visible bounds with the given parameters, so markers
     * matching the new filters replace the old ones.
     */
    private void isLocationNotNull(Map<String ,String> params) {
        mHouseOnMapModelList.clear();
        mBaiduMap.clear();
        LatLngBounds latLngBounds = mBaiduMap.getMapStatus().bound;
        getHouseOnMapPlot(latLngBounds.northeast, latLngBounds.southwest,params);
    }


    /**
     * Network errors are ignored, and a missing or empty data array leaves the existing markers
     * untouched. Only non-empty results reach setMarkerData.
     */
    private void getHouseOnMapPlot(LatLng northeast, LatLng southwest,Map<String ,String> params) {
        String postParam = JsonUtil.toJsonString(HttpHelper.getHouseOnMapParam(northeast, southwest,params));
        HttpHelper.postJson("/houseKeeper/appProjectInfoRentMapAction/rentHouse", postParam, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    List<HouseOnMapAreaModel> list = GsonUtils.toList(jsonArray.toString(), new TypeToken<List<HouseOnMapAreaModel>>() {
                    }.getType());
                    if (list != null && !list.isEmpty()) {
                        setMarkerData(list);
                    }
                }
            }
        });
    }

    /**
     * Skips projects with an empty x or y, which showMarker could not parse. It also skips
     * projects already in mHouseOnMapModelList, so repeated bound queries do not stack duplicate
     * markers.
     */
    private void setMarkerData(List<HouseOnMapAreaModel> list) {
        for (HouseOnMapAreaModel houseRegionModel : list) {
            String regionY = houseRegionModel.y;
            String regionX = houseRegionModel.x;
            if (!TextUtils.isEmpty(regionY) && !TextUtils.isEmpty(regionX)) {
                if (!mHouseOnMapModelList.contains(houseRegionModel)) {
                    mHouseOnMapModelList.add(houseRegionModel);
                    showMarker(houseRegionModel);
                }
            }
        }
    }

    /**
     * y becomes latitude and x becomes longitude after dividing by scale. The model is stored in
     * the marker's bundle for markerOnclick.
     */
    public void showMarker(HouseOnMapAreaModel houseOnMapAreaModel) {
        double y = Double.valueOf(houseOnMapAreaModel.y);
        double lat = y / scale;
        double x = Double.valueOf(houseOnMapAreaModel.x);
        double lng = x / scale;
        LatLng latLng = new LatLng(lat, lng);
        View view = getHousePlotView();
        TextView tvHouseOnMapDescription = (TextView) view.findViewById(R.id.tv_house_on_map_description);
        tvHouseOnMapDescription.setText(getPlotDescription(houseOnMapAreaModel));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        //添加标记，并附带小区信息供点击时使用
        OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).perspective(true);
        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKER_INFO, houseOnMapAreaModel);
        marker.setExtraInfo(bundle);
    }

    /**
     * Label shown on a marker and as the sheet title. For example, projectName "Garden" with
     * countNum 12 gives "Garden(12套)".
     */
    private String getPlotDescription(HouseOnMapAreaModel houseOnMapAreaModel) {
        return houseOnMapAreaModel.projectName + "(" + houseOnMapAreaModel.countNum + "套)";
    }

    /**
     * Inflates a new view on each call, so every marker icon is rendered from its own label.
     */
    private View getHousePlotView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        return layoutInflater.inflate(R.layout.map_custom_plot_view, null);
    }

    /**
     * Stops location updates and destroys the map view after the base class teardown, then empties
     * the shared collections.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null)
            mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mHouseOnMapModelList.clear();
        mParamMap.clear();
    }

    /**
     * The map view's lifecycle calls mirror the activity's resume and pause.
     */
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
    protected int getLayoutId() {
        return R.layout.activity_forrent_map;
    }


    /**
     * Shared handler for the title bar, the locate button and the popup widgets that setPopWinData
     * registers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map_location:
                onEvent(mContext,"a_hp_map_loc");
                moveToUsLocation(mLocation);
                break;
            case R.id.et_search:
                onEvent(mContext,"a_hp_map_search");
                startActivityForResult(new Intent(mContext, MapPoiActivity.class),Constants.FOR_RENT_MAP_REQUEST);
                break;
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_filter:
                onEvent(mContext,"a_hp_map_filter");
                /**
                 * 第一次弹出的时候需要初始化Popwindow中内容
                 */
                if(isFirstOpenPop){
                    isFirstOpenPop = false;
                    popWindown(v);
                } else{
                    mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                }
                break;

            case R.id.tv_lease://选择租赁日期
                onEvent(mContext,"a_hp_map_filte_strdate");
                // The selector is rebuilt on each tap so its start time is the current moment.
                setTime(mTv_lease);
                timeSelector.show();
                break;

            case R.id.bt_reset://重置
                onEvent(mContext,"a_hp_map_filte_reset");
                setReset();
                break;
            case R.id.bt_filter_confirm://确定
                onEvent(mContext,"a_hp_map_filte_ok");
                // Confirming only redraws markers with mParamMap. The list parameters are already
                // updated, but the list is not re-requested until the next marker tap.
                isLocationNotNull(mParamMap);
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * isSearch is set before setMapStatus so the change listener fetches markers for the searched
     * spot. Zoom 18 is above the 16 threshold, so no snap-back follows. The added pin carries no
     * extra info, so markerOnclick ignores taps on it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**接收从 mapPoiActivity 返回的地址**/
        if (requestCode == Constants.FOR_RENT_MAP_REQUEST && resultCode == Constants.MAP_POI_REQUEST) {
            double latitude = data.getDoubleExtra("latitude", 0.0);
            double longitude = data.getDoubleExtra("longitude", 0.0);
            isSearch = true;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(latitude,
                    longitude)).zoom(18).build());
            mBaiduMap.setMapStatus(mapStatusUpdate);

            //定位图标
            BitmapDescriptor bd = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_geo);
            OverlayOptions options = new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .icon(bd);
            mBaiduMap.addOverlay(options);
        }
    }

    /**
     * Back closes the filter popup when it is showing and otherwise finishes the activity; all
     * other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            finish();
        }
        return true;
    }

    /**
     * The animation style is applied before the first show, and the widgets are bound right after
     * it.
     */
    private void popWindown(View view) {
        mPopupWindow.setAnimationStyle(R.style.pop_house_on_map_filter);
        mPopupWindow.showAtLocation(view,
                Gravity.NO_GRAVITY, 0, 0);
        setPopWinData(mView);
    }

    /**
     * Runs only on the first popup open. The seek bar is built in code with 10dp side margins and
     * added to mLlPrince, and the range label starts at MIN_PRINCE with the unlimited string.
     */
    private void setPopWinData(View view) {
        mRentGrid = (RecyclerView) view.findViewById(R.id.rv_rent_grid);
        mRoomGrid = (RecyclerView) view.findViewById(R.id.rv_room_grid);
        mRentpriceGrid = (RecyclerView) view.findViewById(R.id.rv_rentprice_grid);
        mLlPrince = (LinearLayout) view.findViewById(R.id.ll_prince);
        mTvPrinceRange = (TextView) view.findViewById(R.id.tv_prince_range);
        mTv_lease = (TextView) view.findViewById(R.id.tv_lease);
        mTv_lease.setOnClickListener(this);
        mBtReset = (Button) view.findViewById(R.id.bt_reset);
        mBtReset.setOnClickListener(this);
        mFilterConfirm = (Button) view.findViewById(R.id.bt_filter_confirm);
        mFilterConfirm.setOnClickListener(this);
        mRangeSeekBar = new RangeSeekBar<Integer>(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        params.setMargins(sideMargin, 10, sideMargin, 10);
        mRangeSeekBar.setLayoutParams(params);
        mRangeSeekBar.setRangeValues(MIN_PRINCE, MAX_PRINCE);
        setRangePrince(String.valueOf(MIN_PRINCE), getString(R.string.unlimited));
        mLlPrince.addView(mRangeSeekBar);
        mRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                onEvent(mContext,"a_hp_map_filte_rntc");
                if (mCountList != null && !mCountList.isEmpty()) {
                    mPrinceGridAdapter.setCountList(mCountList);
                    mPrinceGridAdapter.notifyDataSetChanged();
                }
                // Rounds both ends down to a multiple of 100. For example, 1234 becomes 1200 and
                // 19999 becomes 19900.
                minValue = minValue - minValue % 100;
                maxValue = maxValue - maxValue % 100;
                String min = String.valueOf(minValue);
                String max = String.valueOf(maxValue);
                // The same keys the price presets write, so whichever control was used last
                // decides the price sent.
                mParamMap.put("rentPriceStart",min);
                mParamMap.put("rentPriceeEnd",max);
                mGetWaitHouseParam.priceStart = min;
                mGetWaitHouseParam.priceEnd = max;
                setRangePrince(min, max);
            }
        });
        setGridData();
    }

    /**
     * Builds three-column grids for rent type and room type. setReset calls it again, which
     * creates new adapters for both grids and then rebuilds the price grid through setPrincereset.
     */
    private void setGridData() {
        List<RentTypeModel> dataList = FiltrateModel.getRentTypeModel();
        if (!dataList.isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mRentGrid.setLayoutManager(manager);
            mRentGridAdapter = new RentGridAdapter(mContext, dataList);
            mRentGrid.setAdapter(mRentGridAdapter);
            mRentGridAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    onEvent(mContext,"a_hp_map_filter_type");
                    RentTypeModel model = (RentTypeModel) data;
                    mRentGridAdapter.notifyDataSetChanged();
                    // Each choice is written to both parameter sets: mParamMap for markers and
                    // mGetWaitHouseParam for the list.
                    mParamMap.put("rentType",model.rentTypeId);
                    mGetWaitHouseParam.rentType = model.rentTypeId;
                }
            });
        }

        List<RoomStateModel> roomDataList = FiltrateModel.getRoomStateModel();
        if (!roomDataList.isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mRoomGrid.setLayoutManager(manager);
            mRoomGridAdapter = new RoomGridAdapter(mContext, roomDataList);
            mRoomGrid.setAdapter(mRoomGridAdapter);
            mRoomGridAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    onEvent(mContext,"a_hp_map_filte_hroom");
                    RoomStateModel model = (RoomStateModel) data;
                    mRoomGridAdapter.notifyDataSetChanged();
                    mParamMap.put("houseType",model.roomTypeId);
                    mGetWaitHouseParam.fewRoom = model.roomTypeId;
                }
            });
        }
        setPrincereset();
    }

    /**
     * Builds the two-column price presets. A preset's min and max are sent as they are, even when
     * empty, while the seek bar and label use the bounds in place of empty values.
     */
    private void setPrincereset() {
        List<PrinceRangeModel> princeDataList = FiltrateModel.getPrinceConditionModel();
        if (!FiltrateModel.getPrinceConditionModel().isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            mRentpriceGrid.setLayoutManager(manager);
            mPrinceGridAdapter = new PrinceGridAdapter(mContext, princeDataList);
            mRentpriceGrid.setAdapter(mPrinceGridAdapter);
            mPrinceGridAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    onEvent(mContext,"a_hp_map_filte_rent");
                    mCountList.clear();
                    mCountList.add(position);
                    PrinceRangeModel model = (PrinceRangeModel) data;
                    mPrinceGridAdapter.notifyDataSetChanged();
                    String minPrice = model.minPrice;
                    mParamMap.put("rentPriceStart",minPrice);
                    String maxPrice = model.maxPrice;
                    mParamMap.put("rentPriceeEnd",maxPrice);
                    mGetWaitHouseParam.priceStart = minPrice;
                    mGetWaitHouseParam.priceEnd = maxPrice;
                    minPrice = TextUtil.isEmpty(minPrice) ? String.valueOf(MIN_PRINCE ) : minPrice;
                    maxPrice = TextUtil.isEmpty(maxPrice) ? String.valueOf(MAX_PRINCE ) : maxPrice;
                    mRangeSeekBar.setSelectedMinValue(Integer.parseInt(minPrice));
                    mRangeSeekBar.setSelectedMaxValue(Integer.parseInt(maxPrice));
                    // The first and last presets show 不限 as the upper end. For example, a last
                    // preset with min "3000" and an empty max sets the seek bar to 3000 to 20000
                    // and labels the range 3000 to 不限.
                    if (position == 0 || position == princeDataList.size() - 1){
                        maxPrice = "不限";
                    }
                    setRangePrince(minPrice, maxPrice);
                }
            });
        }
    }

    /**
     * The same currency string from resources is placed before both numbers.
     */
    private void setRangePrince(String min, String max) {
        String builder = getResources().getString(R.string.ren_min_bi);
        mTvPrinceRange.setText(builder + min + "-" + builder+ max);
    }

    /**
     * Returns every filter widget and both parameter sets to their defaults. Markers are not
     * re-fetched until the filter is confirmed.
     */
    private void setReset() {
        mRangeSeekBar.setSelectedMinValue(MIN_PRINCE);
        mRangeSeekBar.setSelectedMaxValue(MAX_PRINCE);
        mCountList.clear();
        setGridData();
        setRangePrince(String.valueOf(MIN_PRINCE), "不限");
        mTv_lease.setText("");
        mParamMap.remove("rentType");
        mParamMap.remove("houseType");
        mParamMap.remove("rentPriceStart");
        mParamMap.remove("rentPriceeEnd");
        mParamMap.remove("vacantStartDate");
        mGetWaitHouseParam.rentType = "";
        mGetWaitHouseParam.fewRoom = "";
        mGetWaitHouseParam.vacantStartDate = "";
        mGetWaitHouseParam.priceStart = "";
        mGetWaitHouseParam.priceEnd = "";
    }

    /**
     * The picker starts at the current time in yyyy-MM-dd HH:mm form. The chosen value is cut to
     * its first 10 characters, the yyyy-MM-dd date part, before it is shown and stored in both
     * parameter sets.
     */
    private void setTime(final TextView view) {
        long time = System.currentTimeMillis();
        Date mydate = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = formatter.format(mydate);
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                time = time.substring(0, 10);
                view.setText(time);
                mParamMap.put("vacantStartDate",time);
                mGetWaitHouseParam.vacantStartDate = time;
            }
        }, nowDate, "2050-12-31 00:00");
    }

}
