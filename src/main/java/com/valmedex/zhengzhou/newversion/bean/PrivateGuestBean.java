/*
 * Holds a list of customer entries with a success flag, error type and message; each entry has
 * contact, order, area, layout and price fields.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class PrivateGuestBean {

    public List<DataBean> data;
    public boolean success;
    public String errorType;
    public String errorMsg;

    public static class DataBean {
        public int customerId;
        public String customerName;
        public String customerPhone;
        public String colorOfLight;

        /**
         * Fields typed Object accept any value type, so callers must check the type before use.
         */
        public Object subwayLinesName;
        public Object subwayStationsName;
        public Object haveContactResult;

        public String businessCircleCd;
        /**
         * tenantinfoid, customerId and mstId are ints, while id and houseId are text.
         */
        public int tenantinfoid;
        public String belongRegionId;
        public String subId;
        public String createtime;
        public String projectId;
        public String ordersLifeCycle;
        public String ordersTime;
        /**
         * startprice is an int while endprice is text, so comparing them needs a conversion.
         */
        public int startprice;
        public int mstId;

        public String hasIntention;
        public String ordersCode;
        public String projectname;
        public String ordersCameFrom;
        public String selfOrdersStatus;
        public String recordcreatorid;
        public String id;
        public String fewhall;
        public String tenantName;
        public String rentType;
        public String tenantCode;
        public String fewkitchen;
        public String fewroom;
        public String houseId;
        public String orderType; // 1:待定 2:独家
        public String fewtoilet;

        public String tenantPhone;
        public String endprice;

        public Object isOffLineOrder;

        /**
         * checked is a primitive boolean that reads false until set.
         */
        public boolean checked;

        public Object recommendHouseId;
        public Object checkInExpectedTime;
    }

}
