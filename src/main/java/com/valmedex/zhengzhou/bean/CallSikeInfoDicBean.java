/*
 * Request body with device, token and version fields plus a parent dictionary id.
 */
package com.valmedex.zhengzhou.bean;

public class CallSikeInfoDicBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String parentDictId;
}
