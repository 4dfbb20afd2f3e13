/*
 * Advances the recording timer. Each run increments recordSeconds, updates the label and reposts
 * itself. Once more than 60 seconds have passed, it stops the recording the same way a shutter
 * release does.
 */
package org.welnovel.ui.moment.ui;

import android.annotation.SuppressLint;

import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.ShutterButton2;

class TimerTickRunnable implements Runnable {

    final RecordingTouchListener listener;

    TimerTickRunnable(final RecordingTouchListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // resetRecordingUi nulls timerRunnable, so a tick that is already queued ends here instead
        // of rescheduling.
        if (listener.fragment.timerRunnable == null) {
            return;
        }

        ++listener.fragment.recordSeconds;
        // Delay until the next tick: 1000 ms while the count is below 60, for example at 59, and
        // 900 ms from 60 on.
        int secs = listener.fragment.recordSeconds < 60 ? 1000 : 900;

        // The stop fires when recordSeconds reaches 61 while still recording, and the label is
        // pinned at 00:60.
        if (listener.fragment.recordSeconds > 60 && listener.fragment.shutterButton.getState() == ShutterButton2.State.RECORDING) {
            listener.fragment.stopRequested = true;
            listener.fragment.timeText.setText("00:60");
            listener.fragment.resetRecordingUi();
            CameraController.getInstance().stopVideoRecording(listener.fragment.cameraView.getCameraSession(), false);
            listener.fragment.shutterButton.setState(ShutterButton2.State.DEFAULT, true);  //重之当前状态
            return;
        }

        // Seconds below 10 get a leading zero: 7 shows 00:07, 42 shows 00:42, and 60 shows 00:60.
        listener.fragment.timeText.setText(String.format("00:%s", listener.fragment.recordSeconds < 10 ? "0" + listener.fragment.recordSeconds : listener.fragment.recordSeconds));

        AndroidUtilities.runOnUIThread(listener.fragment.timerRunnable, secs);  //开启定时器
    }
}
