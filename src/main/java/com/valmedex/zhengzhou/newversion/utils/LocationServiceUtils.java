/*
 * Wraps one Baidu LocationClient built on the application context. Callers register a listener,
 * set options (often from getDefaultLocationClientOption) and start, then later stop and
 * unregister. Null listeners and options are ignored rather than passed on.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务
 */
public class LocationServiceUtils {

    private final LocationClient client;

    public LocationServiceUtils(Context context) {
        // Uses the application context so the client does not hold on to an activity.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            client.setLocOption(option);
        }
    }

    /**
     * 默认参数: 高精度, bd09ll 坐标, 需要地址
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's latitude and longitude coordinate type, the one the Baidu map SDK
        // draws in.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void start() {
        client.start();
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void stop() {
        client.stop();
    }
}
