/*
 * Response model for the detail of one vacant listing: success and errorType report the call, and
 * data holds the listing. DataBean and its nested RoomInfoBean both implement Serializable, so the
 * whole detail, room list included, can go into an Intent. For that to work, the lists must also
 * be serializable at run time. Most values are text, even prices, areas, floors and coordinates,
 * so callers parse them wherever numbers are needed.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待租房源详情。
 */
public class RentHouseDetailsBean {

    public boolean success;
    /**
     * Failure is described by errorType here, not by an errorMsg field.
     */
    public String errorType;
    public DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorType() {
        return errorType;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 随 Intent 传给更多信息页，故可序列化。
     */
    public static class DataBean implements Serializable {
        public String houseId;
        public String roomId;
        public String sfContractId;
        public String rentType;
        public String isLock;
        /**
         * isLock and isPricing are flags stored as text and compared by value.
         */
        public String isPricing;
        public String payType;
        public String projectName;
        public String projectYears;
        public String propertyType;
        public String ownershipType;
        public String heating;
        /**
         * Kept as text; nothing here decides whether the address is shown.
         */
        public String adminAddressSecrecy;
        /**
         * Per-room name, area, orientation and price, each as text.
         */
        public List<RoomInfoBean> roomInfo;
        public String houseCode;
        public String rentPrice;
        public String area;
        public String fewRoom;
        public String fewHall;
        public String floor;
        public String totalFloor;
        public String indoorsNames;//室内设施名，逗号分隔
        public List<String> housePic;//房源图片地址
        public String x;//坐标
        /**
         * Paired with x; both must be parsed before use as a map position, e.g. the text "113.6"
         * becomes 113.6.
         */
        public String y;

        public String getHouseId() {
            return houseId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSfContractId() {
            return sfContractId;
        }

        public String getRentType() {
            return rentType;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getIsPricing() {
            return isPricing;
        }

        public String getPayType() {
            return payType;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectYears() {
            return projectYears;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public String getOwnershipType() {
            return ownershipType;
        }

        public String getHeating() {
            return heating;
        }

        public String getAdminAddressSecrecy() {
            return adminAddressSecrecy;
        }

        public List<RoomInfoBean> getRoomInfo() {
            return roomInfo;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public String getArea() {
            return area;
        }

        public String getFewRoom() {
            return fewRoom;
        }

        public String getFewHall() {
            return fewHall;
        }

        public String getFloor() {
            return floor;
        }

        public String getTotalFloor() {
            return totalFloor;
        }

        public String getIndoorsNames() {
            return indoorsNames;
        }

        public List<String> getHousePic() {
            return housePic;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        /**
         * 房间信息
         */
        public static class RoomInfoBean implements Serializable {
            /**
             * Serializable because DataBean.roomInfo holds it; without this, writing DataBean into
             * an Intent would fail with NotSerializableException.
             */
            public String roomId;
            public String roomName;
            public String roomArea;
            public String roomOrientation;
            /**
             * Price for the single room, separate from the flat-level rentPrice in DataBean.
             */
            public String rentPrice;

            public String getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomArea() {
                return roomArea;
            }

            public String getRoomOrientation() {
                return roomOrientation;
            }

            public String getRentPrice() {
                return rentPrice;
            }
        }
    }
}
