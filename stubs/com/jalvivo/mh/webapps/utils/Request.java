// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One HTTP request, run on its own thread. The listener sees the response head first and says
 * whether to read the body; it then hears the body's progress and the whole body.
 */
public class Request {
    private URL url;
    private String method = "GET";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Body body;
    private RequestListener listener;

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestHeaders(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Thread(this::run, "webapps-request").start();
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body.contentType);
                connection.setFixedLengthStreamingMode(body.contentLength);
                try (OutputStream out = connection.getOutputStream()) {
                    copy(body.inputStream, out, body.contentLength);
                }
            }
            Response response = new Response();
            response.code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    response.headers.put(header.getKey(), header.getValue());
                }
            }
            if (response.code >= 400) {
                listener.onFail(response.code, connection.getResponseMessage());
                return;
            }
            if (!listener.onReceiveResponse(response)) {
                return;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, data, connection.getContentLengthLong());
            }
            listener.onComplete(response.code, data.toByteArray());
        } catch (IOException e) {
            listener.onFail(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            done += n;
            listener.onProgress(done, total);
        }
    }

    /** The status and the headers of a response; header names match in any case. */
    public static class Response {
        public int code;
        public final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    /** A request body of contentLength bytes read from inputStream. */
    public static class Body {
        public String contentType;
        public InputStream inputStream;
        public long contentLength;
    }

    public interface RequestListener {
        /** Bytes moved so far of total (-1 when unknown). */
        void onProgress(long sent, long total);

        /** code is the HTTP status, or -1 when the request could not be made. */
        void onFail(int code, String err);

        /** Answers whether the body should be read. */
        boolean onReceiveResponse(Response response);

        void onComplete(int code, byte[] data);
    }
}
