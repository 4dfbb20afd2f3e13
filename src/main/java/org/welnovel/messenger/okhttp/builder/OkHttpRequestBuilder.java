/*
 * Holds the fields every request builder passes on to its OkHttpRequest. A subclass's build()
 * reads them. The self type T lets each setter return the subclass, so a chain such as
 * url(...).addHeader(...).addParams(...) keeps the subclass's own methods in reach.
 */
package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what every kind of request takes; each setter returns the builder so calls chain.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T id(int id) {
        this.id = id;
        // The unchecked cast holds because each subclass names itself as T.
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // Headers stay null until the first addHeader. The LinkedHashMap keeps their order, and a
        // repeated key replaces the earlier value.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
