package org.welnovel.messenger.okhttp.callback;

import com.google.gson.Gson;

import org.welnovel.messenger.okhttp.utils.DebugLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads the JSON body into T, the type argument the subclass gives, for example
 * {@code new HttpCallback<BaseResponse>() {...}}. An empty body gives null.
 */
public abstract class HttpCallback<T> extends Callback<T> {

    private static final Gson gson = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        return gson.fromJson(body, responseType());
    }

    /**
     * Subclasses that override this call it first, so every parsed reply is logged.
     */
    @Override
    public void onResponse(T response, int id) {
        DebugLog.error("response " + id + ": " + response);
    }

    private Type responseType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != HttpCallback.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass() + " gives no response type");
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
