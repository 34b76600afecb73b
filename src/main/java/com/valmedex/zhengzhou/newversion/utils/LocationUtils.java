/*
 * Creates, configures and starts a Baidu location client in one call and returns it; the caller
 * keeps the client so it can stop it later.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.app.Activity;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;

/**
 * 定位
 */
public class LocationUtils {

    /**
     * 创建并启动定位, 位置回调给 listener; 地图的定位图层由页面自己开启
     */
    public static LocationClient getLocation(Activity activity, BaiduMap baiduMap, BDLocationListener listener) {
        // Built on the activity context, so the returned client is the one the caller stops when
        // the page ends.
        LocationClient locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
        return locationClient;
    }
}
