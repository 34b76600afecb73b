/*
 * Logs each request's method and URL before sending it, then the response code and message, under
 * the given tag.
 */
package com.valmedex.zhengzhou.net.log;

import com.valmedex.zhengzhou.newversion.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志: 记录请求的方法、地址和响应码(响应体不读取)
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d(tag, request.method() + " " + request.url());
        // Logging happens before and after proceed, so a network failure skips the second line and
        // its IOException passes on to the caller.
        Response response = chain.proceed(request);
        LogUtil.d(tag, response.code() + " " + response.message() + " " + request.url());
        return response;
    }
}
