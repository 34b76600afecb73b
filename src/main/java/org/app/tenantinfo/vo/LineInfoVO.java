/*
 * Serializable read-only subway line: its id, its name and its list of stations. The list is
 * returned itself and may be null.
 */
package org.app.tenantinfo.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 租客意向的地铁线路及站点。
 */
public class LineInfoVO implements Serializable {

    public String id;
    public String lineName;
    public List<StationInfoVO> stationInfo;

    public String getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    public List<StationInfoVO> getStationInfo() {
        return stationInfo;
    }
}
