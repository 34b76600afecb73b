/*
 * Serializable, so a whole owner entrust detail can travel as an Intent extra. Every field,
 * including ids, prices and counts, is a String.
 */
package com.valmedex.zhengzhou.bean;

import java.io.Serializable;

/**
 * 业主委托详情。
 */
public class Edetail implements Serializable {
    public String customerId;
    public String ownerId;
    public String ownerName;
    public String contact;
    public String type;
    public String isRent;
    public String isContacted;
    public String haveContactResult;
    public String selfOrderStatus;
    public String states;
    public String projectId;
    public String houseInfoId;
    public String address;
    public String areaName;
    public String circleName;
    public String propertyType;
    public String rentType;
    public String layout;
    public String houseOrientation;
    public String houseSpace;
    public String hopePrice;
    public String indoorFacilities;
    public String indoorFacilitiesJJ;
    public String otherRequirement;
    /**
     * republishCount and shiftCount are counts kept as text.
     */
    public String republishCount;
    public String shiftCount;
}
