package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.wyDelivery.WYCostVO;

import java.util.List;

/**
 * Server reply whose data is a list of WYCostVO cost entries.
 */
public class GetEachPay extends BaseResultBean {
    public List<WYCostVO> data;
}
