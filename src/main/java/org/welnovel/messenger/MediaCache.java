package org.welnovel.messenger;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media files fetched by url (web documents, http images), by their url, so that a url
 * loaded once is shown from its file; and the extension such a file gets.
 */
public class MediaCache {

    private static volatile MediaCache Instance;

    private final ConcurrentHashMap<String, File> files = new ConcurrentHashMap<>();

    public static MediaCache getInstance() {
        MediaCache localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaCache.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaCache();
                }
            }
        }
        return localInstance;
    }

    /** The extension of the url's path ("jpg" of ".../a.jpg?x=1"), else defaultExt. */
    public static String getUrlExtension(String url, String defaultExt) {
        if (url != null) {
            String path = url;
            int end = path.indexOf('?');
            if (end >= 0) {
                path = path.substring(0, end);
            }
            int slash = path.lastIndexOf('/');
            int dot = path.lastIndexOf('.');
            if (dot > slash && dot < path.length() - 1 && path.length() - dot <= 6) {
                return path.substring(dot + 1);
            }
        }
        return defaultExt;
    }

    public void put(String url, File file) {
        if (url != null && file != null) {
            files.put(url, file);
        }
    }

    /** The file loaded for the url, while it is still there. */
    public File get(String url) {
        File file = url == null ? null : files.get(url);
        return file != null && file.exists() ? file : null;
    }

    /** Forgets the urls whose files were deleted. */
    public void clearCache() {
        Iterator<Map.Entry<String, File>> iterator = files.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().getValue().exists()) {
                iterator.remove();
            }
        }
    }
}
