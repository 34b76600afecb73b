/*
 * Holds one customer detail record with a success flag, error type and message: contact,
 * preferences, price range, layout, timing, project, subway lines with stations and planned
 * visits.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class PrivateGuestDateilsBean {

    public DataBean data;
    public boolean success;
    public String errorType;
    public String errorMsg;

    public static class DataBean {

        /**
         * Fields typed Object accept any value type, so callers must check the type before use.
         */
        public Object agentCredentailNo;
        public Object agentCredentialType;
        public Object agentName;
        public Object tenantDocumentType;
        /**
         * Several coded fields have a companion ending in Name, such as tenantSex with
         * tenantSexName and rentType with rentTypeName; code showing a value should read the Name
         * field, and code sending one should use the coded field.
         */
        public String tenantName;
        public Object city;
        public Object tenantEmail;
        /**
         * hopePrice, startPrice and endPrice are text, so comparing them needs parsing first.
         */
        public String hopePrice;
        public String tenantSecretKey;
        public String businessCircleId;
        public String fewHall;
        public String fewKitchen;
        public Object goAddress;
        public Object systemCode;
        public String intentionLeaseTime;
        /**
         * orderId is an int and reads 0 when never set, while id is text.
         */
        public int orderId;
        public Object recn;
        public String orderType;
        public String businessCircleName;
        public String tenantSourceTypeName;
        public String endPrice;
        public String fewToilet;
        public String id;
        public String tenantSourceType;
        public String tenantPhone;
        public String rentTypeName;
        public Object ipAddress;
        public String intentionLeaseTimeName;
        public String tenantSex;
        public String tenantSexName;
        public Object belongsUserId;
        public Object tenantStatus;
        public Object hobby;
        public String seeHouseExpectedTimeName;
        public Object maritalStatus;
        public Object companyPhone;
        public Object town;
        public String remark;
        public String tenantOccupation;
        public Object protectId;
        public String erpTenantNo;
        public Object recnContactInformation;
        public Object belongsShopId;
        public Object homePhone;
        public Object postalCode;
        public Object wifePhone;
        public Object star;
        public Object authenticationFlg;
        public Object authenticationType;
        public Object subwayLines;
        public Object authenticationUpdater;
        public Object province;
        public Object tenantEducation;
        public Object companyName;
        public String seeHouseExpectedTime;
        /**
         * checkInExpectedTime comes with a second field ending in Fmt, so code must choose between
         * the two.
         */
        public String checkInExpectedTime;
        public String checkInExpectedTimeFmt;
        public String tenantNum;
        public Object tenantEnName;
        public Object belongDistrict;
        public Object recnDocumentNO;
        public String tenantOccupationName;
        public String rentType;
        public Object authenticationCreateTime;
        public Object tenantDocumentNO;
        public Object subwayStations;
        public String startPrice;
        public Object authenticationUpdateTime;
        public String backupPhone;
        public Object tenantPhonePlaintext;
        public String fewRoom;
        public Object photoUrl;
        public Object authenticationCreator;
        public String projectInfoId;
        public String projectName;
        public Object birthTime;
        /**
         * Subway lines, each holding its own station list.
         */
        public List<LineInfoBean> lineInfo;
        /**
         * Planned visits for this customer.
         */
        public List<VisitPlanBean> visitPlan;

        /**
         * One subway line with its id, name and station list, as in the sample.
         */
        public static class LineInfoBean {
            /**
             * stationInfo : [{"id":"1","stationName":"孚王"},{"id":"2","stationName":"竹根洼"}]
             * id : 6
             * lineName : 地铁6号线
             */

            public String id;
            public String lineName;
            public List<StationInfoBean> stationInfo;

            /**
             * One station with an id and a name, both text.
             */
            public static class StationInfoBean {
                /**
                 * id : 1
                 * stationName : 孚王
                 */

                public String id;
                public String stationName;
            }
        }
        /**
         * One planned visit; the sample time has the form yyyy-MM-dd HH:mm:ss.
         */
        public static class VisitPlanBean {

            /**
             * id : 318
             * visitPlanTime : 2021-12-01 14:00:00
             * meetingPlace : 见面地址
             * adminAddress : null
             */
            public String id;
            public String visitPlanTime;
            public String meetingPlace;
            /**
             * adminAddress can be null, as the sample shows.
             */
            public String adminAddress;

        }
    }


}
