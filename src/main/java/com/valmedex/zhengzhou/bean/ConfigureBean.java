/*
 * Server reply whose data is a list of ConfigureVO entries.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class ConfigureBean extends BaseResultBean {
    public List<ConfigureVO> data;
}
