/*
 * Holds a result with an int code, error text, a success flag and a list of audit entries with
 * tenant, applicant, reason, status and result.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class ManagerAuditBean {

    public int code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String tenantName;
        public String applyTime;
        public String applyReason;
        /**
         * orderNo is typed Object, so any value type fits.
         */
        public Object orderNo;
        public String applyUserName;
        public String auditStatus;
        public String auditResult;
    }
}
