/*
 * Sends GET, form, JSON and file requests through OkHttpUtils and builds the common request
 * parameters. Any static call first initializes the class, and that runs the private constructor
 * through the static field, registering a client with 100-second connect and read timeouts and a
 * logging interceptor before the first request. Every request method resolves its path with
 * getAbsoluteApiUrl and hands the built call to execute with the caller's callback. None of them
 * returns a result; outcomes arrive only through the callback.
 */
package com.valmedex.zhengzhou.newversion.api;

import android.support.v4.util.ArrayMap;

import com.baidu.mapapi.model.LatLng;
import com.valmedex.zhengzhou.net.builder.GetBuilder;
import com.valmedex.zhengzhou.net.builder.PostFormBuilder;
import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.log.LoggerInterceptor;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Http请求的帮助类
 *
 */
public class HttpHelper {

    /**
     * Created during class initialization, which is the step that configures the client; the
     * instance itself holds no state.
     */
    private static final HttpHelper httpHelper = new HttpHelper();

    /**
     * 单例
     */
    public static HttpHelper getHttpHelper(){
        return httpHelper;
    }

    /**
     * okhttp3 配置
     */
    private HttpHelper() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("okHttp"))
                .build();
        // Registers this client with OkHttpUtils; the request methods below go only through
        // OkHttpUtils, never through the instance.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * url:请求
     * params:参数
     * callback:回调
     */
    @Deprecated
    public static void get(String url, List<Param> params, Callback<String> callback) {
        GetBuilder getBuilder = OkHttpUtils.get().url(getAbsoluteApiUrl(url));
        // A null or empty list sends the request with no query parameters; each Param's fields are
        // read directly.
        if (params != null && !params.isEmpty()) {
            for (Param param : params) {
                getBuilder.addParams(param.key, param.value);
            }
        }
        getBuilder.build().execute(callback);
    }

    /**
     * url:请求
     * params:参数
     * callback:回调
     */
    public static void get(String url, Map<String, String> params, Callback<String> callback) {
        GetBuilder getBuilder = OkHttpUtils.get().url(getAbsoluteApiUrl(url));
        // The map is passed whole to the builder, unlike the list overload, which checks for null
        // itself.
        getBuilder.params(params)
                .build()
                .execute(callback);
    }

    /**
     * url:请求
     * jsonStr:参数(String json格式)
     * callback:回调
     */
    public static void postJson(String url, String jsonStr, Callback<String> callback) {
        OkHttpUtils
                .postString()
                .url(getAbsoluteApiUrl(url))
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * url:请求
     * params:参数
     * callback:回调
     */
    @Deprecated
    public static void postString(String url, List<Param> params, Callback<String> callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(getAbsoluteApiUrl(url));
        if (params != null && !params.isEmpty()) {
            for (Param param : params) {
                postFormBuilder.addParams(param.key, param.value);
            }
        }
        postFormBuilder.build().execute(callback);
    }

    /**
     * url:请求
     * params:参数
     * callback:回调
     */
    public static void postString(String url, Map<String, String> params, Callback<String> callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(getAbsoluteApiUrl(url));
        postFormBuilder.params(params).build().execute(callback);
    }

    /**
     * url:请求
     * file:上传的文件
     * callback:回调
     */
    public static void postFile(String url, File file, Callback<String> callback) {
        OkHttpUtils
                .postFile()
                .url(getAbsoluteApiUrl(url))
                .file(file)
                .build()
                .execute(callback);
    }

    /**
     * url:请求
     * fileName:文件名
     * file:需要上传的图片
     * params:上传的参数
     * callback:回调
     * 上传图片调用
     */
    public static void postForm(String url, String fileName, File file, Map<String, String> params, Callback<String> callback) {
        // fileName is the form field name, while the file's own name becomes the uploaded file
        // name; a null file throws NullPointerException here, before any request is built.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile(fileName, file.getName(), file).url(getAbsoluteApiUrl(url));
        postFormBuilder.params(params).build().execute(callback);
    }

    /**
     * url:请求
     * files:需要上传的图片
     * params:上传的参数
     * callback:回调
     * 上传图片调用(多个图片)
     */
    public static void postForms(String url, String fileName, Map<String, File> files, Map<String, String> params, Callback<String> callback) {
        // The whole file map is attached under the one field name fileName, then the plain
        // parameters are added.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().files(fileName,files).url(getAbsoluteApiUrl(url));
        postFormBuilder.params(params).build().execute(callback);
    }

    /**
     * url:请求
     * callback:回调
     */
    public static void downloadFile(String url, Callback<File> callback) {
        // A plain GET with no parameters; the File-typed callback receives the result.
        OkHttpUtils.get().url(getAbsoluteApiUrl(url)).build().execute(callback);
    }

    /**
     * url:请求
     * jsonStr:参数(String json格式)
     * callback:回调
     */
    public static void downloadFilePost(String url, String jsonStr, Callback<File> callback) {
        // Builds the same request as postJson; only the callback type differs, and that callback
        // receives a File.
        OkHttpUtils
                .postString()
                .url(getAbsoluteApiUrl(url))
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 公共参数
     */
    @Deprecated
    public static ArrayList<Param> getParamList() {
        ArrayList<Param> paramList = new ArrayList<>();
        paramList.add(new Param("deviceType", SystemInfoUtils.getDeviceType()));
        paramList.add(new Param("deviceID", SystemInfoUtils.getDeviceId()));
        // The token is read from saved preferences at call time, so it reflects the last value
        // stored there.
        paramList.add(new Param("token", SpUtils.getString("token", "")));
        paramList.add(new Param("version", SystemInfoUtils.getVersionName()));
        return paramList;
    }

    /**
     * 公共参数
     */
    public static Map<String,String> getParamMap() {
        // A new map is built on each call, so callers can add their own keys without affecting
        // other requests; HttpParams.getSecretInfoParam extends it this way.
        Map<String,String> map = new ArrayMap<>();
        map.put("deviceType",SystemInfoUtils.getDeviceType());
        map.put("deviceID",SystemInfoUtils.getDeviceId());
        map.put("token",SpUtils.getString("token", ""));
        map.put("version",SystemInfoUtils.getVersionName());
        return map;
    }

    /**
     * 公共参数(除去token)
     */
    public static Map<String,String> getNoTokenParamMap() {
        // Same keys as getParamMap minus token, for requests that must not carry it.
        Map<String,String> map = new ArrayMap<>();
        map.put("deviceType",SystemInfoUtils.getDeviceType());
        map.put("deviceID",SystemInfoUtils.getDeviceId());
        map.put("version",SystemInfoUtils.getVersionName());
        return map;
    }

    /**
     * @param centerPoint 右上点
     * @param point 左下边点
     * 查询房源地图(附近)
     */
    public static Map<String,String> getHouseOnMapParam(LatLng centerPoint,LatLng point,Map<String,String> map) {
        // Writes into and returns the caller's map, which must not be null. A null point leaves
        // its pair of keys out, so a call with both points null returns the map unchanged.
        if (point != null) {
            // Longitude maps to X and latitude to Y; for example, a point at latitude 34.7,
            // longitude 113.6 gives leftX "113.6" and leftY "34.7".
            map.put("leftX", String.valueOf(point.longitude));//左下x
            map.put("leftY", String.valueOf(point.latitude));//左下y
        }

        if (centerPoint != null) {
            map.put("rightX", String.valueOf(centerPoint.longitude));//右上x
            map.put("rightY", String.valueOf(centerPoint.latitude));//右上y

        }
        return map;
    }

    private static String getAbsoluteApiUrl(String relativeUrl) {
        // Anything starting with http, which includes https, is sent as is. Otherwise the server
        // host is prefixed, so "/house/list" becomes the host followed by "/house/list". A null
        // url throws NullPointerException.
        return relativeUrl.startsWith("http") ? relativeUrl : String.format("%s%s", HostManager.getServerHost(), relativeUrl);
    }

    /**
     * 参数类
     */
    public static class Param {
        /**
         * Both fields are package-private and are read directly by the list-based get and
         * postString.
         */
        String key;
        String value;

        public Param() {
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
