/*
 * Watches one directory for files that finish being written and reports each new name to a
 * listener as a file Uri. resolveDirectory picks the directory once, when the single instance is
 * created. It also rewrites the static screenshotDir, which onEvent later uses to build full
 * paths.
 */
package org.welnovel.messenger;

import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import java.io.File;

import agent.PathUtils;

public class ScreenshotObserver extends FileObserver {
    static ScreenshotObserver instance;
    private static String screenshotDir = Environment.getExternalStorageDirectory().toString() + "/DCIM/";
    private static final String TAG = "ScreenshotObserver";
    private String lastPath;
    private ScreenshotListener listener;

    private ScreenshotObserver() {
        super(resolveDirectory(), FileObserver.CLOSE_WRITE);
    }

    public static ScreenshotObserver getInstance() {
        if (instance == null) {
            instance = new ScreenshotObserver();
        }
        return instance;
    }

    /**
     * DCIM/ScreenRecorder/ is used when it exists. Otherwise the first DCIM entry whose
     * lower-cased name contains "record" or "video" is used, e.g. "ScreenVideos". An empty or
     * unlistable DCIM falls back to DCIM/ScreenRecorder/ anyway, and a non-empty DCIM with no
     * match leaves plain DCIM/.
     */
    private static String resolveDirectory() {
        if (!new File(PathUtils.appendPath(new StringBuilder(), screenshotDir, "ScreenRecorder/")).exists()) {
            File[] dcimDirFiles = new File(screenshotDir).listFiles();
            if (dcimDirFiles != null && dcimDirFiles.length != 0) {
                for (int i = 0; i < dcimDirFiles.length; i++) {
                    if (dcimDirFiles[i].getName().toLowerCase().contains("record") || dcimDirFiles[i].getName().toLowerCase().contains("video")) {
                        screenshotDir += dcimDirFiles[i].getName().concat("/");
                        break;
                    }
                }
            } else {
                screenshotDir = PathUtils.appendPath(new StringBuilder(), screenshotDir, "ScreenRecorder/");
            }
        } else {
            screenshotDir = PathUtils.appendPath(new StringBuilder(), screenshotDir, "ScreenRecorder/");
        }
        return screenshotDir;
    }

    public ScreenshotObserver setListener(ScreenshotListener listener) {
        this.listener = listener;
        return this;
    }

    public void startObserving() {
        super.startWatching();
    }

    public void stopObserving() {
        super.stopWatching();
    }

    @Override
    public void onEvent(int event, String file) {
        if (event == FileObserver.CLOSE_WRITE) {
            if (file != null) {
                // A name equal, ignoring case, to the last one reported is skipped, so repeated
                // close-writes of one file fire once.
                if (this.lastPath == null || !file.equalsIgnoreCase(lastPath)) {
                    this.lastPath = file;
                    File fileFrom = new File(PathUtils.appendPath(new StringBuilder(), screenshotDir, file));
                    // There is no null check here, so a listener must be set before
                    // startObserving.
                    listener.onScreenshot(Uri.fromFile(fileFrom));
                    Log.i(TAG, "Send event to listener.");
                }
            }
        }
    }

    public interface ScreenshotListener {
        void onScreenshot(Uri uri);
    }
}
