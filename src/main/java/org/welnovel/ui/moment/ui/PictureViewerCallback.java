/*
 * Handles the photo viewer's buttons for a just-taken picture, reaching the fragment through the
 * PictureSaveRunnable that opened the viewer. Send adds the file to the gallery, posts
 * pictureSaved with the edited path if there is one, hides the camera and clears outputFile.
 * Cancel deletes the file. Hiding the viewer clears stopRequested so the shutter accepts a new
 * press.
 */
package org.welnovel.ui.moment.ui;

import android.provider.Settings;

import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.PhotoViewer;

class PictureViewerCallback extends PhotoViewer.EmptyPhotoViewerProvider {

    final PictureSaveRunnable saveRunnable;

    PictureViewerCallback(final PictureSaveRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public void sendButtonPressed(int index, VideoEditedInfo info) {
        // A null outputFile means the picture was already sent or cancelled, so a later press does
        // nothing.
        if (saveRunnable.listener.fragment.outputFile == null) {
            return;
        }

        saveRunnable.listener.fragment.finishFragment();

        MediaController.MediaEntry entry = (MediaController.MediaEntry) saveRunnable.listener.fragment.mediaList.get(0);
        // The edited copy is preferred when the viewer produced one; otherwise the original path
        // is used.
        String path = entry.editedPath;
        if (path == null) {
            path = entry.path;
        }

        // The gallery always gets the original file, even when the notification carries the edited
        // path.
        AndroidUtilities.addMediaToGallery(saveRunnable.listener.fragment.outputFile.getAbsolutePath());
        saveRunnable.listener.fragment.getNotificationCenter().postNotificationName(NotificationCenter.pictureSaved, path);//发送通知
        saveRunnable.listener.fragment.hideCamera(false);
        saveRunnable.listener.fragment.outputFile = null;
    }

    @Override
    public void willHidePhotoViewer() {
        saveRunnable.listener.fragment.stopRequested = false;
    }

    @Override
    public boolean scaleToFill() {
        // Reads the system auto-rotate setting; if the setting is missing it counts as off (0).
        boolean autoRotateOn = Settings.System.getInt(saveRunnable.listener.fragment.getActivityFragmentManager().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        // Scales to fill when the capture kept the same orientation or when auto-rotate is on.
        return saveRunnable.sameTakePictureOrientation || autoRotateOn;
    }

    @Override
    public boolean canScrollAway() {
        return false;
    }

    @Override
    public boolean cancelButtonPressed() {
        // The file is deleted only while the preview is shown and a file exists; otherwise it is
        // kept and true is still returned.
        if (saveRunnable.listener.fragment.cameraShown && saveRunnable.listener.fragment.cameraView != null && saveRunnable.listener.fragment.outputFile != null) {
            saveRunnable.listener.fragment.outputFile.delete();
            CameraController.getInstance().stopVideoRecording(saveRunnable.listener.fragment.cameraView.getCameraSession(), true);
            saveRunnable.listener.fragment.outputFile = null;
        }
        return true;
    }
}
