/*
 * Both amounts are strings, and nothing here keeps the two consistent.
 */
package com.valmedex.zhengzhou.bean;

public class SFPriceAddBean {
    /**
     * 不含税月租金。
     */
    public String baseRent;
    /**
     * 含税月租金。
     */
    public String netPrice;
}
