/*
 * Pairs a room-count label with the id used in requests.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 居室筛选项：text 为显示文字，roomTypeId 为请求参数。
 */
public class RoomStateModel {
    public String text;

    public String roomTypeId;
}
