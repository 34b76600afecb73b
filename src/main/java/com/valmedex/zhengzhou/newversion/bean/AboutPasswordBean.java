/*
 * Holds a result with an int code, error text and a success flag, plus a list of entries that each
 * describe a room under a contract: tenant, rent, lock flag and visit plan time.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class AboutPasswordBean {

    public int code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String houseId;
        public String roomId;
        public String projectName;
        public String houseAddressSecrecy;
        public String rentPrice;
        public String tenantName;
        /**
         * isLock is kept as text, not a boolean, so callers compare its string value.
         */
        public String isLock;
        public String contractId;
        public String tenantPhone;
        public String rentType;
        public String visitPlanTime;
    }
}
