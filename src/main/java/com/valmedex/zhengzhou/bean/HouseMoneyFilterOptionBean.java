package com.valmedex.zhengzhou.bean;

import java.io.Serializable;

/**
 * Serializable filter options, so they can be passed in an Intent: capitalType, tradeType,
 * isOverdue, contractNo, and a start and end agreed pay date.
 */
public class HouseMoneyFilterOptionBean implements Serializable {
    public String capitalType;
    public String tradeType;
    public String isOverdue;
    public String contractNo;
    public String agreePayDateStart;
    public String agreePayDateEnd;
}
