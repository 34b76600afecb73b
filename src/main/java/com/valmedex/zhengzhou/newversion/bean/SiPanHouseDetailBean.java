/*
 * Request body for the detail of one house. House id, creator id and a public flag are set through
 * setters; isEdit is a public boolean with no setter and defaults to false.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * /houseKeeper/houseManager/getHouseById 的请求参数。
 */
public class SiPanHouseDetailBean extends BaseRequestBean {

    public String houseId;
    public String recordcreatorid;
    public String isPublic;
    public boolean isEdit;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setRecordcreatorid(String recordcreatorid) {
        this.recordcreatorid = recordcreatorid;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }
}
