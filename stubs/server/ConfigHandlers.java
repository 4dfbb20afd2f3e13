package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's configuration answers (part of MessengerServer, which registers them): the
 * app's configuration JSON (the addresses of the web services and the feature switches), the
 * support hosts and the features of the app channel. The web services' addresses and the support
 * hosts all point at {@link #httpBase} (the wallet's at the user's own page below it, the user
 * agreement's and the download link's at their pages (HelpHandlers); the quotes push's at
 * {@link #quotesBase} once set), a loopback address the tests set to their HTTP stand-ins, and the
 * Game tab's game is the one those publish (GameCenterHandlers); the switches are kept here, all on
 * at the start.
 */
public class ConfigHandlers {

    /** The URL config's keys, as the app reads them. */
    private static final String[] URL_KEYS = {"coin_purse_url", "pcpay_url", "poc_trends_url",
            "universal_token_url", "log_upload_url", "webapp_url", "app_check_update", "potato_authorize",
            "potato_introduction", "potato_official_website", "useragreement_url", "activation_code_url_github",
            "activation_code_url_twitter", "complaint_url", "quotes_socket_url", "apply_market_url", "download_link_url",
            "developer_url", "gamecenter_url", "vclub_url", "media_http_url", "media_cdn_url", "live_streaming_url",
            "reporting_url", "applet_heart_url", "customer_url", "web3_url", "bind_email_url",
            "discovery_page_gamecenter_url", "fans_url"};

    /** Where the web services are served, without a trailing slash; on loopback. */
    public volatile String httpBase = "http://127.0.0.1";
    /** Where the quotes push is served (QuotesServer), without a trailing slash; httpBase while null. */
    public volatile String quotesBase;
    /** The feature switches the configuration carries, by the name the app keeps them under. */
    public final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    /** Whether the app channel has the digital wallet and red packets. */
    public volatile boolean digitalWallet = true;
    public volatile boolean redPacket = true;
    /** Whether the web3 wallet is offered: its address (web3_url) is sent only while it is. */
    public volatile boolean web3Wallet = true;
    /** How often the home screen reminds of fraud, in seconds (ReminderHandlers); 0, never, at the start. */
    public volatile long fraudReminderInterval;

    ConfigHandlers(MessengerServer server) {
        for (String name : new String[]{"enableMomment", "enableNearby", "discovery_knockknock", "enableMiniprogram",
                "showBot", "showBotMall", "wallet_enabled_v2", "showWallet", "enableGameCenter", "gameliveEnabled",
                "appMarketSwitch"}) {
            switches.put(name, true);
        }
        server.on(TlObjects.JsonUrlsWrapper.constructor, this::getJsonUrls);
        server.on(TlObjects.AppChannelRequest.constructor, this::getAppChannelConfig);
        server.on(TlObjects.HostConfigWrapper.constructor, this::getSupportHosts);
    }

    /** The configuration JSON: each web service at httpBase, the switches as they stand. */
    private TLObject getJsonUrls(MessengerServer.Session session, TlStream params) {
        JsonObject json = new JsonObject();
        for (String key : URL_KEYS) {
            json.addProperty(key, httpBase);
        }
        json.addProperty("quotes_socket_url", quotesBase != null ? quotesBase : httpBase);
        if (!web3Wallet) {
            json.remove("web3_url");
        }
        // the Game tab's game, as the mini-program parameters it reads, and the discovery page's game center
        json.addProperty("gamecenter_url", GameCenterHandlers.GAME);
        json.addProperty("discovery_page_gamecenter_url", httpBase + GameCenterHandlers.PAGE);
        // the wallet's pages are the user's own: its red-packet records are at its "rpm/history/"
        json.addProperty("coin_wallet_url", httpBase + "/wallet/" + session.user.id);
        // the game live page (GameLiveHandlers') is the user's own too: the app adds the room and its sign-in after "&"
        json.addProperty("live_streaming_url", httpBase + "/gamelive?uid=" + session.user.id);
        json.addProperty("apply_market_url", httpBase + "/appmarket");
        // the developer center is the console's page of the mini programs published there
        json.addProperty("developer_url", httpBase + ConsoleHandlers.DEVELOPER_PAGE);
        // About's agreement link and its site link open pages of their own
        json.addProperty("useragreement_url", httpBase + HelpHandlers.AGREEMENT);
        json.addProperty("download_link_url", httpBase + HelpHandlers.DOWNLOAD);
        JsonArray history = new JsonArray();
        history.add(httpBase);
        json.add("history_domain_url", history);
        for (Map.Entry<String, Boolean> entry : switches.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        TLRPC.TL_dataJSON data = new TLRPC.TL_dataJSON();
        data.data = json.toString();
        data.message = "";
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlObjects.JsonUrls.constructor);
                data.serializeToStream(stream);
            }
        };
    }

    /** The support hosts (flags, the official site, the suggestion page's host): both at httpBase. */
    private TLObject getSupportHosts(MessengerServer.Session session, TlStream params) {
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlObjects.ConfigHosts.constructor);
                stream.writeInt32(0);
                stream.writeString(httpBase);
                stream.writeString(httpBase);
            }
        };
    }

    /** The app channel's features (platform, version, channel): a set bit means the feature is off. */
    private TLObject getAppChannelConfig(MessengerServer.Session session, TlStream params) {
        params.readInt32(true);
        params.readString(true);
        params.readString(true);
        TlObjects.AppChannelConfig config = new TlObjects.AppChannelConfig();
        config.flags = (digitalWallet ? 0 : 1) | (redPacket ? 0 : 2);
        return config;
    }
}
