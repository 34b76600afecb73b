/*
 * Both added fields are strings, so a numeric task id is set as text.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 抢单请求：任务 id 与类型，另带公共参数。
 */
public class PostRobHouseBean extends PostBaseBean {
    public String id;
    public String type;
}
