/*
 * Adds a parent region id, held as a String, to the inherited request fields.
 */
package org.app.common.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 查询下级区域。
 */
public class GetChildRegionRequest extends AppBaseRequest {

    public String parentRegionId;

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }
}
