/*
 * A co-owner, with name, certificate type and code, and idIndex.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 产权共有人。
 */
public class GongyourenInfo {
    public String ownerName;
    public String certificatesType;
    public String certificatesCode;
    public String idIndex;
}
