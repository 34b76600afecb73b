/*
 * Builds a POST whose body is a string, by default UTF-8 plain text; mediaType lets a caller label
 * the body differently, for example as JSON.
 */
package com.valmedex.zhengzhou.net.builder;

import com.valmedex.zhengzhou.net.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 以字符串(如 json)为请求体的 POST
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        // The charset in this media type decides how the string is encoded into bytes.
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null content becomes an empty body.
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request, id);
    }
}
