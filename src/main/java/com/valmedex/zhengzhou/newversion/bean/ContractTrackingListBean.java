/*
 * Result carrying a list of tracking records; unlike the details result, each entry has an
 * isExistPic text in place of an image list.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class ContractTrackingListBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String memo;
        public String contractType;
        public String actionUserName;
        public String actionDate;
        public String contractId;
        public String contractTrackingId;
        public String isExistPic;
    }
}
