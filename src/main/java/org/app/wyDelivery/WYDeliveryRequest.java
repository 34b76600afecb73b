/*
 * Carries the contract id, room id and trip type for a property handover fee query, on top of the
 * fields of the base request.
 */
package org.app.wyDelivery;

import org.app.common.dto.AppBaseRequest;

/**
 * 物业交割各项费用查询。
 */
public class WYDeliveryRequest extends AppBaseRequest {

    public Long contractId;
    public Long roomId;
    public String tripType;

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
