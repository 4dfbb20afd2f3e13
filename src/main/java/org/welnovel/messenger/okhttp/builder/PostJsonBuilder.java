/*
 * Request builder that adds a raw JSON string to the inherited request fields and turns them into
 * a RequestCall through PostJsonRequest.
 */
package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.PostJsonRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

public class PostJsonBuilder extends OkHttpRequestBuilder<PostJsonBuilder> {

    private String jsonContent;

    public PostJsonBuilder jsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
        return this;
    }

    @Override
    public RequestCall build() {
        // Passes jsonContent as it stands, so it is null if jsonContent() was never called,
        // together with the inherited url, tag, params, headers and id.
        return new PostJsonRequest(url, tag, params, headers, jsonContent, id).build();
    }
}
