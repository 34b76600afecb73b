/*
 * Wraps a list of property settlement records. Each record has contract, house and room ids, a
 * customer, a signer type and date, several state fields and two remarks. states, psState,
 * propertySettlementState and settlementStateCW are separate strings, and none is derived from
 * another here.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class PropertyResult extends BaseResultBean {
    public List<Property> data;

    public static class Property {
        public String id;
        public String contractId;
        public String contractCode;
        public String houseId;
        public String roomId;
        public String customerName;
        public String jjrName;
        public String signType;
        public String signingDate;
        public String states;
        public String psState;
        public String propertySettlementState;
        public String remark;
        public String settlementStateCW;
        public String remarkCW;
    }
}
