/*
 * Mutable pair of a house id and a room id. The multi-house viewing request holds a list of these
 * pairs.
 */
package org.app.tenantinfo.vo;

/**
 * 约看的一套房源（房间）。
 */
public class HouseAndRoomIdVO {

    public String houseId;
    public String roomId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
