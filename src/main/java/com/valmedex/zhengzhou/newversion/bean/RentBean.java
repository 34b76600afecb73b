/*
 * Response model for a list of vacant listings. success and errorMsg report the call, and data
 * holds one entry per whole flat or per room. Each entry implements Serializable so a chosen one
 * can be put in an Intent, which means every field must stay serializable; all of them are Strings
 * now. Numbers and flags are stored as text, so callers compare or parse them themselves.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待租房源列表。
 */
public class RentBean {

    public boolean success;
    public String errorMsg;
    public List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一套（整租）或一间（分租）待租房源；选中的房源随 Intent 传递，故可序列化。
     */
    public static class DataBean implements Serializable {
        public String houseId;
        public String roomId;
        public String vacantId;//单个房源的唯一id
        public String sfContractId;
        public String houseCode;
        public String projectName;
        public String roomName;
        /**
         * Compare as text: "1" is a whole flat, "2" a single room, and any other value matches
         * neither.
         */
        public String rentType;//1整租,2分租
        public String payType;
        /**
         * A text flag, "1" or "0", not a boolean; compare it with equals.
         */
        public String isLock;//1：是 0:否
        /**
         * Price, area and the floor fields are unparsed text. Sorting or arithmetic needs an
         * explicit conversion, which throws on blank or non-numeric values.
         */
        public String rentPrice;
        public String area;
        public String floor;
        public String totalFloor;
        public String fewRoom;
        public String fewHall;
        /**
         * Start and end dates stay in the server's text format; nothing here parses them.
         */
        public String vacantStartDate;
        public String vacantEndDate;
        public String coverImage;
        /**
         * Also text; nothing here interprets it.
         */
        public String showReserveIcon;

        public String getHouseId() {
            return houseId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getVacantId() {
            return vacantId;
        }

        public String getSfContractId() {
            return sfContractId;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRentType() {
            return rentType;
        }

        public String getPayType() {
            return payType;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public String getArea() {
            return area;
        }

        public String getFloor() {
            return floor;
        }

        public String getTotalFloor() {
            return totalFloor;
        }

        public String getFewRoom() {
            return fewRoom;
        }

        public String getFewHall() {
            return fewHall;
        }

        public String getVacantStartDate() {
            return vacantStartDate;
        }

        public String getVacantEndDate() {
            return vacantEndDate;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getShowReserveIcon() {
            return showReserveIcon;
        }
    }
}
