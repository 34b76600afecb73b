package com.valmedex.zhengzhou.bean;

/**
 * One public room as sent when saving: name, area, orientation, type and window.
 */
public class HouseInfoPublicRooms {
    public String roomName;
    public String roomArea;
    public String roomOrientation;
    public String houseType;
    public String isWindow;
}
