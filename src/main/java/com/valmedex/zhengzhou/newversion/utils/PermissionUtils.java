/*
 * Checks and requests Android runtime permissions. isHasPermissions asks the application context
 * whether each permission is granted. requestPermissions sends a request through an Activity or a
 * support Fragment, so the system's reply arrives in that object's onRequestPermissionsResult.
 * isPermissionGranted then reads the grantResults array delivered there.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.valmedex.zhengzhou.newversion.base.MyApplication;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 是否已拥有全部权限
     */
    public static boolean isHasPermissions(String... permissions) {
        // With no arguments the loop never runs and the method returns true; otherwise it stops at
        // the first permission that is not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限, 结果回调到 object(Activity 或 Fragment)的 onRequestPermissionsResult;
     * 其他对象(如页面里的监听器)通过当前页面申请
     */
    public static void requestPermissions(Object object, int requestCode, String... permissions) {
        // An android.app.Fragment is not the support Fragment checked here, so it is also replaced
        // by the current Activity.
        if (!(object instanceof Activity) && !(object instanceof Fragment)) {
            object = MyApplication.getInstance().getCurrentActivity();
        }
        // If the current Activity is null, neither branch matches and no request is made, with no
        // error.
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 申请结果是否全部同意
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        // The system hands back an empty array when the request was interrupted, so that case
        // counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
