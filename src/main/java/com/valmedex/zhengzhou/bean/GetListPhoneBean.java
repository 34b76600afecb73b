package com.valmedex.zhengzhou.bean;

/**
 * One phone record, with its creator, its creation time and a boolean flag.
 */
public class GetListPhoneBean {
    public String phone;
    public String creator;
    public String createtime;
    public boolean flag;
}
