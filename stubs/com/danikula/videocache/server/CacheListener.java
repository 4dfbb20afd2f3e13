// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve.
package com.danikula.videocache.server;

import java.io.File;

/** Hears how much of a video is cached, and of a video that could not be loaded. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);

    void onFileLoadIsWrong();
}
