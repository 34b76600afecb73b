/*
 * Pairs a built OkHttp request with the caller's id; execute hands itself and the callback to the
 * shared OkHttpUtils instance.
 */
package com.valmedex.zhengzhou.net.request;

import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;

import okhttp3.Request;

/**
 * 构建好的请求, execute 后异步执行
 */
public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
