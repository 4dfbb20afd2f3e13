package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.GetRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
