package org.welnovel.messenger.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request hands back. parseNetworkResponse runs on OkHttp's thread; onResponse and onError
 * run on the main thread. id is the id given to the builder.
 */
public abstract class Callback<T> {

    /**
     * Turns a successful response into the value handed to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
