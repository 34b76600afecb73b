/*
 * Holds a listing response with a success flag, error text and items. It has getters but no
 * setters, so its own methods never fill the fields.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

/**
 * 公盘房源列表。
 */
public class PublicBean {
    private boolean success;
    private String error;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一项与私盘列表一项同样的字段 */
    public static class DataBean extends SipanListBean {
    }
}
