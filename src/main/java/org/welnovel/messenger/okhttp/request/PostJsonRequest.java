/*
 * Sends a JSON string as the POST body. It is a PostStringRequest whose media type is always
 * application/json in UTF-8. The json is sent as given, and a null json becomes an empty body as
 * in the parent.
 */
package org.welnovel.messenger.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;

/**
 * A POST of a JSON body.
 */
public class PostJsonRequest extends PostStringRequest {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json;charset=utf-8");

    public PostJsonRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String json, int id) {
        super(url, tag, params, headers, json, MEDIA_TYPE_JSON, id);
    }
}
