/*
 * Holder for one public area being entered: its name, its area and three choices (face,
 * fangwuleixing, youwuchuanghu), each kept as display text plus a code.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 公共区域一行：名称字段用于显示，*Dic 字段为字典编码。
 */
public class AddPubAreaBean {
    public String areaName;
    public String area;
    public String face;
    public String faceDic;
    public String fangwuleixing;
    public String fangwuleixingDic;
    public String youwuchuanghu;
    public String youwuchuanghuDic;
}
