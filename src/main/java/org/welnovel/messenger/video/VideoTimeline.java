package org.welnovel.messenger.video;

/**
 * The timeline of an edited video: the parts of the source that the result keeps, in order.
 */
public class VideoTimeline {

    /** One kept part of the source video. */
    public static class VideoSegment {
    }
}
