/*
 * Nests its own RepairOrdersDto, a separate type from the org.app.repair.dto class.
 */
package com.valmedex.zhengzhou.bean;

public class RepairListResult {

    public static class RepairOrdersDto {
        public String orderNo;
        public String customerName;
        public String customerType;
        public String address;
        public String status;
        public String gmtCtreatStr;
    }
}
