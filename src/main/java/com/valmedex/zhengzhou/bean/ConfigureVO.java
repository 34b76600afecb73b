package com.valmedex.zhengzhou.bean;

public class ConfigureVO {
    /**
     * 配置版本的字典 id；配置项的 id 指向所属版本的 dictId。
     */
    public String dictId;
    public String id;
    public String name;
}
