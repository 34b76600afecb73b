/*
 * One subway line with id, name and station list. The private constructor lets a parser create an
 * empty instance, and the public one fills all three fields.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 地铁线路及其站点。
 */
public class SubwayLine {

    public String id;
    public List<SubwayStation> stationList;
    public String lineName;

    /**
     * 供 JSON 解析使用。
     */
    private SubwayLine() {
    }

    public SubwayLine(String id, List<SubwayStation> stationList, String lineName) {
        this.id = id;
        this.stationList = stationList;
        this.lineName = lineName;
    }
}
