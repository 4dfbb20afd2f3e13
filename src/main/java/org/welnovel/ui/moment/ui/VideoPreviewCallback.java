/*
 * Handles the photo viewer's buttons for a just-recorded video, reaching the fragment through the
 * CameraRecordCallback that opened the viewer. getThumbForPhoto stores the thumbnail on the
 * fragment. Send requires that thumbnail and an existing file, adds the video to the gallery,
 * posts videoSaved with the thumbnail, path and recorded seconds, and closes the screen. Cancel
 * deletes the file, and hiding the viewer clears stopRequested so the shutter works again.
 */
package org.welnovel.ui.moment.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.PhotoViewer;

class VideoPreviewCallback extends PhotoViewer.EmptyPhotoViewerProvider {
    
    final CameraRecordCallback callback;
    final Bitmap thumbnail;

    VideoPreviewCallback(final CameraRecordCallback callback, final Bitmap thumbnail) {
        this.callback = callback;
        this.thumbnail = thumbnail;
    }
    
    @Override
    public void sendButtonPressed(int index, VideoEditedInfo info) {
        // thumbnailBitmap is set only in getThumbForPhoto, so nothing is saved until the viewer
        // has asked for the thumbnail.
        if (callback.listener.fragment.outputFile == null || callback.listener.fragment.thumbnailBitmap == null || !callback.listener.fragment.outputFile.exists() ||
                TextUtils.isEmpty(callback.listener.fragment.outputFile.getAbsolutePath())) {
            // With no file, no thumbnail or a missing file on disk, the press is ignored and the
            // viewer stays open.
            return;
        }

        AndroidUtilities.addMediaToGallery(callback.listener.fragment.outputFile.getAbsolutePath());

        // The seconds value is the count at the moment the timer stopped; for example, it is 61
        // when the 60-second limit fired, even though the label showed 00:60.
        callback.listener.fragment.getNotificationCenter().postNotificationName(NotificationCenter.videoSaved, callback.listener.fragment.thumbnailBitmap, callback.listener.fragment.outputFile.getAbsolutePath(), callback.listener.fragment.recordSeconds);//发送通知

        callback.listener.fragment.finishFragment();
        callback.listener.fragment.hideCamera(false);
        // Clearing the file and the thumbnail makes any later send or cancel press a no-op.
        callback.listener.fragment.outputFile = null;
        callback.listener.fragment.thumbnailBitmap = null;
    }

    @Override
    public void willHidePhotoViewer() {
        // Without this reset, shutterReleased and shutterCancel would keep ignoring input after
        // the preview closes.
        callback.listener.fragment.stopRequested = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean cancelButtonPressed() {
        // The file and thumbnail are dropped only while the preview is shown and a file exists;
        // true is returned either way.
        if (callback.listener.fragment.cameraShown && callback.listener.fragment.cameraView != null && callback.listener.fragment.outputFile != null) {
            callback.listener.fragment.outputFile.delete();
            CameraController.getInstance().stopVideoRecording(callback.listener.fragment.cameraView.getCameraSession(), true);
            callback.listener.fragment.outputFile = null;
            callback.listener.fragment.thumbnailBitmap = null;
        }
        return true;
    }

    @Override
    public Bitmap getThumbForPhoto(MessageObject message, TLRPC.FileLocation location, int side) {
        // Storing the thumbnail on the fragment here is what lets sendButtonPressed proceed.
        callback.listener.fragment.thumbnailBitmap = thumbnail;
        return thumbnail;
    }

}
