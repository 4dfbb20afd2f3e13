/*
 * Serves one lazily made shared instance. processOpenVideo opens the file with
 * MediaMetadataRetriever, reads its size, rotation, bitrate and duration, and fills a new
 * VideoInfo's videoEditedInfo with them, leaving the video file itself untouched.
 */
package org.welnovel.ui.moment.messenger.video;

import android.media.MediaMetadataRetriever;

import org.welnovel.messenger.FileLog;
import org.welnovel.ui.moment.model.VideoInfo;

import java.io.File;

/**
 * Reads what the moment video upload needs to know about a picked video before it is sent.
 */
public class VideoCompress {

    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance. The second
     * check under the lock keeps two threads from each making one.
     */
    private static volatile VideoCompress Instance = null;

    public static VideoCompress getInstance() {
        VideoCompress localInstance = Instance;
        if (localInstance == null) {
            synchronized (VideoCompress.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new VideoCompress();
                }
            }
        }
        return localInstance;
    }

    /**
     * Size (turned as the video shows), bitrate and duration of the video at path, or null when
     * it is missing or cannot be read as a video.
     */
    public VideoInfo processOpenVideo(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Without width or height the file is not treated as a video.
            if (width == null || height == null) {
                return null;
            }
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A rotation of 90 or 270 swaps the sides: a 1920 by 1080 recording tagged 90 gives
            // resultWidth 1080 and resultHeight 1920.
            boolean turned = rotation != null && (Integer.parseInt(rotation) == 90 || Integer.parseInt(rotation) == 270);
            VideoInfo info = new VideoInfo();
            info.videoEditedInfo.originalPath = path;
            info.videoEditedInfo.resultWidth = Integer.parseInt(turned ? height : width);
            info.videoEditedInfo.resultHeight = Integer.parseInt(turned ? width : height);
            // A missing bitrate or duration becomes 0. A value that does not parse as an int
            // throws, ends in the catch and returns null.
            info.videoEditedInfo.resultBitrate = bitrate != null ? Integer.parseInt(bitrate) : 0;
            info.videoEditedInfo.originalDuration = duration != null ? Integer.parseInt(duration) : 0;
            info.videoEditedInfo.estimatedDuration = info.videoEditedInfo.originalDuration;
            return info;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            // The retriever is released on every path, including the early null return; a failure
            // there is only logged.
            try {
                retriever.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }
}
