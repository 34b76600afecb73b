/*
 * Request that finds a room by its address parts: project id, building id, unit, floor, floor
 * number and room number. Each setter stores its string unchanged and nothing is parsed or checked
 * here, so a part that is never set stays null.
 */
package org.app.houseInfo.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 按楼栋单元楼层房号查询房间。
 */
public class GetHouseByAddressRequest extends AppBaseRequest {

    public String projectInfoId;
    public String buildingHouseId;
    public String unit;
    public String floor;
    /**
     * floor and floorNO are separate fields with separate setters, and neither is derived from the
     * other.
     */
    public String floorNO;
    public String houseNO;

    public void setProjectInfoId(String projectInfoId) {
        this.projectInfoId = projectInfoId;
    }

    public void setBuildingHouseId(String buildingHouseId) {
        this.buildingHouseId = buildingHouseId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorNO(String floorNO) {
        this.floorNO = floorNO;
    }

    public void setHouseNO(String houseNO) {
        this.houseNO = houseNO;
    }
}
