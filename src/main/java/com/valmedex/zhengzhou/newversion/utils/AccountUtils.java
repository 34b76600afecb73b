/*
 * Holds two static checks: a double-click guard that times each call against the previous one, and
 * a test of the login role saved through SpUtils.
 */
package com.valmedex.zhengzhou.newversion.utils;

/**
 * 描述：          其他工具类
 */

public class AccountUtils {
//    判断双击
    private static long lastClickTime;
    //设置双击的间隔的时间 在这里是2秒
    private static int spaceTime = 2000;
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean isFast;//两次点击的间隔是否在限定时间内
        // The gap must exceed 2000 ms. Calls at 1000 and 3000 ms give false, and calls at 1000 and
        // 2500 ms give true. The stamp is updated either way.
        if (currentTime - lastClickTime > spaceTime) {
            isFast = false;
        } else {
            isFast = true;
        }
        lastClickTime = currentTime;
        return isFast;
    }
//    是否角色为经纪人总监
    public static boolean isGetHouseDirector(){
        if ("1000400070005".equals(SpUtils.getString("loginRole",null))){
            return true;
        }
           return false;
    }
}
