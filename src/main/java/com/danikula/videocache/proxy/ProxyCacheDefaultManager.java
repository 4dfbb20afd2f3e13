/*
 * Holds one process-wide manager that owns a single HttpProxyCacheServer, which the first
 * getProxyUrl call builds from the application context. Before that call, changeCachePath and
 * clearMemCache return without effect. dontUseCache does not need the server. Each requested URL
 * registers this manager as its cache listener, but both callbacks are empty.
 */
package com.danikula.videocache.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.file.strategy.StorageCacheManager;
import com.danikula.videocache.server.CacheListener;
import com.danikula.videocache.server.HttpProxyCacheServer;

import java.io.File;

public class ProxyCacheDefaultManager implements CacheListener {
    private static ProxyCacheDefaultManager instance;
    private HttpProxyCacheServer mHttpProxyCacheServer;

    private ProxyCacheDefaultManager() {
    }

    /**
     * The instance is checked twice, so the lock is taken only while no instance exists yet.
     */
    public static ProxyCacheDefaultManager getInstance() {
        if (instance == null) {
            synchronized (ProxyCacheDefaultManager.class) {
                if (instance == null) {
                    instance = new ProxyCacheDefaultManager();
                }
            }
        }
        return instance;
    }

    private HttpProxyCacheServer newProxy(Context context) {
        // The application context is used so the long-lived server keeps no reference to an
        // Activity the caller may pass in.
        return new HttpProxyCacheServer.Builder(context.getApplicationContext()).build();
    }

    /**
     * 获取代理地址，首次调用时创建代理服务器
     */
    public String getProxyUrl(Context context, String url) {
        if (mHttpProxyCacheServer == null) {
            mHttpProxyCacheServer = newProxy(context);
        }
        // Registration runs on every call, including repeat calls for the same URL.
        mHttpProxyCacheServer.registerCacheListener(this, url);
        return mHttpProxyCacheServer.getProxyUrl(url);
    }

    /**
     * 更改缓存地址
     */
    public void changeCachePath(String cachePath) {
        if (mHttpProxyCacheServer == null) {
            return;
        }
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        // This writes straight into the running server's config object, so later reads of
        // cacheRoot see the new directory.
        mHttpProxyCacheServer.config.cacheRoot = new File(cachePath);
    }

    /**
     * 不使用缓存
     */
    public void dontUseCache() {
        // This goes to the StorageCacheManager singleton, so it works even before any proxy server
        // exists.
        StorageCacheManager.getInstance().setUseCache(false);
    }

    /**
     * 清理内存缓存
     */
    public void clearMemCache() {
        if (mHttpProxyCacheServer == null) {
            return;
        }
        mHttpProxyCacheServer.clearMemCache();
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    @Override
    public void onFileLoadIsWrong() {

    }
}
