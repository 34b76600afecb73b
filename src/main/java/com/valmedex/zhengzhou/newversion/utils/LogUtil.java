/*
 * Wraps Android Log so that debug and error lines are written only while the static isDebug switch
 * is true. The Object overloads use the caller's simple class name as the tag.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.util.Log;

/**
 * 日志封装类
 *
 */
public class LogUtil {

    // 设置开关
    private static boolean isDebug;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void d(Object obj, String msg) {
        if (isDebug) {
            Log.d(obj.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void e(Object obj, String msg) {
        if (isDebug) {
            Log.e(obj.getClass().getSimpleName(), msg);
        }
    }
}
