/*
 * Pairs a region id with a region name, with getters only and no setters.
 */
package org.app.common.vo;

/**
 * 区域。
 */
public class RegionVO {

    public String regionId;
    public String regionName;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
