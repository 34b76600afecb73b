/*
 * Request naming a house id and an owner id whose contracts are wanted. Both are strings stored
 * unchanged by their setters.
 */
package org.app.houseKeeper.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 业主的合同列表查询。
 */
public class GetContractListByOwnerIdRequest extends AppBaseRequest {

    public String houseId;
    public String ownerId;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
