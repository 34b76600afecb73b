/*
 * Holds contract, house and customer ids, plus customer name and phone, at the top level. A single
 * id sits inside data.
 */
package com.valmedex.zhengzhou.bean;

/**
 * 保存委托合同的返回，带去扫码签约页面所需的信息。
 */
public class ToQrCodeBean {
    public String contractid;
    public String houseid;
    public String customerid;
    public String customername;
    public String customerphone;
    public Data data;

    public static class Data {
        public String id;
    }
}
