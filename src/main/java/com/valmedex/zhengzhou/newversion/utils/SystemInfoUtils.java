/*
 * Reports app version, device model and a persistent device identifier, and hides the soft
 * keyboard. The identifier is kept in two places, SpUtils key "deviceID" and temp.txt in a folder
 * named after the package under public Downloads, and each copy restores the other when it is
 * lost. getDeviceId is synchronized so concurrent first calls share one identifier.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.gallera.mylibrary.util.FileUtils;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.newversion.base.MyApplication;

import java.io.File;
import java.util.UUID;

public class SystemInfoUtils {
    /**
     * 获取版本名称
     *
     */
    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        // An empty string stands in for the name when package info is not found.
        return (packageInfo != null) ? packageInfo.versionName : "";
    }

    /**
     * 获取版本号
     *
     */
    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        // Likewise, -1 stands in for the code when package info is not found.
        return (packageInfo != null) ? packageInfo.versionCode : -1;
    }

    /**
     * 根据包名 获取PackageInfo
     *
     */
    private static PackageInfo getPackageInfo() {
        PackageManager packageManager = MyApplication.getInstance().getPackageManager();
        try {
            // Flags 0 asks only for the basic package info, which includes the version fields.
            return packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取设备telephonyManager
     */
    private static TelephonyManager getDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return tm;
    }

    /**
     * 获取设备唯一标识
     */
    public static synchronized String getDeviceId() {
        try {
            String Uuid = SpUtils.getString("deviceID", null);
            String rootPath = getExternalPublicPath(Environment.DIRECTORY_DOWNLOADS, MyApplication.getInstance().getPackageName());
            File uuidFile = new File(rootPath, "temp.txt");
            // The cases are as follows. If preferences are empty and the file holds an id, that id
            // is copied back into preferences. If both are empty, a new random UUID is saved to
            // both. If preferences hold an id but the file is missing, the file is rewritten.
            if (StringUtils.isEmpty(Uuid)) {
                if (uuidFile.exists()) {
                    Uuid = FileUtils.getTxtFileContent(uuidFile);
                    if (!StringUtils.isEmpty(Uuid)) {
                        SpUtils.putString("deviceID", Uuid);
                        return Uuid;
                    }
                }
                Uuid = UUID.randomUUID().toString();
                SpUtils.putString("deviceID", Uuid);
                FileUtils.writeTxtToFile(Uuid, uuidFile);
            } else if (!uuidFile.exists()) {
                FileUtils.writeTxtToFile(Uuid, uuidFile);
            }
            return Uuid;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a failed file write, yields "-1" and caches nothing for that
            // value.
            return "-1";
        }
    }

    /**
     * 判断 SD 是否挂载
     */
    private static boolean isSDMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡路径
     */
    public static String getExternalPublicPath(String type, String name) {
        if (isSDMounted()) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            // Makes the public directory if needed, then narrows to the name subfolder and returns
            // it when it already exists.
            if (dir.exists() || dir.mkdirs()) {
                dir = new File(dir.getAbsolutePath(), name);
                if (dir.exists()) {
                    return dir.getAbsolutePath();
                }
            }
            // Creates the subfolder when missing. The result is "" if storage is not mounted or
            // creation fails.
            if (dir.mkdirs()) {
                return dir.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 返回当前机型
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 隐藏输入框
     */
    public static void getHideKeyBoard(final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An Activity provides a window token to hide against. Other contexts fall back to
        // toggling the input method with HIDE_NOT_ALWAYS.
        if (context instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
