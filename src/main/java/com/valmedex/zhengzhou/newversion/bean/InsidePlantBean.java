/*
 * Pairs a display name with an int id, both set through the single constructor.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;

public class InsidePlantBean implements Serializable{

    public String name;
    public int id;

    public InsidePlantBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

}
