/*
 * Application class that publishes itself through a static field in onCreate and initialises the
 * Baidu map SDK and the image loader. It also keeps an ordered list of live activities, which
 * BaseActivity adds to and removes from.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口: 保存全局实例(SpUtils、ToastUtil 等通过它取 Context), 初始化地图和图片加载
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns it as is.
     */
    public static MyApplication instance;

    /**
     * 已打开且未销毁的页面
     */
    private List<Activity> activityList = new LinkedList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 当前页面: 最后打开且未关闭的
     */
    public Activity getCurrentActivity() {
        // Scans backward from the most recently added entry and skips any that are finishing. It
        // returns null when the list is empty or every entry is finishing.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (!activityList.get(i).isFinishing()) {
                return activityList.get(i);
            }
        }
        return null;
    }
}
