/*
 * Holds picture info and room categories with plain getters and setters.
 */
package com.valmedex.zhengzhou.bean;

import org.app.contactresult.vo.SeeSignPicInfo;

import java.util.List;

/**
 * 实勘信息：已传图片和可选的房间分类。
 */
public class SeeSignBean {
    private List<SeeSignPicInfo> picInfoList;
    /**
     * Each room entry is a raw String[]. No length or slot meaning is defined here.
     */
    private List<String[]> displayRoomList;

    public List<SeeSignPicInfo> getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(List<SeeSignPicInfo> picInfoList) {
        this.picInfoList = picInfoList;
    }

    public List<String[]> getDisplayRoomList() {
        return displayRoomList;
    }

    public void setDisplayRoomList(List<String[]> displayRoomList) {
        this.displayRoomList = displayRoomList;
    }
}
