/*
 * Request carrying device, token, version, a tripType and the user's profile in myInfo.
 * UPMessageInfo is inner, so create it as bean.new UPMessageInfo().
 */
package com.valmedex.zhengzhou.bean;

public class UpMyMessage {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String tripType;
    public UPMessageInfo myInfo;

    public class UPMessageInfo {
        public String userId;
        public String userName;
        public String mobile;
        public String phone;
        public String email;
        public String qq;
        public String headPic;
    }
}
