/*
 * Groups the ConfigureVO entries that belong to one configuration version.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class ConfigureVOList {
    /**
     * 配置版本的 dictId。
     */
    public String id;
    public List<ConfigureVO> configureList;
}
