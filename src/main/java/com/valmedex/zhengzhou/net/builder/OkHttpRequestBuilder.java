/*
 * Holds the URL, tag and id shared by every request builder; each setter returns the subclass
 * type, so calls chain up to build.
 */
package com.valmedex.zhengzhou.net.builder;

import com.valmedex.zhengzhou.net.request.RequestCall;

/**
 * 请求构建基类
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public abstract RequestCall build();
}
