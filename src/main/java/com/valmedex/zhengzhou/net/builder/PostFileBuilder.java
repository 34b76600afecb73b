/*
 * Builds a POST whose body is a whole file, sent as application/octet-stream.
 */
package com.valmedex.zhengzhou.net.builder;

import com.valmedex.zhengzhou.net.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 以文件内容为请求体的 POST
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {

    private File file;
    private MediaType mediaType = MediaType.parse("application/octet-stream");

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        // file must be set before build; the body reads the file only when the request is written.
        RequestBody body = RequestBody.create(mediaType, file);
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request, id);
    }
}
