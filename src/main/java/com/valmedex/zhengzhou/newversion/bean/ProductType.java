/*
 * Groups a list of ProductSubType entries under a product flag and name, all set through the
 * single constructor; the list is stored as the reference passed in, so later changes to it show
 * through.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class ProductType {
    public String productTypeFlag;
    public String productName;
    public List<ProductSubType> productSubTypeList;

    public ProductType(String productTypeFlag, String productName, List<ProductSubType> productSubTypeList) {
        this.productTypeFlag = productTypeFlag;
        this.productName = productName;
        this.productSubTypeList = productSubTypeList;
    }
}
