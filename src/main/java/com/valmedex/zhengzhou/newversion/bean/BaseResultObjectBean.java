/*
 * Adds a single payload of type T to the common result header.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class BaseResultObjectBean<T> extends BaseResultBean {
    public T data;
}
