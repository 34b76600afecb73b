/*
 * Read-only view of one property handover record. It ties the record to a contract (id, code and
 * type), a room, a signing date, the person moving out and the owner or tenant. Every field is a
 * string returned as stored.
 */
package org.app.mytask.vo;

/**
 * 物业交割。
 */
public class PropertySettlementVO {

    public String id;
    public String contractId;
    public String contractCode;
    public String contractType;
    public String roomId;
    public String signingDate;
    public String propertySettlementType;
    /**
     * propertySettlementState and psState are two separate state fields filled independently, and
     * neither getter derives one from the other.
     */
    public String propertySettlementState;
    public String psState;
    public String outRoomPeopleName;
    public String ownertenantName;
    public String remark;
    /**
     * settlementStateCW and remarkCW form a second state-and-remark pair beside psState and
     * remark. Each pair is read on its own.
     */
    public String settlementStateCW;
    public String remarkCW;

    public String getId() {
        return id;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getContractType() {
        return contractType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSigningDate() {
        return signingDate;
    }

    public String getPropertySettlementType() {
        return propertySettlementType;
    }

    public String getPropertySettlementState() {
        return propertySettlementState;
    }

    public String getPsState() {
        return psState;
    }

    public String getOutRoomPeopleName() {
        return outRoomPeopleName;
    }

    public String getOwnertenantName() {
        return ownertenantName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettlementStateCW() {
        return settlementStateCW;
    }

    public String getRemarkCW() {
        return remarkCW;
    }
}
