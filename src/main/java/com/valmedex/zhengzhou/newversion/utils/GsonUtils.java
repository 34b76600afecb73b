/*
 * Thin wrappers over Gson that turn objects into JSON and JSON back into beans, lists or maps.
 * Each call builds a fresh Gson with default settings.
 */
package com.valmedex.zhengzhou.newversion.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 描述：                    gson解析封装
 */

public class GsonUtils {
    /**
     * 根据object转换成josn字符串
     */
    public static String toJsonString(Object object){
        Gson gson=new Gson();
        return  gson.toJson(object);
    }

    /**
     * 根据Json转成对应bean
     */
    public static <T> T toObject(String jsonString,Class<T> clsss){
        // The Class form suits plain beans. Use the Type overload for generic targets such as
        // List<Bean>.
        Gson gson=new Gson();
       T value = gson.fromJson(jsonString,clsss);
        return value;
    }

    /**
     * 根据Json转成对应bean
     */
    public static <T> T toObject(String jsonString,Type clsss){
        Gson gson=new Gson();
        T value = gson.fromJson(jsonString,clsss);
        return value;
    }

    /**
     * 根据json转成list
     */
    public static <T> List<T> toList(String jsonString,Type clsss){
        // clsss must describe the whole list type, for example new
        // TypeToken<List<Bean>>(){}.getType(). A bare Bean class would not yield a list.
        Gson gson=new Gson();
        List<T> list=gson.fromJson(jsonString,clsss);
        return list;
    }

    /**
     * 根据json转成list<map>
     */
    public static <T> List<Map<String,T>> toListMaps(String jsonString){
        Gson gson=new Gson();
        // T is erased at run time, so this token behaves as List<Map<String,Object>>. Gson fills
        // values with its default types, such as Double for numbers, whatever T the caller names.
        Type type = new TypeToken<List<Map<String,T>>>(){}.getType();
        List<Map<String,T>> list=gson.fromJson(jsonString,type);
        return list;
    }

    /**
     * 根据json转成map
     */
    public static <T> Map<String,T> toMaps(String jsonString){
        Gson gson=new Gson();
        // The same erasure applies here: values arrive as Gson's default types, not as T.
        Type type = new TypeToken<Map<String,T>>(){}.getType();
        Map<String,T> map=gson.fromJson(jsonString,type);
        return map;
    }
}
