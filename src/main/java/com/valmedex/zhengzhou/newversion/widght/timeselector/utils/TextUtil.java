package com.valmedex.zhengzhou.newversion.widght.timeselector.utils;

/**
 * description: 字符串工具类
 */
public class TextUtil {

    /**
     * null 或长度为 0 的串为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
