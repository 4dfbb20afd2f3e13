/*
 * Hands out one MediaDataController2 per account, created on first request, and maps a second set
 * of media-kind names onto SharedMediaQuery's values, so either set can be passed to loadMedia.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.UserConfig;

/**
 * SharedMediaQuery under the second name its callers use, with their names for the kinds of
 * media; one object per account answers to both.
 */
public class MediaDataController2 extends SharedMediaQuery {

    public static final int MEDIA_PHOTOS = MEDIA_PHOTO;
    public static final int MEDIA_VIDEOS = MEDIA_VIDEO;
    public static final int MEDIA_FILES = MEDIA_FILE;
    /**
     * Both MEDIA_FILES and MEDIA_DOCUMENT equal MEDIA_FILE (2), so the two names pick the same
     * kind.
     */
    public static final int MEDIA_DOCUMENT = MEDIA_FILE;
    public static final int MEDIA_LINKS = MEDIA_URL;
    public static final int MEDIA_COUNT = MEDIA_TYPES_COUNT;

    private static final MediaDataController2[] Instance = new MediaDataController2[UserConfig.MAX_ACCOUNT_COUNT];

    public static MediaDataController2 getInstance(int num) {
        MediaDataController2 localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MediaDataController2.class) {
                // The check is repeated under the class lock so that two threads racing on an
                // account's first call end up with one object; num must lie in 0 to
                // MAX_ACCOUNT_COUNT - 1.
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MediaDataController2(num);
                }
            }
        }
        return localInstance;
    }

    private MediaDataController2(int num) {
        super(num);
    }
}
