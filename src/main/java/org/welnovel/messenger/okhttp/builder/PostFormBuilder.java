package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.PostFormRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

import java.util.LinkedHashMap;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    /**
     * Form fields are sent in the order they are added.
     */
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, id).build();
    }
}
