/*
 * Holds one RepairOrdersDto as data, without extending the common result base.
 */
package com.valmedex.zhengzhou.bean;

import org.app.repair.dto.RepairOrdersDto;

public class RepairDetailsResult {
    public RepairOrdersDto data;
}
