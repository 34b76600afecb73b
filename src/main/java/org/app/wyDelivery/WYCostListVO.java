/*
 * Request that saves a contract's property handover fees: a contract id, a trip type and the list
 * of fee items. Setters store the values unchanged, and the list is kept itself, not copied.
 */
package org.app.wyDelivery;

import org.app.common.dto.AppBaseRequest;

import java.util.List;

/**
 * 物业交割各项费用保存。
 */
public class WYCostListVO extends AppBaseRequest {

    public String contractId;
    public String tripType;
    public List<WYCostVO> list;

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setList(List<WYCostVO> list) {
        this.list = list;
    }
}
