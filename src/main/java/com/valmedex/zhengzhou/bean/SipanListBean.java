/*
 * Holds one listing row: house id, creator id, project name, house code, room and hall counts,
 * area and commission price, all strings. It offers getters but no setters, so values cannot be
 * set through its own methods. PublicBean.DataBean reuses these fields by inheritance.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 私盘列表一项。
 */
public class SipanListBean {
    private String houseId;
    private String recordcreatorid;
    private String projectName;
    private String houseCode;
    private String fewRoom;
    private String fewHall;
    private String area;
    private String commissionPrice;

    public String getHouseId() {
        return houseId;
    }

    public String getRecordcreatorid() {
        return recordcreatorid;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getFewRoom() {
        return fewRoom;
    }

    public String getFewHall() {
        return fewHall;
    }

    public String getArea() {
        return area;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }
}
