/*
 * Read-only dictionary entry for a repair good: a code and its description, each returned as
 * stored.
 */
package org.app.repair.dto;

/**
 * 维修物品字典项。
 */
public class RepairGoodInfoIn {

    public String code;
    public String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
