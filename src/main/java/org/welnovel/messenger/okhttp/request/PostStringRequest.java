/*
 * Sends a string as a POST body. The media type is fixed when the request is made, falling back to
 * plain UTF-8 text. buildRequestBody encodes the content in that type, and buildRequest attaches
 * it with post().
 */
package org.welnovel.messenger.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of a text body. Without a media type the body goes as plain UTF-8 text.
 */
public class PostStringRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.get("text/plain;charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        // A null media type is replaced once, here, so buildRequestBody never sees null.
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_PLAIN;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A null content becomes an empty body of the chosen type.
        return RequestBody.create(mediaType, content != null ? content : "");
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // The parameters kept by the base class play no part here. The body is the content alone.
        return builder.post(requestBody).build();
    }
}
