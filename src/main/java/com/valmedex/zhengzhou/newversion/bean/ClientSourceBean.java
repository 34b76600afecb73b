/*
 * JSON model for a three-level source dictionary. Each level has an id and a display name, and the
 * first two levels nest a list of the next level under the field getTenantSource. That field name
 * is why its getter reads getGetTenantSource.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

/**
 * 客源来源三级字典：data 为第一级，每级的 getTenantSource 为下一级。
 */
public class ClientSourceBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String dictTypeName;
        public List<GetTenantSourceBeanX> getTenantSource;

        public String getId() {
            return id;
        }

        public String getDictTypeName() {
            return dictTypeName;
        }

        public List<GetTenantSourceBeanX> getGetTenantSource() {
            return getTenantSource;
        }

        /**
         * The second level. Its child list holds GetTenantSourceBean, the leaf type.
         */
        public static class GetTenantSourceBeanX {
            public String id;
            public String dictTypeName;
            public List<GetTenantSourceBean> getTenantSource;

            public String getId() {
                return id;
            }

            public String getDictTypeName() {
                return dictTypeName;
            }

            public List<GetTenantSourceBean> getGetTenantSource() {
                return getTenantSource;
            }

            /**
             * The third level has no child list, so the nesting stops here.
             */
            public static class GetTenantSourceBean {
                public String id;
                public String dictTypeName;

                public String getId() {
                    return id;
                }

                public String getDictTypeName() {
                    return dictTypeName;
                }
            }
        }
    }
}
