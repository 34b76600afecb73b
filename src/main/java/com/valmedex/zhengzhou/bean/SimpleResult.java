/*
 * Adds a single data string to the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

public class SimpleResult extends BaseResultBean {
    public String data;
}
