/*
 * Reads and writes keys in a single private SharedPreferences file, "config", opened from the
 * application instance. The boolean and string methods share a lazily cached static handle. The
 * int and set methods open a local handle each call, and clear and remove reassign the static one.
 * Every write uses commit, which writes synchronously and blocks the calling thread until it
 * finishes.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmedex.zhengzhou.newversion.base.MyApplication;

import java.util.Set;

/**
 * sp封装
 */
public class SpUtils {

    private static SharedPreferences sp;

    /**
     * 获取boolean类型
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Lazy initialisation needs MyApplication.instance to be set, so calling this before the
        // application is created throws NullPointerException.
        if (null == sp) {
            sp = MyApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 存入boolean类型
     */
    public static void putBoolean(String key, boolean boolValue) {
        if (null == sp) {
            sp = MyApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit blocks until the value is persisted, so a read straight afterwards sees the new
        // value.
        sp.edit().putBoolean(key, boolValue).commit();
    }

    /**
     * 存入String类型
     */
    public static void putString(String key, String value) {
        if (null == sp) {
            sp = MyApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        if (null == sp) {
            sp = MyApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sp.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static Set<String> getSet(String key, Set<String> set) {
        SharedPreferences sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // When the key is absent, the supplied default set is returned.
        return sp.getStringSet(key,set);
    }

    public static void putSet(String key, Set<String> set) {
        SharedPreferences sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putStringSet(key, set).commit();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * 清除sharedPreferences存储的数据
     */
    public static void clear() {
        sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Wipes every key in "config", including "deviceID"; SystemInfoUtils.getDeviceId then
        // restores it from its backup file.
        edit.clear();
        edit.commit();
    }

    /**
     * 清除某个key值对应的数据
     */
    public static void remove(String key) {
        sp = MyApplication.instance.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }
}
