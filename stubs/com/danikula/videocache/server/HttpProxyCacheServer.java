// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve. A small proxy on the loopback address: a player asks it
// for http://127.0.0.1:<port>/<encoded url>; it fetches the video once, passing the bytes on while
// it writes them to the cache, and serves later requests from the cached file.
package com.danikula.videocache.server;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.strategy.StorageCacheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Caches videos on disk while a player streams them through it. */
public class HttpProxyCacheServer {
    public final Config config;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Config config) {
        this.config = config;
    }

    /** Where the cached videos go and how their files are named. */
    public static class Config {
        public File cacheRoot;
        public final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        Config(File cacheRoot) {
            this.cacheRoot = cacheRoot;
        }
    }

    public static class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(new Config(cacheRoot));
        }
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Forgets the listeners registered for the videos. */
    public void clearMemCache() {
        listeners.clear();
    }

    /**
     * The URL a player should open: the cached file once the video is complete, else the proxy's
     * address for it, or the original URL when caching is off or the proxy cannot start.
     */
    public String getProxyUrl(String url) {
        if (!StorageCacheManager.getInstance().isUseCache()) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + startServer() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private File cacheFile(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.getFileName(url));
    }

    private synchronized int startServer() throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(() -> {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        new Thread(() -> serve(socket), "video-cache-client").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "video-cache-server");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return serverSocket.getLocalPort();
    }

    /** Answers one request "GET /<encoded url>", honouring a "Range: bytes=N-" header. */
    private void serve(Socket socket) {
        String url = null;
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String[] requestLine = reader.readLine().split(" ");
            url = URLDecoder.decode(requestLine[1].substring(1), "UTF-8");
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    String start = line.substring("range: bytes=".length()).split("-")[0].trim();
                    offset = start.isEmpty() ? 0 : Long.parseLong(start);
                }
            }
            File cached = cacheFile(url);
            if (cached.exists()) {
                try (InputStream in = new FileInputStream(cached)) {
                    respond(client.getOutputStream(), in, offset, cached.length(), null, url);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            long total = connection.getContentLengthLong() >= 0 ? connection.getContentLengthLong() + offset : -1;
            try (InputStream in = connection.getInputStream()) {
                // Only a whole download from the start fills the cache file.
                respond(client.getOutputStream(), in, offset, total, offset == 0 ? cached : null, url);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            List<CacheListener> list = url != null ? listeners.get(url) : null;
            if (list != null) {
                for (CacheListener listener : list) {
                    listener.onFileLoadIsWrong();
                }
            }
        }
    }

    private void respond(OutputStream out, InputStream in, long offset, long total, File cacheTarget, String url) throws IOException {
        String head = offset > 0
                ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + offset + "-" + (total - 1) + "/" + total + "\r\n"
                : "HTTP/1.1 200 OK\r\n";
        if (total >= 0) {
            head += "Content-Length: " + (total - offset) + "\r\n";
        }
        out.write((head + "Accept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (cacheTarget == null && offset > 0 && in instanceof FileInputStream) {
            in.skip(offset);
        }
        File partial = cacheTarget != null ? new File(cacheTarget.getPath() + ".download") : null;
        if (partial != null) {
            partial.getParentFile().mkdirs();
        }
        try (OutputStream cache = partial != null ? new FileOutputStream(partial) : null) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                if (cache != null) {
                    cache.write(buffer, 0, n);
                }
            }
        }
        out.flush();
        if (partial != null && partial.renameTo(cacheTarget)) {
            List<CacheListener> list = listeners.get(url);
            if (list != null) {
                for (CacheListener listener : list) {
                    listener.onCacheAvailable(cacheTarget, url, 100);
                }
            }
        }
    }
}
