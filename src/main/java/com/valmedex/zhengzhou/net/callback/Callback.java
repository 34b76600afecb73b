/*
 * Base for request callbacks: a subclass turns the raw response into T in parseNetworkResponse,
 * and onResponse or onError then reports the outcome; inProgress does nothing unless overridden.
 */
package com.valmedex.zhengzhou.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调: parseNetworkResponse 在 OkHttp 的线程上执行, 其余方法在主线程上回调
 */
public abstract class Callback<T> {

    /**
     * 下载进度(主线程)
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * 解析响应(子线程)
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id) throws Exception;
}
