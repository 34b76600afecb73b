package com.valmedex.zhengzhou.bean;

/**
 * One room as sent when saving a contract: name, area, orientation, type, window, price, balcony
 * and toilet values.
 */
public class HouseInfoRooms {
    public String roomName;
    public String roomArea;
    public String roomOrientation;
    public String roomType;
    public String isWindow;
    public String housePrice;
    public String isBalcony;
    public String isToilet;
}
