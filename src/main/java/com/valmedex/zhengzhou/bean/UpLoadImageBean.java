/*
 * Adds a string data field to the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

public class UpLoadImageBean extends BaseResultBean {
    /**
     * 上传后图片的地址。
     */
    public String data;
}
