package org.welnovel.messenger;

/**
 * Small helpers of the image and file code.
 */
public class ImageLoaderUtils {

    /** Runs the task on the main thread (at once when called from there, else posted). */
    public static void postOnUiThread(Runnable task) {
        AndroidUtilities.runOnUIThread(task);
    }
}
