// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist of a task: the local name of its m3u8 file, the URL its relative segment names
 * are resolved against, and its segments once the file is parsed.
 */
public class MovieDloadInfo<E extends MovieInfo> {
    private String m3u8Name;
    private String baseUrl;
    private List<TsInfo> tsInfos = new ArrayList<>();
    private int totalTsCount;
    private E movieInfo;

    public MovieDloadInfo(String m3u8Name, String baseUrl) {
        this.m3u8Name = m3u8Name;
        this.baseUrl = baseUrl;
    }

    public String getM3u8Name() {
        return m3u8Name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<TsInfo> getTsInfos() {
        return tsInfos;
    }

    /** The segment count follows the list. */
    public void setTsInfos(List<TsInfo> tsInfos) {
        this.tsInfos = tsInfos;
        this.totalTsCount = tsInfos.size();
    }

    public int getTotalTsCount() {
        return totalTsCount;
    }

    public void setMovieInfo(E movieInfo) {
        this.movieInfo = movieInfo;
    }
}
