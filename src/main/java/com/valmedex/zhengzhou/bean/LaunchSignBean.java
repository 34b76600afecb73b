/*
 * Carries a request body about an owner, a house and its lease terms. The top level holds device,
 * token and version fields, owner contact and save flags, and data holds the house, price and
 * lease details. Apart from data and the rent-free days list, every field is a public String, and
 * flags such as isContentChanged and isOfflineInput are strings too, so values are set as text.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class LaunchSignBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String id;
    public String saveType;
    public String isContentChanged;
    public String isOfflineInput;
    public String ownerName;
    public String ownerPhone;
    public String homePhone;
    public LaunchData data;

    /**
     * LaunchData is an inner, non-static class, so an instance needs an enclosing LaunchSignBean,
     * as in bean.new LaunchData().
     */
    public class LaunchData {
        public String customerId;
        public String ownerId;
        public String houseId;
        public String buildingHouseId;
        public String registrarType;
        public String agencyName;
        public String agencyPhone;
        public String ownershipType;
        public String houseCreator;
        public String districtName;
        public String projectId;
        public String projectName;
        public String propertyAddress;
        public String buildingNo;
        public String unitNo;
        public String roomNo;
        public String floor;
        public String totalFloor;
        public String elevatorInfo;
        public String heating;
        public String houseOrientation;
        public String layout;
        public String space;
        public String arroundTraffic;
        public String commissionPrice;
        public String rentPrice;
        public String payType;
        public String cycle_years;
        public String cycle_months;
        public String rentType;
        public String signType;
        public String startTime;
        public String endTime;
        public String otherRequirement;
        public String photoUrl;
        public String insidePlant;
        public String insidePlantJJ;
        public List<String> rentFreeDays;
    }
}
