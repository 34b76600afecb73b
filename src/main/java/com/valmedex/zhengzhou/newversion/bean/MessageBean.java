/*
 * Holds one message text with its creation time; the outer class has no fields of its own, only
 * the nested DataBean.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 消息列表的一条消息。
 */
public class MessageBean {

    public static class DataBean {
        public String message;
        public String createTime;

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
