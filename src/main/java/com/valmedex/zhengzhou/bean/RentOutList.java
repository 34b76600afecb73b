/*
 * Wraps a list of rent-out tasks. Each task has ids, type and status codes with their display
 * names, an isApp flag, owner contact, address and order time.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class RentOutList extends BaseResultBean {
    public List<RentOutData> data;

    public static class RentOutData {
        public String id;
        public String contractId;
        public String houseId;
        public String taskType;
        public String taskStatus;
        public String isApp;
        public String ownerName;
        public String ownerPhone;
        public String taskTypeName;
        public String taskStatusName;
        public String houseAddress;
        public String orderTime;
    }
}
