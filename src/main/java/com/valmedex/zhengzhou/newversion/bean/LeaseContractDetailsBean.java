/*
 * Holds a result with an int code, error text, a success flag and one lease contract record:
 * tenant, dates, prices, deposit, fees, signing details and a list of price cycles.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class LeaseContractDetailsBean {

    public int code;
    public String error;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        /**
         * Nearly all values here are text, including prices, fees and counts, so arithmetic needs
         * parsing first.
         */
        public String pageType;
        public String countPeople;
        public String lesseeContractCode;
        public String rentUse;
        public String financeProperty;
        public String cfContractId;
        public String serviceFee;
        public String contractEndDate;
        public String adminAddress;
        public String houseCode;
        public String payDeposit;
        public String houseType;
        /**
         * increase and isHasPreLevel are primitive booleans and read false when never set.
         */
        public boolean increase;
        /**
         * isNeedModify, isContinue and applyUserName are typed Object, so any value type fits and
         * callers must check it before use.
         */
        public Object isNeedModify;
        public String signType;
        public String contractProcess;
        public String tenantCredentailNo;
        public String tenantCredentialType;
        public String tenantId;
        public String tenantName;
        public String netPrice;
        public String taskId;
        public String peopleNum;
        public String signingCycleDay;
        public String sfContractCode;
        public String contractStartDate;
        public Object isContinue;
        public boolean isHasPreLevel;
        /**
         * Three tenant phone fields exist; code must pick the one meant for its purpose.
         */
        public String tenantPhoneForm;
        public String tenantPhoneTabInfo;
        public String tenantPhone;
        public Object applyUserName;
        public String projectName;
        public String depositType;
        public String houseId;
        /**
         * Price cycles in order, each naming a month range and its net price.
         */
        public List<CfCycleListBean> cfCycleList;

        /**
         * Each cycle pairs a net price with a label for the months it covers, as in the sample of
         * 2600 for months 1 to 18.
         */
        public static class CfCycleListBean {
            /**
             * netPrice : 2600
             * netName : 第1~18个月
             */

            public String netPrice;
            public String netName;
        }
    }
}
