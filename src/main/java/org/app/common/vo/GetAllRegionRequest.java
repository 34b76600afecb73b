/*
 * Adds a region type to the inherited request fields, set through setRegionType or the public
 * field.
 */
package org.app.common.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 按类型查询全部区域。
 */
public class GetAllRegionRequest extends AppBaseRequest {

    public String regionType;

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
}
