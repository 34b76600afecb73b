/*
 * Request holding only the id of the house to look up, stored unchanged by its setter.
 */
package org.app.houseInfo.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 按 id 查询房源。
 */
public class GetHouseByIdRequest extends AppBaseRequest {

    public String houseId;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
