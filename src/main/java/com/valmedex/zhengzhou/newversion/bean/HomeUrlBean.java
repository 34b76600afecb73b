/*
 * Holds a result with an int code, error text, a success flag and a list of image entries with
 * URL, name, sort text, type and audit fields.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class HomeUrlBean {

    public int code;
    public String error;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int isDel;
        public String imageUrl;
        public String imageName;
        /**
         * sortBy is text, so sorting on it compares strings, where "10" comes before "9".
         */
        public String sortBy;
        /**
         * Fields typed Object accept any value type, so callers must check the type before use.
         */
        public Object createIp;
        public Object creatorId;
        public Object creatorName;
        public Object lastModifiorId;
        public Object lastModifiorName;
        public Object lastModifiorIp;
        public String lastModifiedDate;
        public int bannerTypeId;
        public String bannerTypeName;
        public Object linkAddress;
        public Object dateNum;
        public String createtime;
    }
}
