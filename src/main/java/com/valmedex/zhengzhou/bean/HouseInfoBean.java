package com.valmedex.zhengzhou.bean;

import org.app.houseInfo.vo.HouseInfoVO;

/**
 * Wrapper whose data is one HouseInfoVO; unlike HouseInfoResult, it has no BaseResultBean fields.
 */
public class HouseInfoBean {
    public HouseInfoVO data;
}
