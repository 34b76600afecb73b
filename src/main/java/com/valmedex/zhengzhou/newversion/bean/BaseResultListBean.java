/*
 * Adds a list payload of element type T to the common result header.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class BaseResultListBean<T> extends BaseResultBean {
    public List<T> data;
}
