/*
 * Repair order detail with two lists, one of items and one of maintenance visits. Each getter
 * returns its list itself, which is null if it was never filled.
 */
package org.app.repair.dto;

import java.util.List;

/**
 * 维修单详情：维修物品和各次维修。
 */
public class RepairOrdersDto {

    public List<RepairGoodDto> repairGoodsList;
    public List<MaintainOrdersDto> maintainOrdersDtoList;

    public List<RepairGoodDto> getRepairGoodsList() {
        return repairGoodsList;
    }

    public List<MaintainOrdersDto> getMaintainOrdersDtoList() {
        return maintainOrdersDtoList;
    }
}
