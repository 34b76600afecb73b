/*
 * Server reply whose data lists agents. Each agent is a Data bean with private name, mobile and
 * store fields behind getters and setters.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class HumanResourceResult extends BaseResultBean {
    /**
     * One entry per agent, in the order the reply gives them.
     */
    public List<Data> data;

    /**
     * 经纪人：姓名、电话、门店。
     */
    public static class Data {
        private String userName;
        private String mobile;
        private String storeName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
