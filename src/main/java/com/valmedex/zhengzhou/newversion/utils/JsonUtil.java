/*
 * Thin static wrappers over fastjson that turn an object into a JSON string and parse a string
 * back into one object or a list of a given class.
 */
package com.valmedex.zhengzhou.newversion.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T toObject(String jsonString, Class<T> clz) {
        return JSON.parseObject(jsonString, clz);
    }

    public static <T> List<T> toList(String jsonString, Class<T> clz) {
        return JSON.parseArray(jsonString, clz);
    }


}
