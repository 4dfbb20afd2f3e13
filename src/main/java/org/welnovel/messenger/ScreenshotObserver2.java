/*
 * Watches the public Pictures/Screenshots folder for files closed after writing and passes each
 * new file to one listener as a file Uri. One lazily created instance is shared, and setListener
 * must run before startListening because onEvent calls the listener without a null check.
 */
package org.welnovel.messenger;

import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import java.io.File;

public class ScreenshotObserver2 extends FileObserver {

    private static final String TAG = "ScreenshotObserver";

    private static final String screenshotDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "Screenshots/";

    static ScreenshotObserver2 instance = null;

    private ScreenshotListener listener;

    private String lastPath;

    private ScreenshotObserver2() {
        super(screenshotDir, FileObserver.CLOSE_WRITE);
    }

    public static ScreenshotObserver2 getInstance() {
        if (instance == null) {
            instance = new ScreenshotObserver2();
        }
        return instance;
    }

    public ScreenshotObserver2 setListener(ScreenshotListener listener) {
        this.listener = listener;
        return this;
    }

    public void startListening() {
        super.startWatching();
    }

    public void stopListening() {
        super.stopWatching();
    }

    @Override
    public void onEvent(int event, String path) {
        if (path == null) {
            return;
        }
        if (event != FileObserver.CLOSE_WRITE) {
            return;
        }
        // Only the previous name is kept, so the same name repeated straight after it, case
        // ignored, is dropped, while a name seen two events earlier passes again.
        if (lastPath != null && path.equalsIgnoreCase(lastPath)) {
            return;
        }
        lastPath = path;
        // path is relative to the watched folder, and the folder string ends with a slash, so
        // joining them gives the full file path.
        File file = new File(screenshotDir + path);
        listener.onScreenshot(Uri.fromFile(file));
        Log.i(TAG, "Send event to listener.");
    }

    public interface ScreenshotListener {
        void onScreenshot(Uri uri);
    }
}
