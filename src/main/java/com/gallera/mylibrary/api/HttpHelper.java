/*
 * Thin static wrappers that send GET requests through the OkHttpUtils builder chain, passing the
 * full URL through unchanged and handing the result to the caller's callback.
 */
package com.gallera.mylibrary.api;

import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;

import java.io.File;
import java.util.Map;

/**
 * 库内的请求帮助类(使用完整地址)
 */
public class HttpHelper {

    /**
     * tag:请求标识
     * url:完整地址
     * id:回调中返回的 id
     * params:参数
     */
    public static void get(Object tag, String url, int id, Map<String, String> params, Callback<String> callback) {
        // The tag and the id are attached to the request, and the id comes back to the callback so
        // one callback can tell several calls apart.
        OkHttpUtils.get()
                .url(url)
                .tag(tag)
                .id(id)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(String url, int id, Callback<File> callback) {
        // Unlike get, no tag or params are set here; only the id travels with the request.
        OkHttpUtils.get()
                .url(url)
                .id(id)
                .build()
                .execute(callback);
    }
}
