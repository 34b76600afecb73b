/*
 * Request body with device and token fields, the caller's and callee's phones, and company and
 * house ids.
 */
package com.valmedex.zhengzhou.bean;

public class CallOwnerBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String fromPhone;
    public String toPhone;
    public String companyId;
    public String houseId;
}
