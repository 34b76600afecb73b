/*
 * Price range option: display text with minimum and maximum kept as strings, all set through the
 * constructor.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class PrinceRangeModel {
    public String text;

    public String minPrice;

    public String maxPrice;

    public PrinceRangeModel(String text,String minPrice,String maxPrice){
        this.text = text;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }
}
