/*
 * Request body for deleting push messages: device and token fields, a type, and the strings in
 * list.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class DeletPushMessageResult {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    /**
     * "all" 删除全部消息，此时 list 不传。
     */
    public String type;
    public List<String> list;
}
