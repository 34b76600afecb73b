/*
 * Wraps a list of PropertySettlementVO entries in the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.mytask.vo.PropertySettlementVO;

import java.util.List;

public class NewPropertyResult extends BaseResultBean {
    public List<PropertySettlementVO> data;
}
