/*
 * Serializable read-only subway station, an id and a name, held in a line's station list.
 */
package org.app.tenantinfo.vo;

import java.io.Serializable;

/**
 * 地铁站点。
 */
public class StationInfoVO implements Serializable {

    public String id;
    public String stationName;

    public String getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }
}
