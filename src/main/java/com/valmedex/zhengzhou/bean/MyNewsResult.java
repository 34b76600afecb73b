/*
 * Wraps a list of messages, each with an id, type, alert text, creation time and a linked business
 * id.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.ArrayList;

public class MyNewsResult extends BaseResultBean {
    public ArrayList<MyNewsData> data;

    public static class MyNewsData {
        public String id;
        public String type;
        public String alert;
        public String createTime;
        public String businessId;
    }
}
