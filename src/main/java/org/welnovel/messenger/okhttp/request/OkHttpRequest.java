/*
 * Base of the built requests. It keeps the fields from a builder, and generateRequest turns them
 * into an OkHttp Request. generateRequest sets the url, tag and headers, then asks the subclass
 * for a body and lets the subclass set the method and finish the request. build() only wraps the
 * request in a RequestCall, which calls generateRequest each time a call is made.
 */
package org.welnovel.messenger.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request as the builders describe it: address, tag, parameters, headers and the id handed
 * back to the callback. Subclasses give the method and body.
 */
public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        // A builder that was never given url() fails here, when build() is called, and not later
        // when the request is sent.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        // Request.Builder.url throws IllegalArgumentException for a url that is not http or https.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value of the same name. Only the last value of
                // each key in the map is sent.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // The body is made first because POST subclasses pass it to post(). GetRequest returns
        // null and ignores it.
        return buildRequest(builder, buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
