/*
 * Reads the whole response body into a string, which is then passed to onResponse.
 */
package com.valmedex.zhengzhou.net.callback;

import okhttp3.Response;

/**
 * 以字符串返回响应体
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
