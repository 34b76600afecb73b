/*
 * Describes one picture by room id, room name, category and URL; every field has a setter, but
 * room name has no getter, so it is read from the public field.
 */
package org.app.contactresult.vo;

/**
 * 一张实勘图片：所属房间、类别和地址。
 */
public class SeeSignPicInfo {

    /**
     * A primitive long, so it stays 0 when never set, unlike the boxed house id in
     * GetSeeSignRequest.
     */
    public long roomId;
    public String roomName;
    public String category;
    public String picURL;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }
}
