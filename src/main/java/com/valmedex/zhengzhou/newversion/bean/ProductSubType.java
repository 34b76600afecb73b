/*
 * Dictionary subtype that extends a list result of its own type, so one class is both response and
 * entry, as in BusinessCircleListBean.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class ProductSubType extends BaseResultListBean<ProductSubType> {

    public String id;
    public String dictTypeName;

    /**
     * Leaves id and dictTypeName null.
     */
    public ProductSubType() {super();}

    public ProductSubType(String id, String dictTypeName) {
        this.id = id;
        this.dictTypeName = dictTypeName;
    }
}
