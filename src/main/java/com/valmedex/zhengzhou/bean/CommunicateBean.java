/*
 * Request body for one contact record: device and token fields, the record, customer, house and
 * room ids, its type, its results and agreeddate.
 */
package com.valmedex.zhengzhou.bean;

public class CommunicateBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String id;
    public String customId;
    public String houseId;
    public String roomId;
    public String type;
    public String result;
    public String resultType;
    public String agreeddate;
}
