/*
 * Wraps a list of owner-side customer tasks, each with contract, customer, project, price, change
 * time and task type name.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.ArrayList;

public class MyCustomerOwnerResult extends BaseResultBean {
    public ArrayList<MyCustomerOwnerData> data;

    public static class MyCustomerOwnerData {
        public String contractId;
        public String customName;
        /**
         * Capitalised, unlike customPhone in the renter result, so shared code must read each name
         * as it stands.
         */
        public String CustomPhone;
        public String projectName;
        public String price;
        public String lastModifiedDate;
        /**
         * 任务类型名称，如 业主委托、推荐、出租签约。
         */
        public String taskTypeName;

        public String getTaskTypeName() {
            return taskTypeName;
        }
    }
}
