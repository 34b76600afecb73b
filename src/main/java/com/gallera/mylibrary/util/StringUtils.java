/*
 * Null-tolerant string helpers: an emptiness test, an equality check that allows null, and a list
 * joiner.
 */
package com.gallera.mylibrary.util;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两者都为 null 时相等
     */
    public static boolean isEquals(String actual, String expected) {
        // A null actual matches only a null expected; otherwise String.equals decides, so a null
        // expected gives false.
        return actual == null ? expected == null : actual.equals(expected);
    }

    /**
     * 用 separator 连接 list 的各项
     */
    public static String getJointStr(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes before every item but the first: ["a","b","c"] with "," gives
        // "a,b,c"; an empty list gives "", and a null list throws.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
