/*
 * Request naming a house id and a tenant id whose contracts are wanted. Both are strings stored
 * unchanged by their setters.
 */
package org.app.houseKeeper.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 租客的合同列表查询。
 */
public class GetContractListByTenantIdRequest extends AppBaseRequest {

    public String houseId;
    public String tenantId;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
