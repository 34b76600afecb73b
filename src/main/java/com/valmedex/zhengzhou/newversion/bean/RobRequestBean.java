/*
 * Shared request body. Each caller sets only the fields its endpoint needs through the setters and
 * leaves the rest null.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 多个接口共用的请求参数，未设置的字段为 null。
 */
public class RobRequestBean extends BaseRequestBean {

    public String id;
    public String type;
    /**
     * Page number as text, e.g. "1", not an int.
     */
    public String pageNum;
    public String name;
    public String houseId;
    public String roomId;
    public String sfContractId;
    public String messageId;
    /**
     * Named with an underscore, unlike the other fields, so its setter is setFirst_type.
     */
    public String first_type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSfContractId(String sfContractId) {
        this.sfContractId = sfContractId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setFirst_type(String first_type) {
        this.first_type = first_type;
    }
}
