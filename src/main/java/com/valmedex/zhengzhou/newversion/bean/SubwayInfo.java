/*
 * Response whose data holds the subway lines, each with its own station list.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 地铁线路及站点。
 */
public class SubwayInfo extends BaseResultObjectBean<SubwayInfo.DataBean> {

    public static class DataBean {
        public List<SubwayLine> lineList;
    }
}
