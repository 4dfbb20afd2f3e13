package org.welnovel.ui.moment.messenger;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Utilities;

/**
 * Clears Glide's image caches: the memory cache on the UI thread, the disk cache off it, as Glide
 * requires.
 */
public class GlideCacheUtils {

    private static final GlideCacheUtils instance = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    public void clearImageMemoryCache(Context context) {
        AndroidUtilities.runOnUIThread(() -> Glide.get(context).clearMemory());
    }

    public void clearImageAllCache(Context context) {
        Utilities.globalQueue.postRunnable(() -> Glide.get(context).clearDiskCache());
        clearImageMemoryCache(context);
    }
}
