package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

/**
 * Stand-in for the OAuth host (the URL config's potato_authorize), part of HttpServer, which
 * registers it: keeps the third-party clients registered with it (a mini program is one, under its
 * app id), the authorizations asked for and the access tokens granted, and answers in the host's
 * reply form ({@code {"success":..., "code":..., "message":..., "data":...}}):
 * GET /inner/get_client_info/{client id} the client; POST /inner/authorize (response_type token,
 * client_id, redirect_uri, state) a session for the client; POST /inner/token (session_id, open_id)
 * the session's access token for that user; POST /inner/qrcode/get_login_info (session_id,
 * client_id) the client of a scanned QR login.
 */
public class OAuthHandlers {

    /** A client registered with the host. */
    public static class Client {
        public final String clientId;
        public final String name;
        public final String icon;
        public final String redirectUri;

        Client(String clientId, String name, String icon, String redirectUri) {
            this.clientId = clientId;
            this.name = name;
            this.icon = icon;
            this.redirectUri = redirectUri;
        }
    }

    /** An authorization asked for by a client, until a token is taken for it. */
    private static class Session {
        final Client client;
        final String state;
        final long expire;

        Session(Client client, String state) {
            this.client = client;
            this.state = state;
            this.expire = System.currentTimeMillis() / 1000 + SESSION_LIFETIME;
        }
    }

    /** An access token granted: the client and the user (open id) it stands for. */
    public static class Grant {
        public final String clientId;
        public final String openId;

        Grant(String clientId, String openId) {
            this.clientId = clientId;
            this.openId = openId;
        }
    }

    private static final long SESSION_LIFETIME = 300;
    private static final long TOKEN_LIFETIME = 7200;

    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Grant> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    OAuthHandlers(HttpServer server) {
        server.on("/inner/get_client_info/*", this::clientInfo);
        server.on("/inner/authorize", this::authorize);
        server.on("/inner/token", this::token);
        server.on("/inner/qrcode/get_login_info", this::loginInfo);
    }

    /** Registers a client with the host. */
    public void register(String clientId, String name, String icon, String redirectUri) {
        clients.put(clientId, new Client(clientId, name, icon, redirectUri));
    }

    /** The grant behind an access token; null for a token never granted. */
    public Grant grantOf(String accessToken) {
        return tokens.get(accessToken);
    }

    private static JsonObject reply(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data != null);
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private HttpServer.Response clientInfo(HttpServer.Request request) {
        return clientInfo(request.path.substring(request.path.lastIndexOf('/') + 1));
    }

    /** The client of that id, or the refusal of an unknown one. */
    private HttpServer.Response clientInfo(String clientId) {
        Client client = clients.get(clientId);
        if (client == null) {
            return HttpServer.Response.json(reply(404, "client not found", null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("client_id", client.clientId);
        data.addProperty("client_name", client.name);
        data.addProperty("client_type", "mini_program");
        data.addProperty("client_icon", client.icon);
        data.addProperty("redirect_uri", client.redirectUri);
        data.addProperty("description", client.name);
        return HttpServer.Response.json(reply(0, "", data));
    }

    /** POST /inner/qrcode/get_login_info (session_id, client_id): the client of a scanned QR login, as get_client_info answers. */
    private HttpServer.Response loginInfo(HttpServer.Request request) {
        Map<String, String> form = HttpServer.parseQuery(new String(request.body, StandardCharsets.UTF_8));
        return clientInfo(form.get("client_id"));
    }

    /** A known client with its own redirect address asks for an implicit token: a session. */
    private HttpServer.Response authorize(HttpServer.Request request) {
        Map<String, String> form = HttpServer.parseQuery(new String(request.body, StandardCharsets.UTF_8));
        Client client = clients.get(String.valueOf(form.get("client_id")));
        if (!"token".equals(form.get("response_type"))) {
            return HttpServer.Response.json(reply(400, "unsupported response_type", null));
        }
        if (client == null || !client.redirectUri.equals(form.get("redirect_uri"))) {
            return HttpServer.Response.json(reply(401, "invalid client", null));
        }
        String sessionId = Long.toHexString(random.nextLong());
        Session session = new Session(client, form.getOrDefault("state", ""));
        sessions.put(sessionId, session);
        JsonObject data = new JsonObject();
        data.addProperty("session_id", sessionId);
        data.addProperty("client_id", client.clientId);
        data.addProperty("expire", session.expire);
        return HttpServer.Response.json(reply(0, "", data));
    }

    /** The session, once, while it lasts, becomes an access token for the user. */
    private HttpServer.Response token(HttpServer.Request request) {
        Map<String, String> form = HttpServer.parseQuery(new String(request.body, StandardCharsets.UTF_8));
        Session session = sessions.remove(String.valueOf(form.get("session_id")));
        String openId = form.get("open_id");
        if (session == null || session.expire < System.currentTimeMillis() / 1000) {
            return HttpServer.Response.json(reply(401, "invalid session", null));
        }
        if (openId == null || openId.isEmpty() || "0".equals(openId)) {
            return HttpServer.Response.json(reply(401, "no user", null));
        }
        String accessToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(accessToken, new Grant(session.client.clientId, openId));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", accessToken);
        data.addProperty("expires_in", String.valueOf(TOKEN_LIFETIME));
        data.addProperty("token_type", "bearer");
        data.addProperty("scope", "user_info");
        JsonObject reply = reply(0, "", data);
        reply.addProperty("state", session.state);
        return HttpServer.Response.json(reply);
    }
}
