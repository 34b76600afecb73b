package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.houseInfo.vo.HouseInfoVO;

/**
 * Server reply with the BaseResultBean fields and one HouseInfoVO as data.
 */
public class HouseInfoResult extends BaseResultBean {
    public HouseInfoVO data;
}
