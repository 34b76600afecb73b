/*
 * Key/value pair; PopContractTypeAdapter displays key and TimeoutAdapter displays value.
 */
package com.valmedex.zhengzhou.newversion.timeoutmanger;

public class TimeoutBean {
    public String key;
    public String value;

    public TimeoutBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
