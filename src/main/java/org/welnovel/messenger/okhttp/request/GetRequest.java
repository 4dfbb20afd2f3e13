/*
 * Builds the GET that GetBuilder describes. It has no body. buildRequest rebuilds the url with
 * each parameter appended as a query pair, in the order of the map.
 */
package org.welnovel.messenger.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A GET; the parameters go into the query string.
 */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // HttpUrl.get throws IllegalArgumentException when the url is not a well-formed http or
        // https address.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The key and value are percent-encoded here, so "q" with "a b" is appended as
                // q=a%20b.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        // This url replaces the one generateRequest already set on the builder.
        return builder.url(urlBuilder.build()).get().build();
    }
}
