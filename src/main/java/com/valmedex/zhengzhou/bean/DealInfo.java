/*
 * Server reply listing deals. Each deal has contract, house and room ids, the customer, the
 * village, the monthly rent, the creation time, and print and check statuses.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class DealInfo extends BaseResultBean {
    public List<DealData> data;

    /**
     * Statuses and amounts are kept as the text the server sends.
     */
    public static class DealData {
        public String id;
        public String contractId;
        public String contractCode;
        public String contractProcessCode;
        public String houseId;
        public String roomId;
        public String customerName;
        public String customerType;
        public String village;
        public String monthRent;
        public String createTime;
        public String isPrint;
        public String printStatus;
        public String checkStatus;
    }
}
