/*
 * Gathers a text body and its media type besides the common fields, and hands them to
 * PostStringRequest at build(). There a null media type becomes plain UTF-8 text and a null
 * content becomes an empty body.
 */
package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.PostStringRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, params, headers, content, mediaType, id).build();
    }
}
