/*
 * Collects a GET's url, tag, headers, id and query parameters through chained calls, then hands
 * them to GetRequest, whose RequestCall is what gets sent.
 */
package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.GetRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

import java.util.LinkedHashMap;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Query parameters are appended in the order they are added.
     */
    public GetBuilder addParams(String key, String val) {
        // The map is made on the first addParams only, so a builder without parameters passes null
        // and GetRequest adds no query string.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
