/*
 * Lets the user pick a gallery image through the hosting fragment and turns it into a JPEG file in
 * a FileLoader directory. openGallery starts the pick, and the host must pass its activity results
 * on to onActivityResult, which ignores any other request code. On success the decoded bitmap is
 * written out, recorded as the current wallpaper file and given to the callback. A cancel, a
 * missing URI or any exception while reading or writing reports onPickCanceled instead. After
 * destroy, later results are still processed but no callback hears of them.
 */
package org.welnovel.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.ui.ActionBar.BaseFragment;

/**
 * Picks a chat wallpaper from the gallery: the picture is copied to a file of the cache and handed
 * to the callback, and it stays the current wallpaper file until another is set.
 */
public class WallpaperPicker {

    public interface PickerCallback {
        void onWallpaperSelected(File file, Bitmap bitmap);

        void onPickCanceled();
    }

    /**
     * onActivityResult handles only results that come back with this request code.
     */
    private static final int REQUEST_GALLERY = 11;

    private final Activity activity;
    private final BaseFragment fragment;
    private PickerCallback callback;
    private File currentWallpaperFile;
    private String currentPicturePath;

    public WallpaperPicker(Activity activity, BaseFragment fragment, PickerCallback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        // A cancelled pick can arrive with null data, so the URI is read before the result code is
        // checked, and either case counts as a cancel.
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            if (callback != null) {
                callback.onPickCanceled();
            }
            return;
        }
        // Holds the URI only while the image is read; the success path and the failure path both
        // set it back to null.
        currentPicturePath = uri.toString();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it can't decode; compress below then throws, and
            // the catch reports onPickCanceled.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The millisecond timestamp gives each pick its own file name, so the previous
            // wallpaper file is not overwritten.
            File file = new File(FileLoader.getDirectory(4), "wallpaper_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 87, out);
            }
            currentWallpaperFile = file;
            currentPicturePath = null;
            if (callback != null) {
                callback.onWallpaperSelected(file, bitmap);
            }
        } catch (Exception e) {
            FileLog.e(e);
            currentPicturePath = null;
            if (callback != null) {
                callback.onPickCanceled();
            }
        }
    }

    public File getCurrentWallpaperFile() {
        return currentWallpaperFile;
    }

    public void setCurrentWallpaper(File file) {
        currentWallpaperFile = file;
    }

    /**
     * The picture being picked, kept over a restart of the screen; null when no pick is running.
     */
    public String getCurrentPicturePath() {
        return currentPicturePath;
    }

    public void setCurrentPicturePath(String path) {
        currentPicturePath = path;
    }

    /**
     * Results that arrive after this are still decoded and saved, but no callback is told.
     */
    public void destroy() {
        callback = null;
    }
}
