/*
 * Data for one home-screen tile; number starts as null and is set after construction.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 首页功能块：图标、名称和角标数字。
 */
public class FunctionLabelBean {
    public int icon;
    public String label;
    /**
     * 角标数字，为空或 "0" 时不显示。
     */
    public String number;

    public FunctionLabelBean(int icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
