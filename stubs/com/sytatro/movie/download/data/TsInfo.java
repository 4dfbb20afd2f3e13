// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

/**
 * One segment of a playlist: its URI as the playlist writes it (a name, a path or a full URL).
 */
public class TsInfo {
    private String tsName;

    public TsInfo(String tsName) {
        this.tsName = tsName;
    }

    public String getTsName() {
        return tsName;
    }
}
