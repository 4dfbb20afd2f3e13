package org.welnovel.messenger.okhttp.request;

import org.welnovel.messenger.okhttp.OkHttpUtils;
import org.welnovel.messenger.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A built request, ready to be sent. execute() blocks and returns the response; execute(callback)
 * and enqueue(callback) send it in the background and answer on the main thread.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public Call buildCall() {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
    }

    public Response execute() throws IOException {
        return buildCall().execute();
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void enqueue(Callback callback) {
        execute(callback);
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
