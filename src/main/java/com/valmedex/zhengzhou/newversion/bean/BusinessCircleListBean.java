/*
 * Serves as both list result and list entry: data holds instances of this same class, each
 * carrying an id and a name.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class BusinessCircleListBean extends BaseResultListBean<BusinessCircleListBean> {
    /**
     * id : 101001EALB
     * buscirName : 艾和安福广场·八方云集
     */

    public String id;
    public String buscirName;
}
