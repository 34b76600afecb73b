/*
 * Holder for one room being entered: name, area and price, plus five choices (face, fangwuleixing,
 * youwuchuanghu, duliyangtai, duliwsj), each with a paired Dic code.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 房间一行：名称字段用于显示，*Dic 字段为字典编码。
 */
public class AddRoomInfoBean {
    public String roomName;
    public String area;
    public String price;
    public String face;
    public String faceDic;
    public String fangwuleixing;
    public String fangwuleixingDic;
    public String youwuchuanghu;
    public String youwuchuanghuDic;
    public String duliyangtai;
    public String duliyangtaiDic;
    public String duliwsj;
    public String duliwsjDic;
}
