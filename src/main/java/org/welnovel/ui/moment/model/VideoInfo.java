/*
 * Pairs an attachment path with a VideoEditedInfo that the constructor creates, so it starts
 * non-null.
 */
package org.welnovel.ui.moment.model;

import org.welnovel.messenger.VideoEditedInfo;

public class VideoInfo {

    public VideoEditedInfo videoEditedInfo;
    public String attachPath;

    public VideoInfo() {
        videoEditedInfo = new VideoEditedInfo();
    }
}
