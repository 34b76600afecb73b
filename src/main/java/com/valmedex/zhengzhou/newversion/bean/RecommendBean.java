/*
 * Response model holding two lists for one house, recommendation records and evaluation records.
 * The status fields and the data field come from BaseResultObjectBean.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 房源的推荐单（evaluateVOList）和评价单（estimateVOList）。
 */
public class RecommendBean extends BaseResultObjectBean<RecommendBean.DataBean> {

    public static class DataBean {
        public List<EvaluateVOListBean> evaluateVOList;
        public List<EstimateVOListBean> estimateVOList;

        /**
         * 推荐单
         */
        public static class EvaluateVOListBean {
            /**
             * Flags here are strings, not booleans; isLook must equal the text "true", so compare
             * it with equals.
             */
            public int id;
            public String orderNo;
            public String recomMender;
            public String evaluateCode;
            public String recTime;
            /**
             * isValid, recStatus and validState are kept as raw strings; nothing here interprets
             * their values.
             */
            public String isValid;
            public String recStatus;
            public String validState;
            public String isLook;//"true" 才可查看
        }

        /**
         * 评价单
         */
        public static class EstimateVOListBean {
            public int id;
            public String accepter;
            public String evaluateCode;
            public String acceptTime;
            public String isValid;
            public String recStatus;
            public String validState;
            public String isLook;//"true" 才可查看
        }
    }
}
