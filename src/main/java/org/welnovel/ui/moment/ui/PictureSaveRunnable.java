/*
 * Runs after a picture has been taken. It clears the fragment's saving flag, reads the EXIF
 * orientation of the saved file, puts a single entry with that rotation into the fragment's media
 * list and opens the photo viewer on it with a PictureViewerCallback. shutterReleased creates it
 * and hands it to takePicture, and it carries the session's sameTakePictureOrientation flag on to
 * the viewer callback's scaleToFill.
 */
package org.welnovel.ui.moment.ui;

import android.media.ExifInterface;

import java.util.ArrayList;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MediaController;
import org.welnovel.ui.PhotoViewer;

class PictureSaveRunnable implements Runnable {

    final RecordingTouchListener listener;
    final boolean sameTakePictureOrientation;

    PictureSaveRunnable(final RecordingTouchListener listener, final boolean sameTakePictureOrientation) {
        this.listener = listener;
        this.sameTakePictureOrientation = sameTakePictureOrientation;
    }

    @Override
    public void run() {
        // saving is cleared first, even when there is no file, so the shutter and the camera
        // switch accept input again.
        listener.fragment.saving = false;
        if (listener.fragment.outputFile == null) {
            return;
        }

        PhotoViewer.getInstance().setParentActivity(listener.fragment.getActivityFragmentManager());
        PhotoViewer.getInstance().setCameraPhoto(true);
        listener.fragment.mediaList = new ArrayList<>();

        int orientation = 0;
        try {
            ExifInterface ei = new ExifInterface(listener.fragment.outputFile.getAbsolutePath());
            // A missing tag defaults to 1. Only the three rotate values map to degrees, for
            // example ORIENTATION_ROTATE_90 gives 90; any other value, including the flipped ones,
            // stays 0.
            switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (Exception e) {
            FileLog.e(e);
            // A file whose EXIF cannot be read is shown as unrotated instead of aborting the
            // preview.
            orientation = 0;
        }

        listener.fragment.mediaList.add(new MediaController.MediaEntry(0, 0, 0, listener.fragment.outputFile.getAbsolutePath(), orientation, false));

        PhotoViewer.getInstance().openPhotoForSelect(listener.fragment.mediaList, 0, 2, new PictureViewerCallback(this), null);
        // Swipe-to-dismiss is turned off for this preview, matching canScrollAway returning false
        // in PictureViewerCallback.
        PhotoViewer.getInstance().setNeedDismissOnSwipe(false);
    }

}
