/*
 * Wraps a list of id and display text pairs in the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class OrientationBean extends BaseResultBean {
    public List<OrientationaData> data;

    public static class OrientationaData {
        public String id;
        public String text;
    }
}
