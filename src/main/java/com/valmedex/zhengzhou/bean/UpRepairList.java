/*
 * Request body with only device type, device id, token and version strings.
 */
package com.valmedex.zhengzhou.bean;

public class UpRepairList {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
}
