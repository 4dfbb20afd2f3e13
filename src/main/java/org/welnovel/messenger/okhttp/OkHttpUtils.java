package org.welnovel.messenger.okhttp;

import com.google.gson.Gson;

import org.welnovel.messenger.okhttp.builder.GetBuilder;
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder;
import org.welnovel.messenger.okhttp.builder.PostFormBuilder;
import org.welnovel.messenger.okhttp.builder.PostJsonBuilder;
import org.welnovel.messenger.okhttp.callback.Callback;
import org.welnovel.messenger.okhttp.callback.FileCallBack;
import org.welnovel.messenger.okhttp.request.RequestCall;
import org.welnovel.messenger.okhttp.utils.Platform;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Timeout;

/**
 * One shared OkHttpClient for the app's HTTP requests. The builders (get(), post(), postJson())
 * make calls whose callbacks answer on the main thread; get(HttpRequestBuilder) and
 * post(HttpRequestBuilder) make plain OkHttp requests for callers that run the call themselves.
 */
public class OkHttpUtils {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json;charset=utf-8");

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Platform platform;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.platform = Platform.get();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    /**
     * Cancels the queued and running calls made with this tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * A GET of the builder's address with its parameters added to the query string.
     */
    public static Request.Builder get(HttpRequestBuilder builder) {
        HttpUrl.Builder url = HttpUrl.get(builder.getRequestUrl()).newBuilder();
        if (builder.getRequestParams() != null) {
            for (Map.Entry<String, Object> param : builder.getRequestParams().entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return addHeaders(new Request.Builder().url(url.build()).get(), builder.getHttpHeaders());
    }

    /**
     * A POST of the builder's parameters: as a JSON object when its method is POSTJSON, else as a
     * url-encoded form.
     */
    public static Request.Builder post(HttpRequestBuilder builder) {
        HttpParams params = builder.getRequestParams() != null ? builder.getRequestParams() : new HttpParams();
        RequestBody body;
        if (builder.getRequestMethod() == HttpRequestMethod.POSTJSON) {
            body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return addHeaders(new Request.Builder().url(builder.getRequestUrl()).post(body), builder.getHttpHeaders());
    }

    private static Request.Builder addHeaders(Request.Builder request, HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return request;
    }

    /**
     * Sends the call in the background. A response with an error status, a failed parse, a
     * network failure or an address that is no URL ends in onError; otherwise onResponse gets the
     * parsed value. Both run on the main thread.
     */
    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getOkHttpRequest().getId();
        Call okCall;
        try {
            okCall = requestCall.buildCall();
        } catch (IllegalArgumentException e) {
            // an address that is no URL, as a web service's is ("") until the server's URL
            // configuration comes: the request fails as one to an unreachable address does
            okCall = new UnsentCall(new IOException(e.getMessage(), e));
        }
        if (callback instanceof FileCallBack && !(okCall instanceof UnsentCall)) {
            ((FileCallBack) callback).onBefore(okCall.request(), id);
        }
        okCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(result, callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The call of a request that could not be made: nothing is sent, and it fails with the reason
     * it could not be made.
     */
    private static final class UnsentCall implements Call {
        private final IOException failure;

        UnsentCall(IOException failure) {
            this.failure = failure;
        }

        /**
         * There is no request: asking for it throws the reason.
         */
        @Override
        public Request request() {
            throw new IllegalStateException(failure.getMessage(), failure);
        }

        @Override
        public Response execute() throws IOException {
            throw failure;
        }

        @Override
        public void enqueue(okhttp3.Callback responseCallback) {
            responseCallback.onFailure(this, failure);
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isExecuted() {
            return true;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }

        @Override
        public Call clone() {
            return new UnsentCall(failure);
        }
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        platform.execute2(() -> callback.onError(call, e, id));
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        platform.execute2(() -> callback.onResponse(object, id));
    }
}
