/*
 * Dials a number directly with ACTION_CALL when CALL_PHONE is granted.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class PhoneUtils {

    public static void call(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        //没权限 先申请权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请打电话权限
            PermissionUtils.requestPermissions(context, 3, Manifest.permission.CALL_PHONE);
            // Without the permission it only requests it through PermissionUtils with request code
            // 3, so no call is placed until the caller tries again after the grant.
            return;
        } else {
            context.startActivity(intent);
        }
    }

}
