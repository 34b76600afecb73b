/*
 * Wraps a list of owner contracts, each with contract id, customer name and phone, address, price,
 * pay type, start and end dates and state name.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class OwnerInfoBean extends BaseResultBean {
    public List<Owner> data;

    public static class Owner {
        public String contractId;
        public String customName;
        public String customPhone;
        public String adminAddress;
        public String price;
        public String payType;
        public String contractDateStart;
        public String contractDateEnd;
        public String contractStateName;
    }
}
