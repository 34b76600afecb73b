package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * Holds a result with an int code, error text, a success flag and a data object with two lists:
 * contracts per room and selectable reasons.
 */
public class PrivilegedPwdBean {

    public int code;
    public String error;
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public List<CfContractsBean> cfContracts;
        public List<ReasonBean> reason;

        public static class CfContractsBean {
            /**
             * roomId and contractId are ints here, while other classes keep room and contract ids
             * as text.
             */
            public int roomId;
            public int contractId;
            public String roomName;
            public String tenantName;
            public String roomOrder;

        }

        /**
         * Same shape as the reason entry in PassWordCauseBean but a separate class, so instances
         * cannot be assigned across the two.
         */
        public static class ReasonBean {
            /**
             * reason : 提前撤回至客户家中
             * reasonId : 270
             */

            public String reason;
            public String reasonId;
        }
    }
}
