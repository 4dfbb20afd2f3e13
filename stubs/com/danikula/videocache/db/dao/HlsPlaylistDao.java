// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve.
package com.danikula.videocache.db.dao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The HLS playlists seen, by playlist URL: their roots, master root, cache file name and index. */
public class HlsPlaylistDao {
    private static final Map<String, String[]> PLAYLISTS = new ConcurrentHashMap<>();

    public void add(String playlist, String root, String masterRoot, String fileName, int index) {
        PLAYLISTS.put(playlist, new String[]{root, masterRoot, fileName, String.valueOf(index)});
    }
}
