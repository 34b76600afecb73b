/*
 * Pricing result for a house and its rooms: prices, apportioned amounts, minimum rents, dates,
 * flags, the last pay type and the list of pay types to offer.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class PricingBean extends BaseResultBean {

    public DataBean data;
    public static class DataBean {
        public String houseId;
        public String rentType;
        public String nextCycleStartDate;
        /**
         * Prices are held as text, so arithmetic needs parsing first.
         */
        public String sfPrice;
        public String roomPrice;
        public String wwcPrice;
        public String roomOrientation;
        /**
         * LastPayTypeZzBean, LastPayTypeFzBean and PayTypeListBean share a code and name shape but
         * are separate classes, so values cannot be assigned across them.
         */
        public LastPayTypeZzBean lastPayTypeZz;
        public String roomName;
        public String sfContractId;
        public String isToilet;
        public String roomMonthlyApportionmentPrice;
        /**
         * dj, canDjFlag and park are primitive booleans and read false when never set.
         */
        public boolean dj;
        public LastPayTypeFzBean lastPayTypeFz;
        public String minRentPriceZz;
        public String monthlyApportionmentPrice;
        public String ywcPrice;
        public String isBalcony;
        public String monthTotal;
        public String qyjlTjStatus;
        public boolean canDjFlag;
        public String roomArea;
        public String roomId;
        public String contractFlag;
        public String roomYwcPrice;
        public String checkMinPrice;
        public String roomWwcPrice;
        public String minRentPriceFz;
        public String sfRemainderMon;
        public String qyzjTjStatus;
        public boolean park;
        /**
         * Pay type options; the code texts follow the samples, such as 0 with its monthly name and
         * 3 with its half-year name.
         */
        public List<PayTypeListBean> payTypeList;


        public static class LastPayTypeZzBean {
            /**
             * code : 3
             * name : 半年付
             */

            public String code;
            public String name;
        }

        public static class LastPayTypeFzBean {
            /**
             * code : 3
             * name : 半年付
             */

            public String code;
            public String name;
        }

        public static class PayTypeListBean {
            /**
             * code : 0
             * name : 月付
             */

            public String code;
            public String name;
        }
    }
}
