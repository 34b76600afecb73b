/*
 * Common result header shared by the list and object result classes: code, error texts and a
 * success flag.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;

public class BaseResultBean implements Serializable {
    public String code;
    public String error;

    public String errorMsg;
    public String errorType;
    public boolean success;
}
