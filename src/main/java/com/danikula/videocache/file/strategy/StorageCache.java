/*
 * Measures the disk space used by a cache directory: cacheTotalSize visits each subdirectory, and
 * calVideoSize adds up the lengths of the plain files directly inside it. A null or unlistable
 * directory yields 0.
 */
package com.danikula.videocache.file.strategy;

import java.io.File;

public class StorageCache {

    private File mCacheDir;
    private String mUrl;

    public StorageCache(File cacheDir , String url) {
        this.mCacheDir = cacheDir;
        this.mUrl = url;
    }

    public void calTotalCacheSize(){}

    private void queryLocalCacheVideos() {
        if(mCacheDir == null){
            return;
        }
        File[] files = mCacheDir.listFiles();
        if(files == null){
            return;
        }

    }



    public void checkIsCurrentVideo() {
    }

    public void deleteSingleTs() {}

    public void deleteForSize(long size) {}

    public long cacheTotalSize() {
        if(mCacheDir == null){
            return 0;
        }
        File[] files = mCacheDir.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs, so the
        // size becomes 0 instead of throwing.
        if(files == null){
            return 0;
        }
        long cacheTotalSize = 0;
        for(File cacheFile : files){
            // 只计算文件夹大小
            if(cacheFile.isDirectory()){
                // 计算文件里面所有文件大小
                cacheTotalSize += calVideoSize(new File(cacheFile.getAbsolutePath()));
            }
        }
        return cacheTotalSize;
    }

    // 计算视频大小
    private long calVideoSize(File videoFile){
        if(videoFile == null || !videoFile.exists()){
            return 0;
        }
        File[] videoFileAll = videoFile.listFiles();
        if(videoFileAll == null){
            return 0;
        }
        long videoTotalSize = 0;
        for(File video : videoFileAll){
            // Entries removed after listing fail exists() and are skipped rather than counted.
            if(video == null || !video.exists() || !video.isFile()){
                continue;
            }
            videoTotalSize += video.length();
        }
        return videoTotalSize;
    }

    public void deleteAllCache(){}
}
