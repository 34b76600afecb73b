/*
 * Result carrying one contract tracking record: memo, type, acting user and date, ids and a list
 * of image strings.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class ContractTrackingDetailsBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String memo;
        public String contractType;
        public String actionUserName;
        public String actionDate;
        public String contractId;
        public String contractTrackingId;
        public List<String> imgList;
    }
}
