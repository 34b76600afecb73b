/*
 * Request that books one viewing time for several tenants across several rooms. It holds a time,
 * an openBy value, a list of tenant and order ids, and a list of house and room ids. Setters store
 * the lists themselves and getters return them directly, so later changes to a list show up in the
 * request.
 */
package org.app.tenantinfo.vo;

import org.app.common.dto.AppBaseRequest;

import java.util.List;

/**
 * 一次约看多套房源。
 */
public class SaveTenantVisitHousePlanMultiRequest extends AppBaseRequest {

    public String visitPlanTime;
    public String openBy;
    /**
     * Both lists stay null until they are set.
     */
    public List<TenantAndOrderIdVO> tenantAndOrderIds;
    public List<HouseAndRoomIdVO> houseAndRoomIds;

    public void setVisitPlanTime(String visitPlanTime) {
        this.visitPlanTime = visitPlanTime;
    }

    public void setOpenBy(String openBy) {
        this.openBy = openBy;
    }

    public List<TenantAndOrderIdVO> getTenantAndOrderIds() {
        return tenantAndOrderIds;
    }

    public void setTenantAndOrderIds(List<TenantAndOrderIdVO> tenantAndOrderIds) {
        this.tenantAndOrderIds = tenantAndOrderIds;
    }

    public List<HouseAndRoomIdVO> getHouseAndRoomIds() {
        return houseAndRoomIds;
    }

    public void setHouseAndRoomIds(List<HouseAndRoomIdVO> houseAndRoomIds) {
        this.houseAndRoomIds = houseAndRoomIds;
    }
}
