// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

/**
 * The state of one movie download, saved as JSON in the movie's folder and read back by the
 * local scan. States as M3U8DloaderTask sets them: 1 loading the playlist, 2 waiting, 3
 * downloading, 4 paused, 7 complete, 8 playing, 9 no playlist, 11 no space, 12 failed, 13
 * deleted, 14 stopped by the wifi rule.
 */
public class DloadTaskInfo<E extends MovieInfo> {
    private String id;
    private String movieUrl;
    private String moviePath;
    private long createTaskTime;
    private int downState;
    private int downPercent;
    private int dloadTsCount;
    private long dloadSize;
    /** The current speed is not saved. */
    private transient String netSpeed;
    private MovieDloadInfo<E> movieDloadInfo;

    /** The id comes from the URL, so one URL gives one task (see ParallelQueueHelper.queryTaskByUrl). */
    public DloadTaskInfo(String movieUrl) {
        this.movieUrl = movieUrl;
        this.id = M3U8Parse.generationId(movieUrl);
        this.createTaskTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public String getMoviePath() {
        return moviePath;
    }

    public void setMoviePath(String moviePath) {
        this.moviePath = moviePath;
    }

    public long getCreateTaskTime() {
        return createTaskTime;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getDownPercent() {
        return downPercent;
    }

    public void setDownPercent(int downPercent) {
        this.downPercent = downPercent;
    }

    /** The percent of segments downloaded; 0 while the playlist has none. */
    public void calDloadPercent() {
        int total = movieDloadInfo == null ? 0 : movieDloadInfo.getTotalTsCount();
        downPercent = total == 0 ? 0 : (int) (dloadTsCount * 100L / total);
    }

    public int getDloadTsCount() {
        return dloadTsCount;
    }

    public void setDloadTsCount(int dloadTsCount) {
        this.dloadTsCount = dloadTsCount;
    }

    public long getDloadSize() {
        return dloadSize;
    }

    public void setDloadSize(long dloadSize) {
        this.dloadSize = dloadSize;
    }

    public void addDloadSize(long size) {
        dloadSize += size;
    }

    public String getNetSpeed() {
        return netSpeed;
    }

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    public MovieDloadInfo<E> getMovieDloadInfo() {
        return movieDloadInfo;
    }

    public void setMovieDloadInfo(MovieDloadInfo<E> movieDloadInfo) {
        this.movieDloadInfo = movieDloadInfo;
    }
}
