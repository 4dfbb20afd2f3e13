package org.welnovel.messenger;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the device's image store for new screenshots, where the screenshot folder cannot be
 * watched directly, and posts screenshotTaken for the shown account like the folder observers do.
 * It starts once storage permission is granted.
 */
public class MediaStoreWatcher extends ContentObserver {

    private static MediaStoreWatcher instance;

    private boolean started;
    private Uri lastUri;

    private MediaStoreWatcher() {
        super(ApplicationLoader.applicationHandler);
    }

    public static MediaStoreWatcher getInstance() {
        if (instance == null) {
            instance = new MediaStoreWatcher();
        }
        return instance;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        ApplicationLoader.applicationContext.getContentResolver()
                .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The store reports each insert and its later updates; one image is posted once.
        if (uri == null || uri.equals(lastUri) || !isScreenshot(uri)) {
            return;
        }
        lastUri = uri;
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.screenshotTaken, "10");
    }

    private boolean isScreenshot(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = ApplicationLoader.applicationContext.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                return name != null && name.toLowerCase(Locale.ROOT).contains("screenshot");
            }
        } catch (SecurityException e) {
            FileLog.e(e);
        }
        return false;
    }
}
