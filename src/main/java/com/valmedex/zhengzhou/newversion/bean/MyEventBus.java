/*
 * Immutable event carrying one text message, which is set in the constructor and read with
 * getMessage.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * EventBus 事件，message 如 "重置"、"刷新"。
 */
public class MyEventBus {

    private String message;

    public MyEventBus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
