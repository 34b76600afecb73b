/*
 * Response model for one request detail. success and errorMsg report the result of the call, and
 * data holds the customer's name, mobile number and a list of visit plans. Only the plan type
 * implements Serializable, so a single plan can travel in an Intent but the enclosing DataBean
 * cannot.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需求单（约看申请）详情。
 */
public class OrderLookBean {

    public boolean success;
    public String errorMsg;
    public DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String tenantName;
        public String tenantMobile;
        /**
         * Elements can be passed on one by one, since the element type is serializable and this
         * holder is not.
         */
        public List<VisitPlanListBean> visitPlanList;

        public String getId() {
            return id;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getTenantMobile() {
            return tenantMobile;
        }

        public List<VisitPlanListBean> getVisitPlanList() {
            return visitPlanList;
        }

        /**
         * 约看计划：时间和地点；随 Intent 传给私客录入页，故可序列化。
         */
        public static class VisitPlanListBean implements Serializable {
            public String id;
            public String visitPlanTime;
            public String meetingPlace;
            public String adminAddress;

            public String getId() {
                return id;
            }

            public String getVisitPlanTime() {
                return visitPlanTime;
            }

            public String getMeetingPlace() {
                return meetingPlace;
            }

            public String getAdminAddress() {
                return adminAddress;
            }
        }
    }
}
