/*
 * Turns a finished video recording into a preview. When the camera reports that recording is done,
 * it resumes the audio paused for recording and wraps the fragment's outputFile in a one-entry
 * media list. It then opens the photo viewer on the UI thread with a VideoPreviewCallback that
 * carries the thumbnail. All state lives on the fragment reached through the listener, so
 * outputFile must already have been set by the long press that started the recording.
 */
package org.welnovel.ui.moment.ui;

import android.graphics.Bitmap;

import android.app.Activity;

import java.util.ArrayList;

import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.ui.PhotoViewer;
import org.welnovel.ui.moment.messenger.MomentAudioManager;

class CameraRecordCallback implements CameraController.VideoTakeCallback {

    final RecordingTouchListener listener;

    CameraRecordCallback(final RecordingTouchListener listener) {
        this.listener = listener;
    }

    private void showPhotoViewer(Bitmap bitmap) {
        final Activity parentActivity = listener.fragment.getParentActivity();
        // With no parent activity, stopRequested is cleared and shutterCancel deletes the file.
        if (parentActivity == null) {
            listener.fragment.stopRequested = false;
            listener.shutterCancel();
            return;
        }

        PhotoViewer.getInstance().setParentActivity(parentActivity);// 获取界面
        PhotoViewer.getInstance().resetEditOptions();
        PhotoViewer.getInstance().setMoments(true);
        PhotoViewer.getInstance().setCameraPhoto(true);
        // Index 0 selects the single entry. The thumbnail goes to VideoPreviewCallback, which
        // stores it on the fragment only when the viewer asks for it.
        PhotoViewer.getInstance().openPhotoForSelect(listener.fragment.mediaList, 0, 2, new VideoPreviewCallback(this, bitmap), null);
    }


    @Override
    public void onFinishVideoRecording(final Bitmap thumbnail) {

        // Audio resumes before the null check, so it is restored even when there is no output file
        // to preview.
        MomentAudioManager.getInstance().resumeAudio();
        if (listener.fragment.outputFile == null) {
            return;
        }
        listener.fragment.mediaList = new ArrayList<>();
        // Orientation is left at 0 and the last argument is true, whereas PictureSaveRunnable
        // reads orientation from EXIF and passes false.
        listener.fragment.mediaList.add(new MediaController.MediaEntry(0, 0, 0, listener.fragment.outputFile.getAbsolutePath(), 0, true));

        // Opening the viewer is posted to the UI thread because it works with views and the
        // fragment's activity.
        AndroidUtilities.runOnUIThread(() -> showPhotoViewer(thumbnail));
    }

}
