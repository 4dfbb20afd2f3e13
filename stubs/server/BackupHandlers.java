package server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the sources of the backup addresses (the backup server's "/fetchBak/1" and the backup
 * bucket "/example-backup-bucket/" in each S3 region, where the network check looks up the messenger
 * server's addresses), part of MessengerServer, served by an HTTP stand-in ({@link #serve}), at
 * which the setting "backup_host" points the app: each source answers the addresses kept, "ip:port"
 * entries joined by commas as the datacenter address, at first the server's own; with none kept,
 * each answers 404.
 */
public class BackupHandlers {

    /** The backup addresses the sources answer. */
    public final List<String> addresses = new CopyOnWriteArrayList<>();

    BackupHandlers(MessengerServer server) {
        addresses.add("127.0.0.1:" + server.getPort());
    }

    /** Serves the sources' paths on the HTTP stand-in. */
    void serve(HttpServer http) {
        HttpServer.Handler list = request -> addresses.isEmpty() ? HttpServer.Response.error(404, "no backup addresses")
                : new HttpServer.Response(200, "text/plain; charset=utf-8", String.join(",", addresses).getBytes(StandardCharsets.UTF_8));
        http.on("/fetchBak/1", list);
        http.on("/example-backup-bucket", list);
    }
}
