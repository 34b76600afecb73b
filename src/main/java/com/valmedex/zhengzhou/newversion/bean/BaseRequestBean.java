/*
 * Base for request parameters: each new instance fills in device type, device id, app version and
 * the stored token through field initializers that run at construction.
 */
package com.valmedex.zhengzhou.newversion.bean;

import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
    public String deviceType = SystemInfoUtils.getDeviceType();
    public String deviceID = SystemInfoUtils.getDeviceId();
    /**
     * Passes an empty string as the default; the token is read once per instance, so a later
     * change needs a new request object.
     */
    public String token = SpUtils.getString("token", "");
    public String version = SystemInfoUtils.getVersionName();
}
