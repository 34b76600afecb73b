/*
 * Holds a title, type, code, an ishavesign string and two ids.
 */
package com.valmedex.zhengzhou.bean;

public class ShowPdfBean {
    public String title;
    public String type;
    public String code;
    public String ishavesign;
    public String cfContractId;
    public String agreementId;
}
