/*
 * Holds a result with an int code, error text, a success flag and one password audit record:
 * house, contracts, tenant, address, times, applicant, reason and audit outcome.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class PrivilegePwdAuditBean {

    public int code;
    public String error;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        /**
         * houseId and id are ints and read 0 when never set, while all other fields are text.
         */
        public int houseId;
        public String cfContractCode;
        public String tenantName;
        public String adminAddress;
        /**
         * Times and dates are held as text, so comparisons need parsing first.
         */
        public String pwdEndTime;
        public String contractEndDate;
        public String contractStartDate;
        public String contractCode;
        public String orderNo;
        public String auditTime;
        public String applyUserName;
        public int id;
        public String audit;
        public String remark;
        public String applyTime;
        public String applyReason;
        public String auditStatus;
        public String auditUser;
        public String auditResult;
        public String applyUserPhone;
    }
}
