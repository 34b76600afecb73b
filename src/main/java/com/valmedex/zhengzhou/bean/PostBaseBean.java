package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseRequestBean;

/**
 * 只带公共参数（设备、token、版本）的请求体。
 */
public class PostBaseBean extends BaseRequestBean {
}
