/*
 * Pairs a display label with the rent type id used in requests.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 出租类型筛选项：text 为显示文字，rentTypeId 为请求参数。
 */
public class RentTypeModel {
    public String text;

    public String rentTypeId;
}
