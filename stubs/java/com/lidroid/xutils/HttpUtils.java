// Stand-in for xUtils' HttpUtils: a small HTTP client over OkHttp. Query parameters go into the URL,
// body parameters into a form-urlencoded body; the callbacks are posted to the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private OkHttpClient client = new OkHttpClient();

    /** The client keeps no cache, so no response is ever served from one. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        client = client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        client = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /**
     * Returns nothing here, unlike xUtils, whose send returns an HttpHandler that can cancel the
     * request. No upload or download progress is reported either, where xUtils calls onLoading.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        FormBody.Builder body = new FormBody.Builder();
        for (Pair<String, String> p : params.getQueryStringParams()) {
            urlBuilder.addQueryParameter(p.first, p.second);
        }
        for (Pair<String, String> p : params.getBodyParams()) {
            body.add(p.first, p.second);
        }
        Request request = new Request.Builder().url(urlBuilder.build())
                .method(method.name(), method == HttpRequest.HttpMethod.POST ? body.build() : null)
                .build();
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String reason = response.message();
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code < 300) {
                            callBack.onSuccess(new ResponseInfo<T>((T) result));
                        } else {
                            callBack.onFailure(new HttpException(code, reason), reason);
                        }
                    }
                });
            }
        });
    }
}
