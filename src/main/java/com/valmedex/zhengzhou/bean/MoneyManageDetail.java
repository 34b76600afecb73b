/*
 * Wraps the detail of one payment record in the common result base. data holds the project and
 * district, room and hall counts, area, rent type, deal time, monthly rent, paid amount, deposit
 * and service fee. Every value, counts and money included, is a String with a plain getter and
 * setter. Nothing is parsed or checked here, so any arithmetic needs the reader to convert first.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

public class MoneyManageDetail extends BaseResultBean {
    /**
     * Public and null until set, so readers check it before calling the getters.
     */
    public MoneyDetail data;

    /**
     * Static nested, so it can be created and filled without an enclosing MoneyManageDetail.
     */
    public static class MoneyDetail {
        private String projectName;
        private String districtName;
        private String fewRoom;
        private String fewHall;
        private String space;
        private String rentType;
        private String dealTime;
        /**
         * Money fields such as monthRent, actualPay, payDeposit and serviceFee are text. A value
         * like "1500.00" must be parsed before adding it to another amount.
         */
        private String monthRent;
        private String fmpica;
        private String actualPay;
        private String payDeposit;
        private String serviceFee;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getFewRoom() {
            return fewRoom;
        }

        public void setFewRoom(String fewRoom) {
            this.fewRoom = fewRoom;
        }

        public String getFewHall() {
            return fewHall;
        }

        public void setFewHall(String fewHall) {
            this.fewHall = fewHall;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public String getRentType() {
            return rentType;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getMonthRent() {
            return monthRent;
        }

        public void setMonthRent(String monthRent) {
            this.monthRent = monthRent;
        }

        public String getFmpica() {
            return fmpica;
        }

        public void setFmpica(String fmpica) {
            this.fmpica = fmpica;
        }

        public String getActualPay() {
            return actualPay;
        }

        public void setActualPay(String actualPay) {
            this.actualPay = actualPay;
        }

        public String getPayDeposit() {
            return payDeposit;
        }

        public void setPayDeposit(String payDeposit) {
            this.payDeposit = payDeposit;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }
    }
}
