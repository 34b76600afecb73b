/*
 * Request body carrying only the parent dictionary id, plus whatever BaseRequestBean adds.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * /v1/getDictData 的请求参数：按上级字典 id 取字典项。
 */
public class ProductTypeParameter extends BaseRequestBean {

    public String parentDictId;

    public ProductTypeParameter(String parentDictId) {
        this.parentDictId = parentDictId;
    }
}
