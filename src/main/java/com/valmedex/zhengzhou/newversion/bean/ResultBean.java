package com.valmedex.zhengzhou.newversion.bean;

/**
 * 通用响应：状态字段加 T 类型的 data。
 */
public class ResultBean<T> extends BaseResultObjectBean<T> {
}
