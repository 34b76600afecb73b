/*
 * Holds a result with a success flag, error type and message, and one house record with layout,
 * floor, ownership, owner, agency, address and status fields; most values are text, and a few ids
 * and counts are ints or a long.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class HouseDetailsBean {

    public boolean success;
    public String errorType;
    public String errorMsg;
    public DataBean data;

    public static class DataBean {

        /**
         * agencyPhone, homePhone and ownerPhone each have a companion ending in Secrecy, and
         * addresses pair the same way, so code showing a value must pick the intended field of the
         * pair.
         */
        public String agencyName;
        /**
         * Room counts appear twice, as fewRoom, fewHall, fewToilet and fewKitchen and again with a
         * new prefix, all held as text.
         */
        public String elevatorHouseholds;
        public String fewKitchen;
        public String newFewHall;
        public String indoors;
        public String agencyPhone;
        public String adminAddressSecrecy;
        public String fewToilet;
        public String ownerPhoneSecrecy;
        public String elevatorInfo;
        public String structure;
        public String ownerId;
        public String newFewKitchen;
        public String totalFloor;
        public String heating;
        public String newFewRoom;
        /**
         * mstId, id, ownerInfoId, projectId and evaluateAssessNum are ints and read 0 when never
         * set, while String fields read null.
         */
        public int mstId;
        public String homePhone;
        public String inDistrict;
        public String houseCreator;
        public String houseCreatorName;
        public String houseOrientationName;
        public String agencyPhoneSecrecy;
        public String ownershipType;
        public String persIntroduction;
        /**
         * surveyStatus is an int here but a String in GetWaitHouseParam, so values passed between
         * them need converting.
         */
        public int surveyStatus;
        public String indoorsJJ;
        public String floor;
        public String homePhoneSecrecy;
        public String registrarTypeName;
        public String statusName;
        public int ownerInfoId;
        public String estimateFlag;
        public int id;
        public String fewRoom;
        public String adminAddress;
        public String houseCode;
        public String decorationStatus;
        public String tabInfo;
        public String ownerName;
        /**
         * evaluateAssessNum is an int while evaluateNum is text.
         */
        public int evaluateAssessNum;
        public int projectId;
        public String projectName;
        public String houseToplimit;
        public String propertyAddress;
        public String indoorsNames;
        public String configureId;
        public String registrarType;
        /**
         * projectInfoId is a long while projectId is an int.
         */
        public long projectInfoId;
        public String isBelongHouse;
        public String evaluateNum;
        public String floorNO;
        public String indoorsJJNames;
        public String fewHall;
        public String houseNO;
        public String commissionPrice;
        public String expEndMonth;
        public String propertyAddressSecrecy;
        public String ownershipTypeName;
        public String otherCertificateName;
        public String houseCertificateType;
        public String houseCertificateNO;
        public String houseStatus;
        public String area;

        public String unit; //楼梯户数
        public String pzVersionNo; //pz版本号
        public String newFewToilet; //新卫
        public String houseOrientation; //朝向编号
        public String ownerPhone; //房东电话
        public String buildingHouseId; //门牌号
    }
}
