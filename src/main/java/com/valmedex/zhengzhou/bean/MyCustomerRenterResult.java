/*
 * Wraps a list of renter-side customer tasks. The fields match the owner result, except that this
 * phone field is named customPhone.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class MyCustomerRenterResult extends BaseResultBean {
    public List<MyCustomerRenterData> data;

    public static class MyCustomerRenterData {
        public String contractId;
        public String customName;
        public String customPhone;
        public String projectName;
        public String price;
        public String lastModifiedDate;
        /**
         * 任务类型名称，如 推荐、租客签约、预约看房。
         */
        public String taskTypeName;

        public String getTaskTypeName() {
            return taskTypeName;
        }
    }
}
