/*
 * Response model for a list of customers. It has a success flag but no error message field, and
 * each entry holds id, customer name, compound name and creation time, all as text.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 抢客列表（可抢 / 已抢）。
 */
public class RobGuestListBean {

    public boolean success;
    public List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String tenantName;
        public String projectName;
        /**
         * Kept in the server's text format; nothing here parses it.
         */
        public String createTime;

        public String getId() {
            return id;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
