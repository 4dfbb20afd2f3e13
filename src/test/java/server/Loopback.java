package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;

import org.welnovel.messenger.DataCenter;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.tgnet.ConnectionsManager;

/**
 * Points the app's connections at a stand-in server on loopback, the way a datacenter address from
 * the address service is applied (open connections move to it too).
 */
public final class Loopback {

    private Loopback() {
    }

    public static void pointAt(MessengerServer server) {
        ArrayList<ObtainAddress.AddressInfo> addresses = new ArrayList<>();
        addresses.add(new ObtainAddress.AddressInfo("127.0.0.1", server.getPort(), 0));
        ConnectionsManager.applyDataCenter(new DataCenter(2, addresses, false));
    }

    /** Points the URL config's hosts (console, log upload, OAuth) at the stand-in HTTP server. */
    public static void pointAt(HttpServer server) {
        String url = server.getUrl();
        GlobalConfig.INSTANCE.setUrlConfigObject("{\"webapp_url\":\"" + url + "\",\"log_upload_url\":\"" + url
                + "\",\"potato_authorize\":\"" + url + "\"}");
    }

    /**
     * Points the moments setting at the stand-in moments server and has the run trust its
     * certificate (the default trust store becomes one holding it).
     */
    public static void pointAt(MomentsServer server) throws Exception {
        SharedPreferencesUtilities.Companion.getMainConfig().edit()
                .putString(MomentsProtoController.MOMENT_ADDRESS_KEY, "127.0.0.1:" + server.getPort()).commit();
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
