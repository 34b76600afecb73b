/*
 * One station with id and name, built empty by the private constructor or filled by the public
 * one.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 地铁站点。
 */
public class SubwayStation {

    public String id;
    public String stationName;

    /**
     * 供 JSON 解析使用。
     */
    private SubwayStation() {
    }

    public SubwayStation(String id, String stationName) {
        this.id = id;
        this.stationName = stationName;
    }
}
