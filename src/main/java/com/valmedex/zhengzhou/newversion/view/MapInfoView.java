/*
 * Shows a Baidu map of the house location. onCreateView inflates the layout and caches the
 * MapView. setData hides the whole block when a coordinate is missing. Otherwise it converts the
 * scaled coordinates to a LatLng, centers the map there at zoom 16 and adds a marker.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;

/**
 * 房源详情的位置地图：以房源坐标为中心并打点。
 * 服务端坐标是乘以 100000 的整数(x 经度, y 纬度)，与待租地图页相同。
 */
public class MapInfoView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    /**
     * Divisor for the integer coordinates sent by the server.
     */
    private static final double SCALE = 100000;
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private MapView mv_mapView;

    public MapInfoView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_mapinfo, mViewGroup, false);
        mv_mapView = (MapView) view.findViewById(R.id.mv_mapView);
        return view;
    }

    @Override
    public void setData(RentHouseDetailsBean.DataBean data) {
        // 没有坐标就不显示地图
        if (TextUtils.isEmpty(data.getX()) || TextUtils.isEmpty(data.getY())) {
            view.setVisibility(View.GONE);
            return;
        }
        // Made visible explicitly because an earlier setData may have hidden the block.
        view.setVisibility(View.VISIBLE);
        // LatLng takes latitude first, so y goes first: y "3000000" and x "12000000" give latitude
        // 30.0 and longitude 120.0. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        LatLng latLng = new LatLng(Double.valueOf(data.getY()) / SCALE, Double.valueOf(data.getX()) / SCALE);
        BaiduMap baiduMap = mv_mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(16).build()));
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo)));
    }
}
