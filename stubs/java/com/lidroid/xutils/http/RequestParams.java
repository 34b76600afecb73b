// Stand-in for xUtils' RequestParams: the query-string and form-body parameters of one request.
package com.lidroid.xutils.http;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<Pair<String, String>> queryStringParams = new ArrayList<>();
    private final List<Pair<String, String>> bodyParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(Pair.create(name, value));
    }

    /**
     * Text only; xUtils also takes files here, sent as multipart.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(Pair.create(name, value));
    }

    public List<Pair<String, String>> getQueryStringParams() {
        return queryStringParams;
    }

    public List<Pair<String, String>> getBodyParams() {
        return bodyParams;
    }
}
