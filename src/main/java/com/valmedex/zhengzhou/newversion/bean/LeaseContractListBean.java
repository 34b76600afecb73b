package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * Holds a result with an int code, error text, a success flag and a list of lease contract
 * summaries keyed by task and contract ids.
 */
public class LeaseContractListBean {

    public int code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Most entry fields are typed Object, so they accept any value type and need a type check
         * before use.
         */
        public Object contractProcess;
        public Object tenantCredentailNo;
        public Object tenantCredentialType;
        public String tenantName;
        public String houseCode;
        public boolean increase;
        public boolean isHasPreLevel;
        public Object contractEndDate;
        public Object netPrice;
        public Object countPeople;
        public Object tenantPhone;
        public String taskId;
        public String applyUserName;
        public String lesseeContractCode;
        public Object rentUse;
        public Object financeProperty;
        public Object serviceFee;
        public Object isNeedModify;
        public Object signType;
        public String projectName;
        public Object signingCycleDay;
        public Object sfContractCode;
        public String cfContractId;
        /**
         * cfCycleList is Object here, not the typed cycle list used in the details result.
         */
        public Object cfCycleList;
        public Object contractStartDate;
        public Object adminAddress;
        public Object peopleNum;
        public Object depositType;
        public Object payDeposit;
        /**
         * isContinue is a String here but Object in the details result.
         */
        public String isContinue;
        public Object houseType;
    }
}
