/*
 * Holds a result with a code, error text, a success flag and a list of entries linking a house to
 * an evaluation with status, codes, applicant and time.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class EvaluteAduitBean {

    public String code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public int houseId;
        public int evaluateId;
        public int visionOrderNum;
        public String estimateStatus;
        public String evaluateCode;
        public String houseCode;
        public String applyUser;
        public String applyTime;
        /**
         * visionOrder is a long while visionOrderNum is an int, so the two fields can hold
         * different ranges.
         */
        public long visionOrder;
        public int estimateId;
    }
}
