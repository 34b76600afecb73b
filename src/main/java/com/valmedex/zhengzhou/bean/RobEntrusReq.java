/*
 * Request body with device, token and version fields plus a task id and type, all strings.
 */
package com.valmedex.zhengzhou.bean;

public class RobEntrusReq {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String id;
    public String type;
}
