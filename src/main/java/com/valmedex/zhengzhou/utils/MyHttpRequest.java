/*
 * Network helpers built on four paths: load posts raw bytes with HttpURLConnection and returns the
 * body; sendNetRequest goes through one shared xUtils HttpUtils with a progress dialog and toasts;
 * the sendNetVoRequest methods hand JSON text to HttpHelper.postJson; and
 * noInnerProgressNetVoRequest4Download fetches a file with OkHttp and saves it or unzips it.
 * Results reach callers through the listener interfaces declared at the end. Every sendNetRequest
 * call rewrites the timeouts on the shared httpUtils before it sends, so the values set by the
 * latest call are the ones in place.
 */
package com.valmedex.zhengzhou.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.valmedex.zhengzhou.isv.print.CommonFileUtil;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyHttpRequest {
    private static final String TAG = MyHttpRequest.class.getSimpleName();
    /**
     * Single client shared by both sendNetRequest overloads; each overload sets its cache and
     * timeout values before sending.
     */
    private static HttpUtils httpUtils = new HttpUtils();

    /**
     * Synchronous, so it must run off the main thread. Returns the body only on HTTP 200, "" for
     * any other status, and null when an exception is thrown.
     */
    public static String load(String url, byte[] data) {
        String result = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("Accept", "image/gif,   image/x-xbitmap,   image/jpeg,   image/pjpeg,   application/vnd.ms-excel,   application/vnd.ms-powerpoint,   application/msword,   application/x-shockwave-flash,   application/x-quickviewplus,   */*");
            conn.setRequestProperty("Accept-Language", "zh-cn");
            // Nothing here builds multipart parts, so data must already be encoded with the
            // boundary named in this header.
            conn.setRequestProperty("Content-Type", "multipart/form-data;   boundary=---------------------------7d318fd100112");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0   (compatible;   MSIE   6.0;   Windows   NT   5.1)");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(8000);
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            int code = conn.getResponseCode();
            String data2 = "";
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        // Lines are trimmed and joined without separators, and blank lines are
                        // skipped, so a body of "a\n\n b" comes back as "ab".
                        data2 += line.trim();
                    }
                }
                reader.close();
            }
            conn.disconnect();
            result = data2;
            LogUtil.e("net", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * @param method GET POST
     */
    public static void sendNetRequest(final Context ctx, HttpRequest.HttpMethod method, final String url, RequestParams params, final MySuccessListener successCallback) {
        // With no connected network only a toast is shown; no callback runs.
        if (!CommonUtils.isNetworkAvailable(ctx)) {
            Toast.makeText(ctx, "请检查您的网络配置", Toast.LENGTH_LONG).show();
            return;
        }
        // Cache expiry 0 keeps responses from being served from cache; both timeouts are 10
        // seconds for this overload.
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configSoTimeout(10000);
        httpUtils.configTimeout(10000);
        httpUtils.send(method, url, params, new RequestCallBack<String>() {
            private ProgressDialog show;

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("TAG", "URL==>" + url);
                try {
                    // If the dialog cannot be shown, the exception is swallowed and show stays
                    // null, and the null checks below then skip dismissal.
                    show = ProgressDialog.show(ctx, "", "玩命加载中...");
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.e(TAG, "fail==>" + e.getMessage());
                if (null != show) {
                    if (show.isShowing()) {
                        show.dismiss();
                    }
                }
                // successCallback is not told about the failure; only the log and toast report it.
                Toast.makeText(ctx, "失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null) {
                    if (null != successCallback) {
                        // The callback runs before the dialog is dismissed.
                        successCallback.onSuccess(responseInfo.result);
                    }
                } else {
                    Toast.makeText(ctx, "未知错误", Toast.LENGTH_LONG).show();
                }

                if (null != show) {
                    if (show.isShowing()) {
                        show.dismiss();
                    }
                }
            }

        });
    }

    public static void sendNetRequest(final Context ctx, HttpRequest.HttpMethod method, final String url, RequestParams params, final MySuccessListener successCallback, final MyFailListener fail) {
        if (!CommonUtils.isNetworkAvailable(ctx)) {
            Toast.makeText(ctx, "请检查您的网络配置", Toast.LENGTH_LONG).show();
            return;
        }
        httpUtils.configDefaultHttpCacheExpiry(0);
        // This overload allows 100 seconds for socket and connection timeouts.
        httpUtils.configSoTimeout(100000);
        httpUtils.configTimeout(100000);
        httpUtils.send(method, url, params, new RequestCallBack<String>() {
            private ProgressDialog show;


            @Override
            public void onStart() {
                super.onStart();
                try {
                    show = ProgressDialog.show(ctx, "", "玩命加载中...");
                } catch (Exception e) {
                }
                LogUtil.e(TAG, "URL==>" + url);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.e(TAG, e.getMessage());
                if (null != fail) {
                    // The caller's fail listener runs before the dialog is dismissed and the toast
                    // appears.
                    fail.onFail(e, s);
                }
                if (null != show) {
                    if (show.isShowing()) {
                        show.dismiss();
                    }
                }
                Toast.makeText(ctx, "获取数据失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null) {
                    // successCallback is called without a null check, so it must be non-null for
                    // this overload.
                    successCallback.onSuccess(responseInfo.result);
                } else {
                    Toast.makeText(ctx, "未知错误", Toast.LENGTH_LONG).show();
                }

                if (null != show) {
                    if (show.isShowing()) {
                        show.dismiss();
                    }
                }
            }

        });
    }

    /**
     *
     * @param listener 请求成功回调
     */
    public static void sendNetVoRequest(Context context, String url, String data, MyNetSuccessListener listener) {
        // Unlike the overload with a fail listener, this one does not check connectivity first.
        commonNetVoRequest(context, url, data, 20000, listener, null);
    }

    public static void sendNetVoRequestNoInnerProgress(Context context, String url, String data, int timeOut, MyNetSuccessListener listener, MyNetFailListener failListener) {
        commonNetVoRequestNoInnerProgress(context, url, data, timeOut, listener, failListener);
    }


    public static void sendNetVoRequest(Context context, String url, String data, MyNetSuccessListener listener, MyNetFailListener failListener) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查您的网络配置", Toast.LENGTH_LONG).show();
            return;
        }
        commonNetVoRequest(context, url, data, 10000, listener, failListener);
    }

    private static void commonNetVoRequest(Context context, String url, String data, int timeOut, final MyNetSuccessListener listener, final MyNetFailListener failListener) {
        // The dialog is shown before posting and dismissed in whichever callback arrives, before
        // the listeners run.
        final ProgressDialog show = ProgressDialog.show(context, "", "玩命加载中...");
        HttpHelper.postJson(url,data,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show.dismiss();
                // A SocketException gets a fixed timeout message; any other error shows its own
                // message.
                if(e instanceof SocketException){
                    ToastUtil.showToast("请求服务器超时");
                }else {
                    ToastUtil.showToast(e.getMessage());
                }
                if (null != failListener) {
                    // The fail listener gets no arguments; error details appear only in the toast.
                    failListener.onFail();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                show.dismiss();
                if (null != listener) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    private static void commonNetVoRequestNoInnerProgress(Context context, String url, String data, int timeOut, final MyNetSuccessListener listener, final MyNetFailListener failListener) {
        // Same flow as commonNetVoRequest, but without a progress dialog.
        HttpHelper.postJson(url,data,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(e instanceof SocketException){
                    ToastUtil.showToast("请求服务器超时");
                }else {
                    ToastUtil.showToast(e.getMessage());
                }
                if (null != failListener) {
                    failListener.onFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != listener) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Posts data as JSON through OkHttp and saves the response to disk. A ".pdf" download is
     * handed back as one file path; anything else is unzipped and the names of the extracted
     * entries are returned. The listeners run on OkHttp's worker thread, so callers that touch
     * views must switch to the main thread themselves.
     */
    public static void noInnerProgressNetVoRequest4Download(Context context, String url, String data, final String extType, int timeOut, final DownLoadSuccessListener listener, final MyNetFailListener failListener) {
        final OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        final MediaType JSON = MediaType.parse("application/json");
        final Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, data)).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach only the fail listener, with no toast.
                if(null != failListener){
                    failListener.onFail();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx response closes the body and calls the fail listener.
                    response.body().close();
                    if (null != failListener) {
                        failListener.onFail();
                    }
                    return;
                }
                ResponseBody body = response.body();
                InputStream byteStream = body.byteStream();
                try {
                long l = System.currentTimeMillis();
                // The current time in milliseconds names a fresh directory under BASE_PATH, so
                // each download gets its own folder.
                String dirpath = CommonFileUtil.createDir(CommonFileUtil.BASE_PATH, l + "");
                List<String> result = new ArrayList<String>();
                // extType is appended directly to the returned path, so it must include its
                // leading dot, such as ".pdf".
                String filepath = dirpath + extType;
                byte[] buffer = new byte[1024 * 8];
                int len = 0;
                BufferedInputStream bis = new BufferedInputStream(byteStream);
                BufferedOutputStream bwt = new BufferedOutputStream(new FileOutputStream(filepath));
                try {
                // Copies in 8 KB chunks until read returns -1 at end of stream; the inner finally
                // closes the file even if a write fails.
                while ((len = bis.read(buffer)) > -1) {
                    bwt.write(buffer, 0, len);
                }
                bwt.flush();
                } finally {
                    bwt.close();
                }
                if (".pdf".equals(extType)) {
                    result.add(filepath);
                } else {
                    String outPath = CommonFileUtil.BASE_PATH + "/" + l;
                    try {
                        // The archive is unzipped into BASE_PATH plus "/" plus the same time
                        // value, and result then holds entry names directly under that folder, not
                        // full paths. If unzipping fails, result stays empty and the failure
                        // branch below runs.
                        CommonFileUtil.unZipFile(outPath, new File(filepath));
                        result.addAll(Arrays.asList(new File(outPath).list()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(result.size()>0){
                    // listener is called without a null check, so it must be non-null whenever the
                    // download succeeds.
                    listener.onSuccess(result);
                }else{
                    if(null != failListener){
                        failListener.onFail();
                    }
                    ToastUtil.showToast("内部服务器错误");
                }
                } finally {
                    // Runs on every path after the body is taken, including exceptions while
                    // writing, so the response is always released.
                    byteStream.close();
                    body.close();
                }
            }
        });

    }

    public interface DownLoadSuccessListener {
        /**
         * Receives either the saved PDF path or the names of the unzipped entries.
         */
        void onSuccess(List<String> result);
    }

    public interface MyNetSuccessListener {
        void onSuccess(String result);
    }

    public interface MyNetFailListener {
        void onFail();
    }

    //直接回调错误
    public interface MyFailListener {
        void onFail(HttpException e, String s);
    }

    public interface MySuccessListener {
        void onSuccess(String result);
    }

}
