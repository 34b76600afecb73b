/*
 * Holds an owner's name and phone as plain strings with getters and setters. No format check is
 * made on either value.
 */
package com.valmedex.zhengzhou.bean;

import java.io.Serializable;

/**
 * 业主姓名和电话，经 Intent 的 "ownerBaseInfo" 传递。
 */
public class UserBaseInfo implements Serializable {
    private String ownerName;
    private String ownerTel;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }
}
