// Stands in for the JSON helper of the web-app SDK (com.jalvivo.mh.webapp_extensions), code of the
// app's maker that is not in the tree. Written from its callers; hands on to Gson.
package com.jalvivo.mh.webapp_extensions.fragments;

import com.google.gson.Gson;

/** Reads JSON into objects. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object of type classOfT that json describes; null for null or empty json. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
