/*
 * Request carrying only the id of the house whose secret information is asked for, stored
 * unchanged by its setter.
 */
package org.app.houseKeeper.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 查询房源保密信息（行政地址）。
 */
public class GetHouseSecretInfoRequest extends AppBaseRequest {

    public String houseId;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
