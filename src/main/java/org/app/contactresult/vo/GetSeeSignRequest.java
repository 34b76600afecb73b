/*
 * Adds a house id to the inherited request fields; as a boxed Long it may be null.
 */
package org.app.contactresult.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 查询房源实勘。
 */
public class GetSeeSignRequest extends AppBaseRequest {

    public Long houseId;

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }
}
