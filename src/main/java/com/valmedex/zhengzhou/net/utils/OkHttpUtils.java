/*
 * Wraps one shared OkHttpClient, runs requests on it asynchronously and hands every outcome back
 * on the main thread. getInstance lazily builds a default instance, while initClient replaces it
 * with one built around a given client. The static get/post methods start request builders, whose
 * result reaches execute as a RequestCall. execute enqueues the call and treats a cancellation, a
 * non-2xx code or a parse exception as a failure. It then posts either onError or onResponse
 * through mDelivery, an executor backed by a main-looper Handler.
 */
package com.valmedex.zhengzhou.net.utils;

import android.os.Handler;
import android.os.Looper;

import com.valmedex.zhengzhou.net.builder.GetBuilder;
import com.valmedex.zhengzhou.net.builder.PostFileBuilder;
import com.valmedex.zhengzhou.net.builder.PostFormBuilder;
import com.valmedex.zhengzhou.net.builder.PostStringBuilder;
import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * okhttp 封装: 请求在 okhttp 的线程池上执行, 结果通过主线程的 Handler 回调
 */
public class OkHttpUtils {

    /**
     * Declared volatile so that the double-checked read in getInstance sees a fully built instance
     * even when another thread wrote it.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Executor mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client falls back to a default OkHttpClient, and getInstance relies on that
        // fallback.
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        // The Handler is bound to the main looper, so every runnable given to mDelivery runs on
        // the UI thread, whichever thread posts it.
        final Handler handler = new Handler(Looper.getMainLooper());
        mDelivery = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * 设置使用的 OkHttpClient(替换之前的)
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Each call builds a new instance. Code still holding the previous instance keeps that
        // instance's client and delivery executor.
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        // Double-checked locking. The check outside the lock skips locking once an instance
        // exists. The check inside stops two threads that both saw null from creating two
        // instances.
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 主线程执行器
     */
    public Executor getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public void execute(final RequestCall requestCall, final Callback callback) {
        // The id is read once here, so the same id reaches every callback of this request.
        final int id = requestCall.getId();
        mOkHttpClient.newCall(requestCall.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A response can still arrive after cancel(). It is then reported as a failure
                    // with a "Canceled!" IOException and is not parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // isSuccessful is true only for codes 200–299. A 404, for example, becomes an
                    // IOException whose message carries 404.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs on the OkHttp worker thread, off the UI thread. Only the parsed
                    // object is posted to the main thread.
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(call, o, callback, id);
                } catch (Exception e) {
                    // Any exception from parseNetworkResponse, such as a failure while reading the
                    // body, is delivered as onError.
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closing the body in finally releases it on every path, including the early
                    // returns above. parseNetworkResponse must therefore finish reading the body
                    // before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        mDelivery.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccessResultCallback(final Call call, final Object object, final Callback callback, final int id) {
        mDelivery.execute(new Runnable() {
            @Override
            public void run() {
                // A checked exception thrown by onResponse becomes onError on the same main-thread
                // pass. A RuntimeException is rethrown and propagates out of the Handler on the
                // main thread.
                try {
                    callback.onResponse(object, id);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // 解析失败(如 JSONException)按请求失败回调
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
