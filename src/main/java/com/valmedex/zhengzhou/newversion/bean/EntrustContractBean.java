/*
 * Holds a result with a code, error text, a success flag and a list of contract entries, each with
 * project, owner, dates, contract code and id, lock flag, picture and check state.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class EntrustContractBean {

    /**
     * code is typed Object here, unlike the int or String code in other result classes, so any
     * value type fits.
     */
    public Object code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String projectName;
        public String ownerName;
        public String rentType;
        public String effectDate;
        public String endDate;
        public String contractCode;
        public String contractId;
        public String isLock;
        public String housePic;
        public String checkState;
    }
}
