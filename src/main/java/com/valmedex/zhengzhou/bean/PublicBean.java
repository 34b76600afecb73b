package com.valmedex.zhengzhou.bean;

import java.util.List;

/**
 * 公盘房源列表。
 */
public class PublicBean {
    private boolean success;
    private String error;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String houseId;
        private String projectName;
        private String houseCode;
        private String fewRoom;
        private String fewHall;
        private String area;
        private String commissionPrice;

        public String getHouseId() {
            return houseId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getFewRoom() {
            return fewRoom;
        }

        public String getFewHall() {
            return fewHall;
        }

        public String getArea() {
            return area;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }
    }
}
