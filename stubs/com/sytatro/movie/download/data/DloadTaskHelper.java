// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

import android.util.Log;

import com.google.gson.Gson;
import com.sytatro.movie.download.M3U8ParallelDloader;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * The files of a task: its folder under the loader's root, its playlist, its segments and its
 * saved info.
 */
public class DloadTaskHelper {
    private static final String TAG = "DloadTaskHelper";
    private final EncryptMovieInfo encryptMovieInfo = new EncryptMovieInfo();

    /**
     * Gives a task made from a URL its folder (root path + id, as the local scan finds it) and its
     * playlist, saved as id.m3u8, whose relative segments resolve against the URL's folder.
     */
    public void createDloadTaskInfo(DloadTaskInfo<?> info) {
        info.setMoviePath(M3U8ParallelDloader.with().getRootPath() + info.getId());
        String url = info.getMovieUrl();
        int query = url.indexOf('?');
        int end = url.lastIndexOf('/', query < 0 ? url.length() - 1 : query) + 1;
        info.setMovieDloadInfo(new MovieDloadInfo<>(info.getId() + ".m3u8", url.substring(0, end)));
    }

    public String getM3U8Path(DloadTaskInfo<?> info) {
        return info.getMoviePath() + File.separator + info.getMovieDloadInfo().getM3u8Name();
    }

    public boolean checkM3U8Exits(DloadTaskInfo<?> info) {
        return new File(getM3U8Path(info)).isFile();
    }

    /** Reads the segments of the playlist at m3u8Path into the task; an unreadable file leaves none. */
    public void attachTsInfos(DloadTaskInfo<?> info, String m3u8Path) {
        try {
            info.getMovieDloadInfo().setTsInfos(M3U8Parse.parseTsInfos(m3u8Path));
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + m3u8Path, e);
        }
    }

    /** The URL of a segment: the playlist's own URI resolved against the base URL. */
    public String resultPath(String baseUrl, String tsName) {
        return URI.create(baseUrl).resolve(tsName).toString();
    }

    /**
     * The file a segment is saved as: its last path part without the query, ending in .ts so
     * that the local scan counts it.
     */
    public String localTsName(String tsName) {
        int query = tsName.indexOf('?');
        String name = query < 0 ? tsName : tsName.substring(0, query);
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.toLowerCase().endsWith(".ts") ? name : name + ".ts";
    }

    public boolean isCurStateForState(DloadTaskInfo<?> info, int state) {
        return info.getDownState() == state;
    }

    public void writeMovieInfoSDCard(DloadTaskInfo<?> info) {
        encryptMovieInfo.writeMovieInfoSDCard(info.getMoviePath(), new Gson().toJson(info));
    }

    /** Deletes the movie's folder with everything in it. */
    public void deleteLocalMovie(String moviePath) {
        delete(new File(moviePath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }
}
