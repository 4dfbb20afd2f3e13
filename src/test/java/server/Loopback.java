package server;

import java.util.ArrayList;

import org.welnovel.messenger.DataCenter;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.config.GlobalConfig;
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
}
