/*
 * Response model for a list of residential compounds: a status flag, an error message, and entries
 * with id, name and district name.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 按名称查询的小区列表。
 */
public class PlotBean {

    public boolean success;
    public String errorMsg;
    public List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * inDistrictNm has no getter and is read through its public field.
     */
    public static class DataBean {
        public String projectInfoId;
        public String projectName;
        public String inDistrictNm;//所在区域名

        public String getProjectInfoId() {
            return projectInfoId;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
