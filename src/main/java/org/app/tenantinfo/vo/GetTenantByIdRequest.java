/*
 * Request carrying only the id of the tenant to look up, stored unchanged by its setter.
 */
package org.app.tenantinfo.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 按 id 查询租客（私客）。
 */
public class GetTenantByIdRequest extends AppBaseRequest {

    public String tenantId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
