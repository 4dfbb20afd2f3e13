package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the mini-program console (the /console/applet and /console/program endpoints): keeps
 * the published mini programs, each user's recently used ones, the share texts saved and the close
 * and statistics reports, the discovery tab's mini-program ad and who opened it, and answers from them in the console's reply form
 * ({@code {"success":true,"code":0,"data":...}}); also for the statistics collector (/collect/info),
 * keeping each log entry uploaded; for the web-app host, serving each published mini program's page; and for the
 * developer center (the URL config's developer_url, which About's Developer center row opens), a page at
 * {@link #DEVELOPER_PAGE} listing the mini programs published on the console.
 */
public class ConsoleHandlers {

    /** A published mini program. */
    public static class App {
        public final String appId;
        public final String name;
        public final String logo;
        public final String desc;

        App(String appId, String name, String logo, String desc) {
            this.appId = appId;
            this.name = name;
            this.logo = logo;
            this.desc = desc;
        }
    }

    /** Where the developer center's page is served. */
    static final String DEVELOPER_PAGE = "/developer";

    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, List<String>> recent = new LinkedHashMap<>();
    /** Share texts saved by app id. */
    public final Map<String, String> shareInfo = new LinkedHashMap<>();
    /** Each close and statistics report, as "path app_id". */
    public final List<String> reports = new ArrayList<>();
    /** The statistics log entries uploaded, each {"content":..., "key":...}. */
    public final List<JsonObject> logs = new ArrayList<>();
    /** The discovery tab's mini-program ad (app_id, logo, discovery_pro, discovery_version); null while none is published. */
    private JsonObject discoveryAd;
    /** The users (uid) who opened the mini programs while the discovery ad showed: it no longer shows to them. */
    public final Set<String> discoveryClicks = new LinkedHashSet<>();

    ConsoleHandlers(HttpServer server) {
        server.on("/console/applet/used", this::used);
        server.on("/console/applet/fineUsedList", this::usedList);
        server.on("/console/applet/delmru", this::deleteUsed);
        server.on("/console/applet/getByName", this::byName);
        server.on("/console/applet/shareinfo", this::appInfo);
        server.on("/console/applet/saveShareInfo", this::saveShareInfo);
        server.on("/console/program/saveUserClosedApp", this::report);
        server.on("/console/program/saveProgramUserStatisticApp", this::report);
        server.on("/collect/info", this::collect);
        server.on("/console/applet/getAppletDiscovery", this::discoveryAd);
        server.on("/console/applet/saveAppletDiscovery", this::discoveryClicked);
        server.on("/webapps/*", this::page);
        server.on(DEVELOPER_PAGE, this::developerPage);
    }

    /** Publishes a mini program on the console. */
    public synchronized void publish(String appId, String name, String logo, String desc) {
        apps.put(appId, new App(appId, name, logo, desc));
    }

    /** Advertises a published mini program on the discovery tab with this text; a new ad shows to every user again. */
    public synchronized void publishDiscoveryAd(String appId, String text) {
        App app = app(appId);
        JsonObject ad = new JsonObject();
        ad.addProperty("app_id", app.appId);
        ad.addProperty("logo", app.logo);
        ad.addProperty("discovery_pro", text);
        ad.addProperty("discovery_version", discoveryAd == null ? 1 : discoveryAd.get("discovery_version").getAsInt() + 1);
        discoveryAd = ad;
        discoveryClicks.clear();
    }

    /** The app ids the user used, the latest first. */
    public synchronized List<String> recentOf(String uid) {
        return new ArrayList<>(recent.getOrDefault(uid, new ArrayList<>()));
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        if (data instanceof JsonObject) {
            reply.add("data", (JsonObject) data);
        } else if (data instanceof JsonArray) {
            reply.add("data", (JsonArray) data);
        }
        return reply;
    }

    private App app(String appId) {
        App app = apps.get(appId);
        if (app == null) {
            throw new IllegalArgumentException("no mini program " + appId);
        }
        return app;
    }

    private static JsonObject describe(App app) {
        JsonObject item = new JsonObject();
        item.addProperty("app_id", app.appId);
        item.addProperty("name", app.name);
        item.addProperty("logo", app.logo);
        item.addProperty("appIcon", app.logo);
        return item;
    }

    private synchronized HttpServer.Response used(HttpServer.Request request) {
        String appId = app(request.param("app_id")).appId;
        List<String> list = recent.computeIfAbsent(request.param("uid"), uid -> new ArrayList<>());
        list.remove(appId);
        list.add(0, appId);
        return HttpServer.Response.json(ok(null));
    }

    private synchronized HttpServer.Response usedList(HttpServer.Request request) {
        JsonArray data = new JsonArray();
        for (String appId : recent.getOrDefault(request.param("uid"), new ArrayList<>())) {
            data.add(describe(apps.get(appId)));
        }
        return HttpServer.Response.json(ok(data));
    }

    private synchronized HttpServer.Response deleteUsed(HttpServer.Request request) {
        recent.getOrDefault(request.param("uid"), new ArrayList<>()).remove(request.param("app_id"));
        return HttpServer.Response.json(ok(null));
    }

    /** The mini programs whose name holds the title, a page of page_size from current_page (1 first). */
    private synchronized HttpServer.Response byName(HttpServer.Request request) {
        String title = request.param("title").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(request.param("current_page"));
        int size = Integer.parseInt(request.param("page_size"));
        List<App> found = new ArrayList<>();
        for (App app : apps.values()) {
            if (app.name.toLowerCase(Locale.ROOT).contains(title)) {
                found.add(app);
            }
        }
        JsonArray items = new JsonArray();
        for (App app : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "applet");
            item.addProperty("title", app.name);
            item.addProperty("desc", app.desc);
            item.addProperty("link", "webapp://game?appid=" + encode(app.appId) + "&appName=" + encode(app.name));
            item.addProperty("icon", app.logo);
            item.addProperty("logo", app.logo);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.addProperty("total_page", (found.size() + size - 1) / size);
        data.addProperty("current_page", page);
        data.addProperty("page_size", size);
        data.add("apps", items);
        return HttpServer.Response.json(ok(data));
    }

    /** A value of a link, percent-encoded as the app's Uri.encode does it (a space as %20). */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A published mini program's page (/webapps/<app_id>/index.html): its name and description. */
    private synchronized HttpServer.Response page(HttpServer.Request request) {
        App app = app(request.path.split("/")[2]);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + app.name + "</title></head><body><h1>"
                + app.name + "</h1><p>" + app.desc + "</p></body></html>";
        return HttpServer.Response.html(html);
    }

    /** The developer center: the mini programs published on the console, each with its app id and description. */
    private synchronized HttpServer.Response developerPage(HttpServer.Request request) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>Developer center</title></head><body><h1>Developer center</h1>"
                + "<p>Mini programs published on the console: " + apps.size() + "</p><ul>");
        for (App app : apps.values()) {
            html.append("<li>").append(app.name).append(" (").append(app.appId).append("): ").append(app.desc).append("</li>");
        }
        return HttpServer.Response.html(html.append("</ul></body></html>").toString());
    }

    private synchronized HttpServer.Response appInfo(HttpServer.Request request) {
        return HttpServer.Response.json(ok(describe(app(request.param("app_id")))));
    }

    private synchronized HttpServer.Response saveShareInfo(HttpServer.Request request) {
        shareInfo.put(app(request.param("app_id")).appId, request.param("share_info"));
        return HttpServer.Response.json(ok(null));
    }

    private synchronized HttpServer.Response report(HttpServer.Request request) {
        reports.add(request.path + " " + app(request.param("app_id")).appId);
        return HttpServer.Response.json(ok(null));
    }

    /** The discovery ad for a user who has not opened it yet; an empty object for the rest. */
    private synchronized HttpServer.Response discoveryAd(HttpServer.Request request) {
        boolean shows = discoveryAd != null && !discoveryClicks.contains(request.param("uid"));
        return HttpServer.Response.json(ok(shows ? discoveryAd : new JsonObject()));
    }

    private synchronized HttpServer.Response discoveryClicked(HttpServer.Request request) {
        discoveryClicks.add(request.param("uid"));
        return HttpServer.Response.json(ok(null));
    }

    private synchronized HttpServer.Response collect(HttpServer.Request request) {
        for (JsonElement entry : request.json().getAsJsonArray("data")) {
            logs.add(entry.getAsJsonObject());
        }
        return HttpServer.Response.json(ok(null));
    }
}
