package server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;

import org.welnovel.tgnet.AdRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's ad answers (part of MessengerServer, which registers them): ad_info hands
 * every device the intros of the ads published, each naming the URL of its detail (the ads JSON,
 * served by the HTTP stand-in over TLS, as the app fetches it) and how long it may be cached; adEventReport keeps each report of
 * an ad shown or clicked.
 */
public class AdHandlers {

    /** One ad event a device reported. */
    public static class Report {
        public final String deviceId;
        public final String adId;
        public final int eventType;

        Report(String deviceId, String adId, int eventType) {
            this.deviceId = deviceId;
            this.adId = adId;
            this.eventType = eventType;
        }
    }

    private final List<String> intros = new CopyOnWriteArrayList<>();
    /** The reports received, in the order they came. */
    public final List<Report> reports = new CopyOnWriteArrayList<>();

    AdHandlers(MessengerServer server) {
        server.on(AdRPC.TL_ad_info.constructor, this::adInfo);
        server.on(AdRPC.TL_adEventReport.constructor, this::report);
    }

    /**
     * Publishes ads: their detail (the ads JSON, {"wallet":[...], "chat":[...] ...}) is served by the
     * HTTP stand-in, and its intro, valid until cacheUntil (seconds), is handed out from now on.
     */
    public void publish(HttpServer http, String adsJson, long cacheUntil) {
        String path = "/ads/detail/" + intros.size() + ".json";
        http.on(path, request -> new HttpServer.Response(200, "application/json", adsJson.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        JsonObject intro = new JsonObject();
        intro.addProperty("cache", cacheUntil);
        intro.addProperty("detail", http.getSecureUrl() + path);
        intros.add(intro.toString());
    }

    /** ad_info: the device's uuid (and an empty item vector); answers with an item per intro. */
    private TLObject adInfo(MessengerServer.Session session, TlStream params) {
        AdRPC.TL_ad_info info = new AdRPC.TL_ad_info();
        info.readParams(params, true);
        for (String intro : intros) {
            TLRPC.TL_dataJSON item = new TLRPC.TL_dataJSON();
            item.data = intro;
            item.message = "";
            item.result = session.user;
            info.items.add(item);
        }
        return info;
    }

    private TLObject report(MessengerServer.Session session, TlStream params) {
        AdRPC.TL_adEventReport report = new AdRPC.TL_adEventReport();
        report.readParams(params, true);
        reports.add(new Report(report.adIdValue, report.adIdCampaign, Integer.parseInt(report.eventType)));
        return new TLRPC.TL_ok();
    }
}
