/*
 * Request that saves a house's viewing-sign pictures: a house id, a picture count and the list of
 * picture entries, each stored unchanged by its setter.
 */
package org.app.contactresult.vo;

import org.app.common.dto.AppBaseRequest;

import java.util.List;

/**
 * 保存房源实勘图片。
 */
public class SeeSignRequest extends AppBaseRequest {

    public String houseId;
    /**
     * picNum is set on its own, so nothing here keeps it equal to the size of picInfoList.
     */
    public int picNum;
    public List<SeeSignPicInfo> picInfoList;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPicInfoList(List<SeeSignPicInfo> picInfoList) {
        this.picInfoList = picInfoList;
    }
}
