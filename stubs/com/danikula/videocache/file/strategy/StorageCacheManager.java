// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve.
package com.danikula.videocache.file.strategy;

/** Whether videos are cached at all; when not, the proxy hands out the original URLs. */
public class StorageCacheManager {
    private static final StorageCacheManager INSTANCE = new StorageCacheManager();
    private volatile boolean useCache = true;

    public static StorageCacheManager getInstance() {
        return INSTANCE;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }
}
