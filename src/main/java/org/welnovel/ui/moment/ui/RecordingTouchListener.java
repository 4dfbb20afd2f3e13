/*
 * Drives the shutter button. A long press starts a video recording, a release either stops that
 * recording or takes a picture, and a cancel discards the current recording. State is shared
 * through the fragment's fields: stopRequested blocks new input until a viewer hides, saving
 * blocks it while a picture is written, and outputFile holds the file being recorded or shot. The
 * callbacks and runnables it creates each hold this listener to reach the fragment.
 */
package org.welnovel.ui.moment.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.view.View;

import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.PhotoViewer;
import org.welnovel.ui.components.ShutterButton2;
import org.welnovel.ui.moment.messenger.MomentAudioManager;

class RecordingTouchListener implements ShutterButton2.ShutterButtonDelegate {

    final VideoAndPictureFragment fragment;

    RecordingTouchListener(final VideoAndPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void shutterCancel() {
        // Once a stop has been requested, the recording is already being finished, so a cancel
        // must not delete its file.
        if (fragment.stopRequested) {
            return;
        }
        // 点击直接取消录制
        fragment.outputFile.delete();
        // Resetting the UI cancels and nulls the timer, so no tick runs against the deleted
        // recording.
        fragment.resetRecordingUi();
        CameraController.getInstance().stopVideoRecording(fragment.cameraView.getCameraSession(), true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean shutterLongPressed() {
        PhotoViewer.getInstance().setMoments(true);
        //录制视频
        if (!fragment.stopRequested && !fragment.saving && fragment.cameraView != null && !fragment.hasPhoto && fragment.cameraReady) {
            // Without microphone permission it asks with request code 17's sibling code 21 and
            // reports the long press as unhandled, so the user must long-press again.
            if (fragment.getActivityFragmentManager().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                fragment.getActivityFragmentManager().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 21);
                return false;
            }
            // Hides the camera switch and cancel controls while recording; resetRecordingUi
            // restores both to full alpha.
            fragment.revertButton.setAlpha(0.0f);
            fragment.cancelText.setAlpha(0.0f);
            fragment.outputFile = AndroidUtilities.createVideoFile(); // 获取视频自动创建文件
            fragment.timeText.setVisibility(View.VISIBLE);
            fragment.timeText.setAlpha(1.0f);
            fragment.timeText.setText("00:00");
            fragment.recordSeconds = 0;
            // The tick runnable is only created here. TimerResetRunnable, passed to
            // recordVideo, posts the first tick.
            fragment.timerRunnable = new TimerTickRunnable(this);
            AndroidUtilities.lockOrientation(fragment.getActivityFragmentManager());
            MomentAudioManager.getInstance().pauseAudio(); //暂停其他所有音乐

            // CameraRecordCallback receives the finished recording, and TimerResetRunnable posts
            // the first one-second tick.
            CameraController.getInstance().recordVideo(fragment.cameraView.getCameraSession(), fragment.outputFile, new CameraRecordCallback(this), new TimerResetRunnable(this), false); // 开始录像
            fragment.shutterButton.setState(ShutterButton2.State.RECORDING, true);
            return true;
        }
        return false;
    }

    @Override
    public void shutterReleased() {
        // 录像结束
        if (fragment.saving || fragment.cameraView == null || fragment.stopRequested || !fragment.cameraReady) {
            return;
        }
        // stopRequested is set before either branch, so further presses are ignored until a
        // viewer's willHidePhotoViewer clears it.
        fragment.stopRequested = true;
        // A release after a long press stops the video; a plain tap falls through to taking a
        // picture.
        if (fragment.shutterButton.getState() == ShutterButton2.State.RECORDING) {
            fragment.resetRecordingUi();
            // 停止录制视频
            CameraController.getInstance().stopVideoRecording(fragment.cameraView.getCameraSession(), false);
            fragment.shutterButton.setState(ShutterButton2.State.DEFAULT, true);
            return;
        }

        fragment.outputFile = AndroidUtilities.createPictureFile(); // 照相
        boolean sameTakePictureOrientation = fragment.cameraView.getCameraSession().isSameTakePictureOrientation();
        // saving holds takePicture's boolean result and is cleared again when PictureSaveRunnable
        // runs.
        fragment.saving = CameraController.getInstance().takePicture(fragment.outputFile, fragment.cameraView.getCameraSession(), new PictureSaveRunnable(this, sameTakePictureOrientation)); //保存图片
    }
}
