/*
 * Holds one public remark string and nothing else.
 */
package com.valmedex.zhengzhou.bean;

public class OverRuleReasonBean {
    public String remark;
}
