/*
 * Collects text parameters and file parts; build then picks the body type. With text parameters
 * only, the body is a URL-encoded form. Any file switches the whole request to multipart form
 * data, with the text fields added first. Parameters keep insertion order, and null values are
 * sent as empty strings.
 */
package com.valmedex.zhengzhou.net.builder;

import com.valmedex.zhengzhou.net.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST: 无文件时为 application/x-www-form-urlencoded, 有文件时为 multipart/form-data
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Files are kept in a list rather than a map, so several files may share one field name.
     */
    private List<FileInput> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * files 的 key 作为文件名
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        // Every entry becomes a part under the same field name key, with the map key as the
        // filename; key images with entries a.jpg and b.png adds two images parts.
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                this.files.add(new FileInput(key, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        // An empty files list selects the URL-encoded form, which can carry only text fields.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), valueOf(entry.getValue()));
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            }
            for (FileInput input : files) {
                // The MIME type comes from the filename's extension, so the part is labelled by
                // its name, not its bytes.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                builder.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = builder.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request, id);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static String guessMimeType(String path) {
        // Looks the name up in the JDK file-name map; an unknown extension such as .xyz falls back
        // to application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
