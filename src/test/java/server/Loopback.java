package server;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DataCenter;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.ApiConfig;

/**
 * Points the app's connections at a stand-in server on loopback, the way a datacenter address from
 * the address service is applied (open connections move to it too).
 */
public final class Loopback {

    private Loopback() {
    }

    /** The moments stand-in of the messenger server the app was last pointed at. */
    private static MomentsServer moments;
    private static MessengerServer momentsOf;

    /** Points the app at the server, and its moments setting at a moments stand-in of the server's users. */
    public static void pointAt(MessengerServer server) throws Exception {
        // GlobalConfig holds the preferences of the JVM's first application: this test's are read.
        GlobalConfig.INSTANCE.reload();
        ArrayList<ObtainAddress.AddressInfo> addresses = new ArrayList<>();
        addresses.add(new ObtainAddress.AddressInfo("127.0.0.1", server.getPort(), 0));
        ConnectionsManager.applyDataCenter(new DataCenter(2, addresses, false));
        // profile loads an earlier test left running wait on a server gone: none would be asked again
        for (int account = 0; account < UserConfig.MAX_ACCOUNT_COUNT; account++) {
            if (UserConfig.getInstance(account).isClientActivated()) {
                MessagesController.getInstance(account).clearPendingRequests();
            }
        }
        if (momentsOf != server) {
            if (moments != null) {
                moments.close();
            }
            moments = new MomentsServer(0, server);
            momentsOf = server;
        }
        pointAt(moments);
    }

    /**
     * Points the app at the server with its web services at httpBase (an HTTP stand-in), and
     * loads the configuration the server sends, as the home screen does at the start.
     */
    public static void pointAt(MessengerServer server, String httpBase) throws Exception {
        server.config.httpBase = httpBase;
        pointAt(server);
        MessagesController.getInstance(UserConfig.selectedAccount).loadGlobalSettings();
        // this server's configuration: its web services at httpBase
        for (int i = 0; i < 1500 && !httpBase.equals(ApiConfig.getInstance().getConsoleUrl()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Points the app at the server, with its web services at the stand-in HTTP server, whose TLS
     * side (the run's certificate) HttpsURLConnection trusts; the server's red-packet records, its
     * wallet's records, its buy-coin orders' and top-ups' pay pages and its backup addresses are
     * served there.
     */
    public static void pointAt(MessengerServer server, HttpServer http) throws Exception {
        serveAt(server, http);
        pointAt(server, http.getUrl());
    }

    /**
     * As pointAt(server, http), for a start with no account: the configuration is not loaded, as the
     * app asks for it from the home screen only, so the app falls back on the hosts the settings
     * name (the support hosts' "support_host", at the HTTP stand-in).
     */
    public static void pointSignedOutAt(MessengerServer server, HttpServer http) throws Exception {
        serveAt(server, http);
        server.config.httpBase = http.getUrl();
        pointAt(server);
    }

    /** Serves the server's pages at the HTTP stand-in and points the fallback hosts' settings there. */
    private static void serveAt(MessengerServer server, HttpServer http) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("run", MomentsServer.certificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        server.wallet.redPackets.serveRecords(http);
        server.wallet.records.serve(http);
        new BuyCoinPage(server).serve(http);
        server.payments.recharges.servePage(http);
        server.wallet.gameLive.serve(http);
        // the network check's backup address sources are looked up there too
        server.backups.serve(http);
        // and so are the support hosts' pages until the server sends the hosts
        ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString("backup_host", http.getUrl()).putString("support_host", http.getUrl()).commit();
    }

    /**
     * Points the moments setting of each account at the stand-in moments server and has the run trust
     * its certificate (the default trust store becomes one holding it). The moments controller reads
     * the setting of the account selected when it is made: it is made anew.
     */
    public static void pointAt(MomentsServer server) throws Exception {
        for (int account = 0; account < UserConfig.MAX_ACCOUNT_COUNT; account++) {
            ConfigPreferences.Companion.getInstance(account).getMainConfig().edit()
                    .putString(MomentsProtoController.MOMENT_ADDRESS_KEY, "127.0.0.1:" + server.getPort()).commit();
        }
        ReflectionHelpers.setStaticField(MomentsProtoController.class, "singleton", null);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("moments", MomentsServer.certificate());
        File file = File.createTempFile("moments-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "moments".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "moments");
    }
}
