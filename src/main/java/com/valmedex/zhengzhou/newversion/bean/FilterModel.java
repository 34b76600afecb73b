/*
 * Filter option holding display text and a key and value pair; the constructors set text, or key
 * and value, or all three, leaving unset fields null.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;

public class FilterModel implements Serializable {

    public String key;

    public String value;

    public String text;

    /**
     * Text-only option; key and value stay null.
     */
    public FilterModel(String text){
        this.text =text;
    }

    /**
     * Key and value only; text stays null.
     */
    public FilterModel(String key,String value){
        this.key = key;

        this.value = value;

    }

    public FilterModel(String text,String key,String value){
        this.text =text;
        this.key = key;
        this.value = value;
    }

}
