package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's HTTP servers (the mini-program console, the ad details, the log upload, the
 * OAuth host ...), which can't be had: one HTTP server on loopback whose handlers answer from the state
 * they keep. Each part adds its handlers in a file of its own, registered here with one field and one
 * constructor line. The same handlers answer over TLS too ({@link #getSecureUrl()}), for what the
 * app fetches by HTTPS only. A path with no handler is answered 404. Point the app's URL config
 * (GlobalConfig.urlConfigObject) at {@link #getUrl()}. Run it with {@code main [port]} (default 8080).
 */
public class HttpServer implements Closeable {

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    /** A request as the handlers read it. */
    public static class Request {
        public final String method;
        /** The path, without a trailing slash. */
        public final String path;
        public final Map<String, String> query;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty object for an empty body. */
        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(text()).getAsJsonObject();
        }

        /** The JSON body's field as a string, or the query parameter; null when neither has it. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.length == 0 ? null : json().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A reply: status, content type and body. */
    public static class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            String text = value instanceof JsonElement ? value.toString() : new Gson().toJson(value);
            return new Response(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(String text) {
            return new Response(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response error(int code, String text) {
            return new Response(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final com.sun.net.httpserver.HttpServer server;
    /** The same handlers over TLS, with the run's certificate (MomentsServer.certificate()). */
    private final HttpsServer secureServer;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** The mini-program console's answers and what they keep. */
    public final ConsoleHandlers console;
    /** The OAuth host's answers and the clients, sessions and tokens it keeps. */
    public final OAuthHandlers oauth;
    /** The customer-service page. */
    public final SupportHandlers support;

    public HttpServer(int port) throws IOException {
        server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::serve);
        console = new ConsoleHandlers(this);
        oauth = new OAuthHandlers(this);
        support = new SupportHandlers(this);
        new GameCenterHandlers(this);
        new AppMarketHandlers(this);
        new HelpHandlers(this);
        Executor executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "http-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secureServer.createContext("/", this::serve);
        secureServer.setExecutor(executor);
        secureServer.start();
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = new HttpServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http server on " + server.getUrl());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL, without a trailing slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The base URL over TLS, without a trailing slash. */
    public String getSecureUrl() {
        return "https://127.0.0.1:" + secureServer.getAddress().getPort();
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("http", MomentsServer.identity().getPrivate(), new char[0],
                    new Certificate[]{MomentsServer.certificate()});
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, new char[0]);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Answers requests to this path by handler. A path ending in "/*" answers every path below it;
     * the longest such path that matches wins.
     */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    @Override
    public void close() {
        server.stop(0);
        secureServer.stop(0);
    }

    private Handler handlerFor(String path) {
        Handler handler = handlers.get(path);
        String prefix = path;
        while (handler == null && prefix.lastIndexOf('/') > 0) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = handlers.get(prefix + "/*");
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        Request request = new Request(exchange.getRequestMethod(), path,
                parseQuery(exchange.getRequestURI().getRawQuery()), headers, readAll(exchange.getRequestBody()));
        Handler handler = handlerFor(path);
        Response response;
        try {
            response = handler == null ? Response.error(404, "no handler for " + path) : handler.handle(request);
        } catch (RuntimeException e) {
            response = Response.error(400, String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** A plain placeholder picture, as PNG: width x height of the one colour rgb. */
    static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> result = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
