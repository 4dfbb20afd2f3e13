/*
 * Records one HLS playlist through HlsPlaylistDao: the playlist itself, its Md5FileNameGenerator
 * file name, its root URL, the root URL of key, and the given index.
 */
package com.danikula.videocache.db;

import com.danikula.videocache.db.dao.HlsPlaylistDao;
import com.danikula.videocache.file.Md5FileNameGenerator;

public class HlsPlaylistPresenter {
    public void addHlsPlaylist(String playlist, String key, int index) {
        String fileName = new Md5FileNameGenerator().getFileName(playlist);
        String root = Md5FileNameGenerator.getRootUrl(playlist);
        String masterRoot = Md5FileNameGenerator.getRootUrl(key);
        HlsPlaylistDao hlsPlaylistDao = new HlsPlaylistDao();
        hlsPlaylistDao.add(playlist, root, masterRoot, fileName, index);
    }
}
