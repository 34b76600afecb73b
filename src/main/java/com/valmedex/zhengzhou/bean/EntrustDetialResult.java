package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

/**
 * Server reply carrying an Edetail as data, with rsMsg and houseId beside it.
 */
public class EntrustDetialResult extends BaseResultBean {
    public Edetail data;
    public String rsMsg;
    public String houseId;
}
