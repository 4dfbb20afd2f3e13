/*
 * Camera screen for taking a picture or recording a video of at most about 60 seconds.
 * createFragmentView initializes the camera and builds the preview, cancel, camera-switch, timer
 * and shutter views, then hands the shutter to a RecordingTouchListener. The package-private
 * fields are the shared state that this listener, its runnables and the viewer callbacks read and
 * write. The cameraInitialized notification is observed from canKeepAlive until markFinishing, and
 * it marks the camera ready and shown.
 */
package org.welnovel.ui.moment.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import androidx.annotation.RequiresApi;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.camera.CameraView;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.PhotoViewer;
import org.welnovel.ui.components.ShutterButton2;

public class VideoAndPictureFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    private View rootView;
    CameraView cameraView;
    ImageView revertButton;
    TextView cancelText;        //取消
    private static final String TAG = "VideoAndPictureActivity";

    TextView timeText;
    /**
     * Gates the shutter and the camera switch; set from the controller at init, or by the
     * cameraInitialized notification.
     */
    boolean cameraReady;
    /**
     * True while the preview is visible; the viewer cancel callbacks delete the file only when it
     * is set.
     */
    boolean cameraShown;
    boolean hasPhoto;
    /**
     * File being recorded or photographed. The shutter sets it, and send or cancel nulls it, which
     * turns later viewer presses into no-ops.
     */
    File outputFile;
    ShutterButton2 shutterButton;
    /**
     * Seconds counted in the current recording; TimerTickRunnable increments it, and videoSaved
     * carries it.
     */
    int recordSeconds;
    /**
     * The current tick runnable. Null means no timer is running, and a queued tick that finds it
     * null stops.
     */
    Runnable timerRunnable;
    /**
     * Holds the single entry that the viewer shows at index 0.
     */
    ArrayList<Object> mediaList;
    /**
     * Set only when the video viewer asks for a thumbnail, and required before a video can be
     * sent.
     */
    Bitmap thumbnailBitmap;
    /**
     * True while a picture is being written; it blocks the shutter, the camera switch and
     * hideCamera.
     */
    boolean saving;
    /**
     * Set when a release or the 60-second limit stops capture; cleared when a viewer hides or when
     * the video viewer cannot get a parent activity.
     */
    boolean stopRequested;

    @Override
    public boolean canKeepAlive() {
        // The observer is added here and removed in markFinishing.
        getNotificationCenter().addObserver(this,
                NotificationCenter.cameraInitialized);

        PhotoViewer.getInstance().setMoments(true);

        final BaseBundle bundle = getArguments();

        if (bundle != null) {
            // When hasPhoto is true, shutterLongPressed refuses to start a video. A plain press still
            // takes a picture.
            hasPhoto = bundle.getBoolean("hasPhoto");
        }

        return true;
    }

    @Override
    public void markFinishing() {
        super.markFinishing();

        // 离开视频录制界面
        PhotoViewer.getInstance().setMoments(false);

        // A recording still running when the screen closes is stopped the same way as a release in
        // shutterReleased. The timer is cleared first, so no tick runs afterwards.
        if (shutterButton.getState() == ShutterButton2.State.RECORDING) {
            // 重置定时器
            resetRecordingUi();

            //停止录像
            CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), false);
            // The button is returned to DEFAULT so the state check is false for anything that runs
            // afterwards.
            shutterButton.setState(ShutterButton2.State.DEFAULT, true);
        }
        // The camera view is hidden and destroyed whether or not a recording was running.
        cameraView.setVisibility(View.GONE);
        cameraView.destroy(true, null);

        getNotificationCenter().removeObserver(this, NotificationCenter.cameraInitialized);
    }

    @Override
    public View createFragmentView(Context context) {
        // Camera init runs before the views exist; the cameraReady value it sets can later be
        // changed by the notification.
        initCamera();

        actionBar.setOccupyStatusBar(false);

        rootView = LayoutInflater.from(context).inflate(R.layout.activity_video_and_picture, null);
        fragmentView = rootView;

        cameraView = (CameraView) rootView.findViewById(R.id.camera);
        // If the controller is already initialized, the preview shows at once; otherwise it waits
        // for cameraInitialized.
        if (CameraController.getInstance().isCameraInitialized()) {
            cameraView.setVisibility(View.VISIBLE);
            cameraShown = true;
        }

        // 后退
        cancelText = (TextView) rootView.findViewById(R.id.cancle);
        cancelText.setText(LocaleController.getString("Cancel", R.string.Cancel));        // 取消显示
        FrameLayout.LayoutParams cancleLP = (FrameLayout.LayoutParams) cancelText.getLayoutParams();
        // A top margin of the status bar height places the control below the status bar, since the
        // action bar does not occupy it.
        cancleLP.setMargins(0, AndroidUtilities.statusBarHeight, 0, 0);
        cancelText.setLayoutParams(cancleLP);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        // 摄像头转向
        revertButton = (ImageView) rootView.findViewById(R.id.revert);
        FrameLayout.LayoutParams revertButtonLP = (FrameLayout.LayoutParams) revertButton.getLayoutParams();
        revertButtonLP.setMargins(0, AndroidUtilities.statusBarHeight, 0, 0);
        revertButton.setLayoutParams(revertButtonLP);
        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching is refused while saving or before the camera view and controller are
                // ready.
                if (!saving && cameraView != null && cameraView.isInitialized() && cameraReady) {
                    cameraView.switchCamera();
                    // Flip animation: scaleX goes to 0 over 100 ms, the icon is swapped for the
                    // new facing, then scaleX returns to 1 over 100 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(revertButton, "scaleX", 0).setDuration(100);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            revertButton.setImageResource(cameraView.isFrontface() ? R.drawable.camera_revert1 : R.drawable.camera_revert2);
                            ObjectAnimator.ofFloat(revertButton, "scaleX", 1).setDuration(100).start();
                        }
                    });
                    animator.start();
                }
            }
        });

        // 计时器
        timeText = (TextView) rootView.findViewById(R.id.time);
        // Rounded background with a radius of 4 in half-transparent black behind the timer label.
        timeText.setBackgroundDrawable(Theme.createRoundRectDrawable(4, 0x7F000000));
        timeText.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(1), AndroidUtilities.dp(2), AndroidUtilities.dp(1));

        // 快门
        shutterButton = (ShutterButton2) rootView.findViewById(R.id.shutter);
        shutterButton.setDelegate(new RecordingTouchListener(this));

        return rootView;
    }

    private void initCamera() {
        // Without camera permission it requests it with code 17 and leaves cameraReady false until
        // cameraInitialized arrives.
        if (getActivityFragmentManager().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getActivityFragmentManager().requestPermissions(new String[]{Manifest.permission.CAMERA}, 17);
            cameraReady = false;
        } else {
            CameraController.getInstance().initCamera();
            // Readiness reflects only whether the controller is initialized at this moment.
            cameraReady = CameraController.getInstance().isCameraInitialized();
        }
    }

    @Override
    public void dispatchPermissionResult(int requestCode, String[] permission, int[] grantResults) {
        super.dispatchPermissionResult(requestCode, permission, grantResults);
    }

    /**
     * Shared by release, cancel, the 60-second limit and markFinishing. It restores the controls,
     * hides the timer label, and cancels and nulls timerRunnable so that queued ticks stop.
     */
    final void resetRecordingUi() {
        revertButton.setAlpha(1f);
        cancelText.setAlpha(1f);
        timeText.setAlpha(0f);
        AndroidUtilities.cancelRunOnUIThread(timerRunnable);
        timerRunnable = null;
        AndroidUtilities.showSystemUi(getActivityFragmentManager());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void hideCamera(boolean async) {
        // Does nothing while a picture is being saved; with async true it also does nothing.
        if (saving || cameraView == null) {
            return;
        }
        if (!async) {
            cameraShown = false;
            cameraView.setVisibility(View.GONE);
            cameraView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.cameraInitialized) {
            Log.d(TAG, "cameraInitied");
            // Makes the preview visible and unlocks shutter and camera switch once the controller
            // reports initialization.
            cameraView.setVisibility(View.VISIBLE);
            cameraShown = true;
            cameraReady = true;
        }
    }
}
