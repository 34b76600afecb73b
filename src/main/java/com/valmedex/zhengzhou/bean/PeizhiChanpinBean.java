/*
 * Holds only a nested Data type with a configuration id and name.
 */
package com.valmedex.zhengzhou.bean;

public class PeizhiChanpinBean {

    public static class Data {
        public String configureid;
        public String configurename;
    }
}
