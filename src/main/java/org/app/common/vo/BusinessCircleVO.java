/*
 * Pairs an id with a name; lacking setters, its public fields are written directly.
 */
package org.app.common.vo;

/**
 * 商圈。
 */
public class BusinessCircleVO {

    public String id;
    public String buscirName;

    public String getId() {
        return id;
    }

    public String getBuscirName() {
        return buscirName;
    }
}
