/*
 * Server reply carrying one contract's details: its codes, the house and its addresses, customer
 * and agent documents, start and end dates, payment and deposit terms, and rent figures in
 * netPrice and monthRent pairs with Y2, Y3 and Y4 variants.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

public class ContractDetailResult extends BaseResultBean {
    public ContractDetailBean data;

    /**
     * Every field is a String, so dates, counts and amounts arrive as the server's text and
     * callers must parse them before doing arithmetic or comparisons.
     */
    public static class ContractDetailBean {
        public String preContractCode;
        public String contractCode;
        public String sfContractCode;
        public String houseCode;
        public String houseId;
        public String propertyAddress;
        public String adminAddress;
        public String customerName;
        public String tenantDocumentType;
        public String tenantDocumentNO;
        public String agentCredentialType;
        public String agentCredentailNo;
        public String agentName;
        public String domicile;
        public String startTime;
        public String endTime;
        public String payType;
        public String cycle_years;
        public String cycle_months;
        public String sfRentPrice;
        public String jiadianpeizhi;
        public String signType;
        public String rentUse;
        public String contractStartTime;
        public String contractEndTime;
        public String taxFlag;
        /**
         * netPrice and monthRent have counterparts below with the suffixes Y2, Y3 and Y4; each
         * pair is read separately.
         */
        public String netPrice;
        public String monthRent;
        public String netPriceY2;
        public String monthRentY2;
        public String netPriceY3;
        public String monthRentY3;
        public String netPriceY4;
        public String monthRentY4;
        public String isIncrease;
        public String signingCycle;
        public String signingCycleDay;
        public String depositType;
        public String paymentType;
        public String financeProperty;
        public String serviceFee;
    }
}
