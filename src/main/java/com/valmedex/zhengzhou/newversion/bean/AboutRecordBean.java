/*
 * Holds a result with a success flag, error type and message, and a list of visit records that tie
 * a house and room to a tenant, a price and planned times.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 关于记带看
 */
public class AboutRecordBean {
    public boolean success;
    public String errorType;
    public String errorMsg;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String creatorName;
        /**
         * Fields typed Object accept any value type, so callers must check the actual type before
         * casting or printing them.
         */
        public Object ownerName;
        /**
         * houseId, roomId, tenantId and id are ints and read 0 when never set, while String fields
         * such as houseCode read null.
         */
        public int houseId;
        public int roomId;
        public String houseCode;
        public String projectName;
        public int tenantId;
        public String tenantName;
        public String tenantPhone;
        public Object appointmentTime; //约看时间 yyyy-MM-dd HH:mm:ss
        public String visitPlanTime;// x月x日（周x）下午x点 举例：8月1日（周二）下午2点15分
        public Object meetingPlace;
        public Object isMsgPushed;
        public Object orderId;
        public Object jjrname;
        public Object jjrPhone;
        public Object jjrId;
        public Object customerId;
        public Object orderType;
        public Object floor;
        public Object fewRoom;
        public Object fewHall;
        public Object fewToilet;
        public Object fewKitchen;
        public String price;
        public Object area;
        /**
         * isDeal is a primitive boolean, so it reads false when never set.
         */
        public boolean isDeal;
        public String tenantNum;
        public String createtime;
        public Object phone;
    }
}
