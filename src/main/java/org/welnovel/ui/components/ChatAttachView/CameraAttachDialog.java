/*
 * Shows a camera inside a bottom sheet and turns a tap or long press on the shutter into a photo
 * or video file, which is previewed in PhotoViewer and handed to a CameraCaptureListener. The
 * CameraView fills the sheet behind a timer, a close button and a control strip. That strip is a
 * bottom row in portrait and a right-hand column in landscape. Touches on the sheet drive
 * tap-to-focus, pinch zoom and, while the filter panel is open, filter swipes. RecordCallback owns
 * the shutter flow and shares flags such as isStopping, isTakingPhoto, outputFile and
 * timerRunnable with the dialog, and the two viewer providers clear them when the preview is sent
 * or closed. release() undoes the constructor's sensor and NotificationCenter registrations and
 * drops the fragment, so later callbacks that check parentFragment return early.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.camera.CameraView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.PhotoViewer;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.ShutterButton2;
import org.welnovel.ui.ChatActivity;

/**
 * Bottom sheet with a full-screen camera preview and a PANEL_HEIGHT dp control strip, along the
 * bottom in portrait and the right edge in landscape. shutterLongPressed starts video; shutterReleased
 * stops it, or takes a photo when nothing is recording.
 */
public class CameraAttachDialog extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {

    private static final String LOG_TAG = "h";

    /**
     * Base length in ms of the open and close animations; startOpenAnimation adds 50 or 150 ms to
     * it.
     */
    public static final int ANIMATION_DURATION = 300;
    /**
     * Size in dp of the control strip: its height in portrait, its width in landscape. The
     * portrait filter panel is also given a bottom margin of this plus 16 dp.
     */
    private final int PANEL_HEIGHT = 174;

    /**
     * Callbacks to the code that opened the dialog. onMediaCaptured receives the single entry of
     * mediaList, with edit info passed on only from the video preview.
     */
    public interface CameraCaptureListener {

        void onCameraOpened();

        void onMediaCaptured(MediaController.MediaEntry media, VideoEditedInfo videoEdit);

        void onCaptureFailed();

    }

    ImageView closeButton;
    /**
     * Set while takePicture is in progress. Until onPhotoTaken clears it, it blocks new shutter
     * actions, camera switching, closeCamera and touch-down tracking.
     */
    boolean isTakingPhoto;
    TextView timerView;
    ImageView filterButton, photoButton;
    /**
     * Two flash buttons laid out in the same box; onFilterClick slides one out while the other
     * slides in with the next flash mode, so their roles swap on each change.
     */
    ImageView[] filterButtons = new ImageView[2];
    ShutterButton2 recordButton;
    private FrameLayout cameraContainer;
    ViewGroup portraitFilterPanel, landscapeFilterPanel;
    CameraView cameraView;
    private boolean hasCameraPermission;
    private boolean isDragging;
    private int collapsedWidth, collapsedHeight;
    /**
     * Indices 0 to 2 are used. Index 0 is the top margin the preview ends at in
     * setCameraOpenProgress; 1 and 2 are the width and height it has at progress 0.
     */
    private int[] layoutOffsets = new int[5];
    private float cameraOpenProgress;
    boolean isCameraOpen;
    CameraAttachDialog.CameraCaptureListener captureListener;
    File outputFile;
    /**
     * isTouchDown is true between a press and its matching up, pointer-up or cancel, so a repeated
     * ACTION_DOWN is not counted twice.
     */
    private boolean isTouchDown, wasTouchDown;
    private boolean isPaused;
    private boolean isAnimating;
    /**
     * -1 means onTouchEvent is not tracking a single-finger press; its return value depends on
     * this.
     */
    private float lastTouchX = -1, lastTouchY = -1;
    /**
     * Minimum swipe distance in dp before onTouchEvent switches filter; at density 3 it is 60 px.
     */
    private float swipeThreshold = 20;
    /**
     * Where the collapsed preview sits: x is half the screen width less 50 dp, y is half the
     * screen height.
     */
    private int[] cameraStartPosition = new int[2];
    /**
     * Recomputed on each onMeasureChild pass and read by the filter panel toggles, the swipe
     * handler and takePicture.
     */
    boolean isPortrait;  // screen orientation

    private int[] screenLocation = new int[2];

    /**
     * Used only for the 250 ms spring-back after a short drag.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);
    /**
     * Set when shutterLongPressed asks for the microphone permission. onCaptureFinished then only
     * resets the shutter state and clears the flag, instead of stopping a recording and closing
     * the camera.
     */
    boolean pendingAudioPermission;
    /**
     * Guards onFilterClick so a second tap during the 200 ms flash-icon swap is ignored.
     */
    boolean isPhotoProcessing;
    Vibrator vibrator;
    /**
     * Seconds recorded so far, reset by shutterLongPressed and raised by tickTimer.
     */
    int recordSeconds;
    /**
     * Non-null while the recording timer may tick. onRecordingStopped cancels it and sets it to
     * null, so a tick already queued returns at once.
     */
    Runnable timerRunnable;
    /**
     * Finger spread on the last pinch move, compared with the next one to choose the zoom
     * direction.
     */
    private float lastPointerDistance = 1.0f;
    private SensorManager sensorManager;
    boolean isNearSensor;

    boolean canRecord = true;
    /**
     * -1 means no limit; any other value stops recording once recordSeconds reaches it.
     */
    int maxRecordSeconds = -1;
    /**
     * While set, long presses and releases are rejected and shutterCancel only restores the close
     * button.
     */
    boolean isStopping;
    boolean isMoment = false;
    /**
     * Holds the single entry shown in PhotoViewer; the send handlers report element 0.
     */
    ArrayList<Object> mediaList;
    /**
     * Registered in the constructor on the light sensor and unregistered in release().
     */
    private SensorEventListener proximityListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A missing or empty value array is ignored, leaving the previous reading in place.
            if (event == null || event.values == null || event.values.length <= 0) {
                return;
            }
            // A first value below 50 sets the flag that shutterLongPressed passes as the last
            // argument of recordVideo.
            isNearSensor = event.values[0] < 50;
        }

    };
    ActionBarFragment parentFragment;
    /**
     * Set when onRecordStarted stops a recording; the next shutterReleased clears it and returns
     * without acting.
     */
    boolean wasRecordingStopped;
    /**
     * Creates every view up front. All strip controls exist before the first layout pass, which
     * cameraContainer's onLayout needs because it reads each button's measured size.
     */
    public CameraAttachDialog(Context context, final ActionBarFragment parentFragment) {
        super(context, false);
        this.parentFragment = parentFragment;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (hasCameraPermission) {
            CameraController.getInstance().initCamera();
        }
        // Camera state changes re-run checkPermissionsAndOpen without prompting; release() removes
        // this observer.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.cameraStateChanged);

        // ambient light level, handed to the video recorder
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);

        containerView = new ContainerView(context);
        // Emptying the container makes initCamera take its plain addView branch, so the preview
        // becomes the bottom-most child.
        containerView.removeAllViews();

        // 初始化完全展开后的相机界面
        initCamera();

        timerView = new TextView(context);
        timerView.setBackgroundResource(R.drawable.system);
        // A semi-transparent black multiply darkens the badge drawn behind the timer text.
        timerView.getBackground().setColorFilter(new PorterDuffColorFilter(0x66000000, PorterDuff.Mode.MULTIPLY));
        timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        timerView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // Hidden until shutterLongPressed shows it; onRecordingStopped hides it again.
        timerView.setAlpha(0.0f);
        timerView.setTextColor(0xffffffff);
        timerView.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        // The top margin is 30 dp when the status bar needs room, otherwise 16 dp.
        containerView.addView(timerView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AndroidUtilities.hasStatusBarOffset ? 30 : 16, 0, 0));

        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.btn_shooting_collapse);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        closeButton.setOnClickListener(view -> dismiss());
        containerView.addView(closeButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.START | Gravity.TOP, 13, 30, 0, 0));

        // Places the shutter, filter, camera-switch and flash buttons itself, overriding onLayout
        // without calling super, so the gravities given to addView have no effect here.
        cameraContainer = new FrameLayout(context) {

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                int cx = this.getMeasuredWidth() / 2;
                int cy = this.getMeasuredHeight() / 2;
                int hh = AndroidUtilities.dp(PANEL_HEIGHT);
                int l, t, r, b;
                int fl, ft, fr, fb;
                int offset = 27;
                int monent_offset = 42;

                // landscape: the panel is a vertical strip of PANEL_HEIGHT width
                if (this.getMeasuredWidth() == hh) {
                    // Landscape worked example at density 2: the strip is 348 px wide and, for a
                    // 168 px shutter, left is 348 - 54 - 168 = 126. The shutter therefore sits 27
                    // dp from the right edge, centered vertically.
                    l = this.getMeasuredWidth() - AndroidUtilities.dp(offset) - recordButton.getMeasuredHeight();
                    t = cy - recordButton.getMeasuredWidth() / 2;
                    r = l + recordButton.getMeasuredWidth();
                    b = t + recordButton.getMeasuredHeight();
                    recordButton.layout(l, t, r, b);

                    // The other controls line up along the left edge: the filter button centered,
                    // the camera-switch button 42 dp from the bottom, and the flash buttons 42 dp
                    // from the top.
                    l = 0;
                    t = cy - filterButton.getMeasuredWidth() / 2;
                    r = filterButton.getMeasuredWidth();
                    b = t + filterButton.getMeasuredHeight();
                    filterButton.layout(l, t, r, b);

                    l = 0;
                    t = this.getMeasuredHeight() - AndroidUtilities.dp(monent_offset) - photoButton.getMeasuredHeight();
                    r = photoButton.getMeasuredWidth();
                    b = t + photoButton.getMeasuredHeight();
                    photoButton.layout(l, t, r, b);

                    fl = 0;
                    ft = AndroidUtilities.dp(monent_offset);
                    fr = photoButton.getMeasuredWidth();
                    fb = ft + photoButton.getMeasuredHeight();
                } else {
                    // Portrait: the shutter is centered 27 dp above the strip's bottom and the
                    // filter button centered on the top edge. The camera-switch button sits 42 dp
                    // in from the right and the flash buttons 42 dp in from the left.
                    l = cx - recordButton.getMeasuredWidth() / 2;
                    t = this.getMeasuredHeight() - AndroidUtilities.dp(offset) - recordButton.getMeasuredHeight();
                    r = l + recordButton.getMeasuredWidth();
                    b = t + recordButton.getMeasuredHeight();
                    recordButton.layout(l, t, r, b);

                    l = cx - filterButton.getMeasuredWidth() / 2;
                    t = 0;
                    r = l + filterButton.getMeasuredWidth();
                    b = filterButton.getMeasuredHeight();
                    filterButton.layout(l, t, r, b);

                    l = this.getMeasuredWidth() - AndroidUtilities.dp(monent_offset) - photoButton.getMeasuredWidth();
                    t = 0;
                    r = l + photoButton.getMeasuredWidth();
                    b = photoButton.getMeasuredHeight();
                    photoButton.layout(l, t, r, b);

                    fl = AndroidUtilities.dp(monent_offset);
                    ft = 0;
                    fr = fl + photoButton.getMeasuredWidth();
                    fb = photoButton.getMeasuredHeight();
                }

                // Both flash buttons get the same box so onFilterClick can slide one over the
                // other.
                for (int a = 0; a < 2; a++) {
                    filterButtons[a].layout(fl, ft, fr, fb);
                }
            }

        };
        // Stays hidden until startOpenAnimation fades it in and makes it visible when that
        // animation ends.
        cameraContainer.setVisibility(View.INVISIBLE);
        cameraContainer.setAlpha(0.0f);
        // This full-width, PANEL_HEIGHT-tall frame is only the portrait default; onMeasureChild
        // and onLayoutChild resize and move it for landscape.
        containerView.addView(cameraContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, PANEL_HEIGHT, Gravity.BOTTOM | Gravity.LEFT));

        initFilterPanels();

        recordButton = new ShutterButton2(context);
        cameraContainer.addView(recordButton, LayoutHelper.createFrame(84, 84, Gravity.CENTER));
        // RecordCallback receives the shutter's long press, release and cancel.
        recordButton.setDelegate(new RecordCallback(this, parentFragment));

        filterButton = new ImageView(context);
        filterButton.setScaleType(ImageView.ScaleType.CENTER);
        cameraContainer.addView(filterButton, LayoutHelper.createFrame(48, 48, Gravity.CENTER));
        filterButton.setOnClickListener(view -> onSwitchCameraClick(view));

        photoButton = new ImageView(context);
        photoButton.setScaleType(ImageView.ScaleType.CENTER);
        cameraContainer.addView(photoButton, LayoutHelper.createFrame(48, 48, Gravity.CENTER | Gravity.RIGHT));
        // onTakePhotoClick switches between front and back cameras; onCameraReady hides this
        // button when there is no front camera.
        photoButton.setOnClickListener(view -> onTakePhotoClick(view));

        for (int i = 0; i < 2; i++) {
            filterButtons[i] = new ImageView(context);
            filterButtons[i].setScaleType(ImageView.ScaleType.CENTER);
            // Both start hidden; onCameraReady shows the first one when the flash mode can change.
            filterButtons[i].setVisibility(View.INVISIBLE);
            cameraContainer.addView(filterButtons[i], LayoutHelper.createFrame(48, 48, Gravity.LEFT | Gravity.TOP));

            filterButtons[i].setOnClickListener(view -> onFilterClick(view));
        }
    }
    /**
     * Inflates fresh portrait and landscape filter panels and adds both to the sheet.
     * resetCameraView removes the old pair before calling this again, and release() removes the
     * current pair.
     */
    private void initFilterPanels() {
        portraitFilterPanel = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_camera_filter, null);
        landscapeFilterPanel = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_camera_filter_landscape, null);
        // Bottom aligned with a margin of PANEL_HEIGHT + 16 dp, though onLayoutChild places this
        // panel by its own numbers.
        containerView.addView(portraitFilterPanel, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 0, 0, 0, PANEL_HEIGHT + 16));
        containerView.addView(landscapeFilterPanel, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.BOTTOM));
    }

    /**
     * Acts only while the camera is closed: it drops any translation, clips to the collapsed size
     * and gives the view the real screen size. setLayoutParams is called only when that size
     * differs, avoiding a layout request on every permission check.
     */
    private void updateCameraLayout() {
        if (cameraView == null) return;

        if (!isCameraOpen) {
            cameraView.setTranslationX(0);
            cameraView.setTranslationY(0);
        }
        final int width = AndroidUtilities.getRealScreenSize().x;
        final int height = AndroidUtilities.getRealScreenSize().y;

        if (!isCameraOpen) {
            cameraView.setClipLeft(collapsedWidth);
            cameraView.setClipTop(collapsedHeight);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
            if (layoutParams.height != height || layoutParams.width != width) {
                layoutParams.width = width;
                layoutParams.height = height;
                cameraView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Sets the collapsed geometry, then fades in the controls and slides the preview up from one
     * screen height below while it fades in. On a 1080 by 2340 screen at density 3, the start
     * position is (540 - 150, 1170) = (390, 1170), and both collapsed sizes are 90 px, so offsets
     * 1 and 2 are 0.
     */
    private void startOpenAnimation() {
        if (cameraView == null) {
            return;
        }
        cameraStartPosition[0] = AndroidUtilities.getRealScreenSize().x / 2 - AndroidUtilities.dp(50);
        cameraStartPosition[1] = AndroidUtilities.getRealScreenSize().y / 2;
        collapsedWidth = AndroidUtilities.dp(30);
        collapsedHeight = AndroidUtilities.dp(30);
        layoutOffsets[0] = 0;
        layoutOffsets[1] = AndroidUtilities.dp(30) - collapsedWidth;
        layoutOffsets[2] = AndroidUtilities.dp(30) - collapsedHeight;

        isAnimating = true;

        ArrayList<Animator> animators = new ArrayList<>();

        animators.add(ObjectAnimator.ofFloat(cameraContainer, "alpha", 0.0f, 1.0f));
        animators.add(ObjectAnimator.ofFloat(closeButton, "alpha", 0.0f, 1.0f));
        cameraView.setAlpha(0.0f);
        animators.add(ObjectAnimator.ofFloat(cameraView, "translationY", AndroidUtilities.getRealScreenSize().y, 0));
        animators.add(ObjectAnimator.ofFloat(cameraView, "alpha", 1.0f));
        // Only the first visible flash button fades in; the hidden one stays transparent.
        for (int i = 0; i < 2; i++) {
            if (filterButtons[i].getVisibility() == View.VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(filterButtons[i], "alpha", 1.0f));
                break;
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // 计算动画时间
        int duration = 50 * (isCameraOpen ? 1 : 3) + ANIMATION_DURATION;
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                // The flag is read before it is set below, so onCameraOpened fires only when
                // isCameraOpen was already true as the animation ended.
                if (isCameraOpen) {
                    captureListener.onCameraOpened();
                }
                cameraContainer.setVisibility(View.VISIBLE);
                // With isCameraOpen true and isAnimating false, canSwipeDismiss refuses swipe
                // dismissal and onMeasureChild sizes the preview to the full sheet.
                cameraContainer.setTag(null);
                isCameraOpen = true;
            }
        });
        animatorSet.setStartDelay(isCameraOpen ? 100 : 200);
        animatorSet.start();
    }

    /**
     * Euclidean distance between pointers 0 and 1, so the event needs at least two pointers;
     * fingers at (0, 0) and (30, 40) give 50.
     */
    private float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Turns the EXIF orientation of outputFile into degrees: 3 gives 180, 6 gives 90, 8 gives 270,
     * and every other value, including the default 1, gives 0. Any failure, including the
     * exception a null outputFile would raise inside the try, is logged and yields 0.
     */
    final int getImageRotation() {
        int rotate = 0;
        try {
            ExifInterface ei = new ExifInterface(outputFile.getAbsolutePath());
            switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return rotate;
    }

    /**
     * Builds at most one CameraView. It returns when a view already exists or the fragment is
     * gone, so resetCameraView must null cameraView first.
     */
    private void initCamera() {
        if (cameraView != null || parentFragment == null) {
            return;
        }
        cameraView = new CameraView(parentFragment.getActivityFragmentManager(), false);
        cameraView.setFullPreview(true);
        // 添加拍摄界面
        if (containerView.getChildCount() == 0) {
            containerView.addView(cameraView);
        } else {
            // Index 0 keeps a rebuilt preview beneath the timer, close button and strip that were
            // added earlier.
            containerView.addView(cameraView, 0);
        }
        cameraView.setListener(new CameraView.CameraViewListener() {

            @Override
            public void onCameraReady() {
                // Matching current and next flash modes mean flash cannot cycle, so both flash
                // buttons are hidden and reset; otherwise only the first is shown, with the
                // current mode's icon.
                if (cameraView.getCameraSession().getCurrentFlashMode().equals(cameraView.getCameraSession().getNextFlashMode())) {
                    for (int i = 0; i < 2; i++) {
                        filterButtons[i].setVisibility(View.INVISIBLE);
                        filterButtons[i].setAlpha(0.0f);
                        filterButtons[i].setTranslationY(0);
                    }
                } else {
                    updateFlashIcon(filterButtons[0], cameraView.getCameraSession().getCurrentFlashMode());
                    for (int i = 0; i < 2; i++) {
                        filterButtons[i].setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        filterButtons[i].setAlpha(i == 0 ? 1.0f : 0.0f);
                        filterButtons[i].setTranslationY(0);
                    }
                }
                photoButton.setImageResource(R.drawable.btn_shooting_photo);
                photoButton.setVisibility(cameraView.hasFrontFaceCamera() ? View.VISIBLE : View.INVISIBLE);
                filterButton.setImageResource(R.drawable.btn_shooting_filter);
            }

            @Override
            public void onPreviewStarted(Camera camera) {

            }

            @Override
            public void onFocusChanged(boolean focused) {
                // The flash buttons are disabled and dimmed while the view reports focus, and
                // re-enabled when it reports false.
                setFilterButtonsEnabled(!focused);
            }

        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Toggles the filter panel, passing both panels and isPortrait so the view can pick the
     * matching one.
     */
    private void onSwitchCameraClick(View view) {
        if (cameraView != null) {
            cameraView.setFilterPanelVisible(!cameraView.isFilterPanelVisible(), portraitFilterPanel, landscapeFilterPanel, isPortrait);
        }
    }

    /**
     * Ignored while a photo is being taken; switchCamera runs only on an initialized view.
     */
    private void onTakePhotoClick(View view) {
        if (isTakingPhoto) {
            return;
        }
        if (cameraView != null && cameraView.isInitialized()) {
            cameraView.switchCamera();
        }
    }

    /**
     * Cycles the flash mode from the tapped button. The new mode is set first; then, over 200 ms,
     * the other button takes the new icon and slides down 48 dp into place while the tapped one
     * slides down and fades out. Nothing happens when the current and next modes are equal.
     */
    private void onFilterClick(View view) {
        if (isPhotoProcessing) {
            return;
        }
        if (cameraView != null && cameraView.isInitialized() && isCameraOpen) {
            String currentMode = cameraView.getCameraSession().getCurrentFlashMode();
            String newMode = cameraView.getCameraSession().getNextFlashMode();
            if (currentMode.equals(newMode)) {
                return;
            }
            cameraView.getCameraSession().setCurrentFlashMode(newMode);
            isPhotoProcessing = true;
            // The hidden button becomes the visible one, so the next tap lands on it and swaps
            // them back.
            ImageView image2 = filterButtons[0] == view ? filterButtons[1] : filterButtons[0];
            image2.setVisibility(View.VISIBLE);
            updateFlashIcon(image2, newMode);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 0, AndroidUtilities.dp(48)),
                    ObjectAnimator.ofFloat(image2, "translationY", -AndroidUtilities.dp(48), 0),
                    ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f),
                    ObjectAnimator.ofFloat(image2, "alpha", 0.0f, 1.0f)
            );
            animatorSet.setDuration(200);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isPhotoProcessing = false;
                    view.setVisibility(View.INVISIBLE);
                }
            });
            animatorSet.start();
        }
    }


    /**
     * Routes every touch on the sheet. With the filter panel open it hands over to onTouchEvent
     * for swipes; otherwise a two-finger move zooms and a release focuses or ends a drag. It
     * returns true for every event it handles itself.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        Log.d(LOG_TAG, "processTouchEvent, event:" + event.getAction() + ", getPointerCount:" + event.getPointerCount());
        if (cameraView != null && cameraView.isFilterPanelVisible()) {
            return onTouchEvent(event);
        }

        // Each move with a changed spread zooms one step in that direction, however large the
        // change; an equal spread does nothing.
        if (cameraView != null && !cameraView.isFilterPanelVisible() && event.getPointerCount() == 2 && event.getAction() == MotionEvent.ACTION_MOVE) {
            float newDistance = getPointerDistance(event);

            if (newDistance > lastPointerDistance) {
                cameraView.changeZoom(true);
            } else if (newDistance < lastPointerDistance) {
                cameraView.changeZoom(false);
            }
            lastPointerDistance = newDistance;
        }
        // A first finger down, or any extra finger down, starts a press unless a photo is in
        // progress.
        if ((!isTouchDown && event.getActionMasked() == MotionEvent.ACTION_DOWN) || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (!isTakingPhoto) {

                isTouchDown = true;
                wasTouchDown = true;

            }
        } else if (isTouchDown && (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            isTouchDown = false;
            if (isDragging) {
                isDragging = false;
                if (cameraView != null) {
                    // A drag past one sixth of the preview height closes the camera; for an 1800
                    // px tall view that threshold is 300 px. Shorter drags spring back over 250
                    // ms.
                    if (Math.abs(cameraView.getTranslationY()) > cameraView.getMeasuredHeight() / 6.0f) {
                        closeCamera(true);
                    } else {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(cameraView, "translationY", 0),
                                ObjectAnimator.ofFloat(cameraContainer, "alpha", 1.0f),
                                ObjectAnimator.ofFloat(filterButtons[0], "alpha", 1.0f),
                                ObjectAnimator.ofFloat(filterButtons[1], "alpha", 1.0f)
                        );
                        animatorSet.setDuration(250);
                        animatorSet.setInterpolator(interpolator);
                        animatorSet.start();
                        cameraContainer.setTag(null);
                    }
                }
            } else {
                if (cameraView != null) {
                    // Raw screen coordinates minus the view's screen position give view-local
                    // focus coordinates. A release at (500, 900) on a view at (0, 100) focuses at
                    // (500, 800).
                    cameraView.getLocationOnScreen(screenLocation);
                    float er_x = event.getRawX() - screenLocation[0];
                    float er_y = event.getRawY() - screenLocation[1];
                    cameraView.focusToPoint((int) er_x, (int) er_y);
                }
            }
        }
        return true;
    }



    /**
     * Rebuilds the filter panels and the camera view, then marks the camera open. cameraView is
     * nulled before initCamera so its existing-view guard lets it build a new one.
     */
    final void resetCameraView() {
        containerView.removeView(portraitFilterPanel);
        containerView.removeView(landscapeFilterPanel);
        initFilterPanels();

        containerView.removeView(cameraView);
        cameraView = null;
        initCamera();
        markCameraOpen();
    }

    /**
     * Undoes shutterLongPressed's UI changes and stops the timer. Does nothing once release() has
     * cleared parentFragment.
     */
    final void onRecordingStopped() {
        if (parentFragment == null) {
            return;
        }
        // Restores the controls that shutterLongPressed hid and hides the timer; unlocking
        // orientation balances the lock taken when recording started.
        for (int i = 0; i < 2; i++) {
            filterButtons[i].setAlpha(1.0f);
        }
        photoButton.setAlpha(1.0f);
        filterButton.setAlpha(1.0f);
        timerView.setAlpha(0.0f);
        AndroidUtilities.cancelRunOnUIThread(timerRunnable);
        timerRunnable = null;
        AndroidUtilities.unlockOrientation(parentFragment.getActivityFragmentManager());
    }

    /**
     * Enables or disables both flash buttons together, dimming them to 45 percent alpha when
     * disabled. It returns early if either button is not yet created.
     */
    private void setFilterButtonsEnabled(boolean isEnabled) {
        if (filterButtons == null || filterButtons.length <= 1 || filterButtons[0] == null || filterButtons[1] == null) {
            return;
        }
        filterButtons[0].setEnabled(isEnabled);
        filterButtons[1].setEnabled(isEnabled);

        filterButtons[0].setAlpha(isEnabled ? 1.0f : 0.45f);
        filterButtons[1].setAlpha(isEnabled ? 1.0f : 0.45f);
    }

    /**
     * Maps on, auto and off to their icons; any other mode string leaves the current image
     * unchanged.
     */
    private void updateFlashIcon(ImageView button, String mode) {
        switch (mode) {
            case Camera.Parameters
                    .FLASH_MODE_ON:
                button.setImageResource(R.drawable.btn_shooting_flashlamp);
                break;
            case Camera.Parameters
                    .FLASH_MODE_AUTO:
                button.setImageResource(R.drawable.btn_shooting_flashlamp_automatic);
                break;
            case Camera.Parameters
                    .FLASH_MODE_OFF:
                button.setImageResource(R.drawable.btn_shooting_flashlamp_close);
                break;
        }
    }

    /**
     * Checks camera and other permissions and, when all are granted, initializes the shared
     * CameraController. With request true it asks for the missing ones under request code 17; with
     * false it only records that permission is lacking. It then rebuilds the view if the sheet is
     * showing with the camera closed, and reapplies the closed layout.
     */
    public void checkPermissionsAndOpen(boolean request) {
        if (parentFragment ==null ) {
            return;
        }

        // When the camera cannot be used at all, no permission request is made.
        if (!MediaController.getInstance().canUseCamera()) {
            hasCameraPermission = false;
        } else {
            if(parentFragment.getActivityFragmentManager()==null){
                return;
            }
            String[] permissions = AndroidUtilities.getMissingPermissions(parentFragment.getActivityFragmentManager());
            boolean hasNoCamaraPermited = (parentFragment.getActivityFragmentManager().checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
            if (permissions.length > 0 || hasNoCamaraPermited) {
                if (request) {
                    int index;
                    // CAMERA goes in an extra last slot: two missing permissions plus CAMERA give
                    // a three-element array with CAMERA at index 2.
                    if (hasNoCamaraPermited) {
                        index = permissions.length + 1;
                    } else {
                        index = permissions.length;
                    }
                    String[] permissions2 = new String[index];
                    for (int a = 0; a < permissions.length; a++) {
                        permissions2[a] = permissions[a];
                    }
                    if (hasNoCamaraPermited) {
                        permissions2[permissions2.length - 1] = android.Manifest.permission.CAMERA;
                    }
                    parentFragment.getActivityFragmentManager().requestPermissions(permissions2, 17);
                }
                hasCameraPermission = false;
            } else {
                // The controller's listener rebuilds the view when the camera is released and
                // dismisses the sheet on error.
                CameraController.getInstance().setListener(new CameraCloseCallback(this));
                CameraController.getInstance().initCamera();
                // Permission counts as held only when the controller reports the camera
                // initialized.
                hasCameraPermission = CameraController.getInstance().isCameraInitialized();
            }
        }
        if (isShowing() && parentFragment != null && !isCameraOpen) {
            resetCameraView();
        }
        updateCameraLayout();
    }

    /**
     * Hides the filter panel, unlocks orientation and collapses the preview. It either slides the
     * preview off the bottom over ANIMATION_DURATION or snaps it to the collapsed state. Ignored
     * while a photo is being taken or when there is no view.
     */
    public void closeCamera(boolean animated) {
        if (isTakingPhoto || cameraView == null) {
            return;
        }
        if (cameraView.isFilterPanelVisible())
            cameraView.hideFilterPanel();

        AndroidUtilities.unlockOrientation(parentFragment.getActivityFragmentManager());

        layoutOffsets[1] = AndroidUtilities.dp(30) - collapsedWidth;
        layoutOffsets[2] = AndroidUtilities.dp(30) - collapsedHeight;
        if (animated) {
            layoutOffsets[1] = AndroidUtilities.dp(30) - collapsedWidth;
            layoutOffsets[2] = AndroidUtilities.dp(30) - collapsedHeight;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
            // Moves the current drag offset from translation into the top margin, so the slide-out
            // starts where the preview was left; the same value is kept as layoutOffsets[0].
            layoutOffsets[0] = layoutParams.topMargin = (int) cameraView.getTranslationY();
            cameraView.setLayoutParams(layoutParams);
            cameraView.setTranslationY(0);

            isAnimating = true;
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(cameraView, "translationY", 0, AndroidUtilities.getRealScreenSize().y));
            animators.add(ObjectAnimator.ofFloat(cameraContainer, FrameLayout.ALPHA, 0.0f));
            animators.add(ObjectAnimator.ofFloat(closeButton, "alpha", 1.0f, 0.0f));
            for (int i = 0; i < 2; i++) {
                if (filterButtons[i].getVisibility() == View.VISIBLE) {
                    animators.add(ObjectAnimator.ofFloat(filterButtons[i], "alpha", 0.0f));
                    break;
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // cameraView is null-checked because release() may clear it before the slide
                    // ends.
                    isAnimating = false;
                    isCameraOpen = false;
                    if (cameraContainer != null) {
                        cameraContainer.setVisibility(View.INVISIBLE);
                    }
                    if (cameraView != null) {
                        cameraView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            });
            animatorSet.start();
        } else {
            layoutOffsets[0] = 0;
            // Progress 0 clips the view to the collapsed size and moves it to cameraStartPosition.
            setCameraOpenProgress(0.0f);
            for (int i = 0; i < 2; i++) {
                if (filterButtons[i].getVisibility() == View.VISIBLE) {
                    filterButtons[i].setAlpha(0.0f);
                    break;
                }
            }
            isCameraOpen = false;
            cameraView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Runs the open animation; without a view it does nothing.
     */
    public void openCamera() {
        if (cameraView == null) {
            return;
        }
        startOpenAnimation();
    }
    /**
     * Destroys the camera view, passing byDismiss on; it does nothing without permission or
     * without a view.
     */
    public void stopVideoRecording(boolean byDismiss) {
        if (hasCameraPermission && cameraView!=null) {
            cameraView.destroy(byDismiss, null);
        }
    }

    @Override
    protected boolean onContainerTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    /**
     * Ignored while an open or close animation runs. Otherwise the camera is closed with animation
     * and destroyed before the sheet itself is dismissed.
     */
    @Override
    public void dismiss() {
        if (isAnimating) {
            return;
        }
        closeCamera(true);
        stopVideoRecording(true);
        super.dismiss();
    }

    /**
     * Places the control strip, flash buttons and filter panels by orientation, returning true for
     * children it laid out and false for the rest.
     */
    @Override
    protected boolean onLayoutChild(View child, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        boolean isPortrait = w < h;
        if (child == cameraContainer) {
            if (isPortrait) {
                // Portrait puts the strip across the full width at the bottom; landscape puts it
                // across the full height at the right edge, PANEL_HEIGHT dp thick in both.
                child.layout(0, bottom - AndroidUtilities.dp(PANEL_HEIGHT), w, bottom);
            } else {
                child.layout(right - AndroidUtilities.dp(PANEL_HEIGHT), 0, right, h);
            }
            return true;
        } else if (child == filterButtons[0] || child == filterButtons[1]) {
            int l, t, r, b;
            // Flash buttons sit 10 dp from the top, and 8 dp from the right in portrait or from
            // the left in landscape.
            t = AndroidUtilities.dp(10);
            b = AndroidUtilities.dp(8);
            if (isPortrait) {
                l = right - child.getMeasuredWidth() - b;
                r = right - b;
            } else {
                l = b;
                r = l + child.getMeasuredWidth();
            }
            child.layout(l, t, r, t + child.getMeasuredHeight());
            return true;
        } else if (child == landscapeFilterPanel) {
            if (isPortrait) {
                return false;
            }
            // A 67 dp wide column whose right edge is 190 dp from the sheet's right; on a 2340 px
            // wide sheet at density 3 it spans x 1569 to 1770.
            child.layout(w - AndroidUtilities.dp(190) - AndroidUtilities.dp(67), 0, w - AndroidUtilities.dp(190), h);
            return true;
        } else if (child == portraitFilterPanel) {
            if (isPortrait) {
                // A full-width 67 dp band whose bottom lies 190 dp above the sheet's bottom.
                child.layout(0, h - AndroidUtilities.dp(190) - AndroidUtilities.dp(67), w, h - AndroidUtilities.dp(190));
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Undoes the constructor's sensor and observer registrations, detaches the preview and both
     * filter panels, and nulls the fragment and view. Later callbacks that check these fields then
     * return early.
     */
    public void release() {
        if (sensorManager != null && proximityListener != null) {
            sensorManager.unregisterListener(proximityListener);
        }
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.cameraStateChanged);
        if (containerView != null && cameraView != null) {
            containerView.removeView(cameraView);
        }
        if (containerView != null && portraitFilterPanel != null) {
            containerView.removeView(portraitFilterPanel);
            portraitFilterPanel = null;
        }
        if (containerView != null && landscapeFilterPanel != null) {
            containerView.removeView(landscapeFilterPanel);
            landscapeFilterPanel = null;
        }
        parentFragment = null;
        cameraView = null;
    }

    /**
     * The preview is measured to the full sheet only when open and not animating; otherwise false
     * is returned for it. The strip gets PANEL_HEIGHT dp as its height in portrait or its width in
     * landscape.
     */
    @Override
    protected boolean onMeasureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        final int totalWidth = widthMeasureSpec;
        final int totalHeight = heightMeasureSpec;
        isPortrait = widthMeasureSpec < heightMeasureSpec;
        if (child == cameraView) {
            if (isCameraOpen && !isAnimating) {
                child.measure(View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY));
            } else {
                return false;
            }
            return true;
        } else if (child == cameraContainer) {
            if (isPortrait) {
                child.measure(View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(PANEL_HEIGHT), View.MeasureSpec.EXACTLY));
            } else {
                child.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(PANEL_HEIGHT), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY));
            }
            return true;
        }
        return false;
    }


    /**
     * Unless a microphone request is pending, a running recording is stopped, the camera closes
     * without animation and its view is destroyed. With a request pending, only the shutter state
     * is reset and the flag cleared. isPaused is set in both cases.
     */
    public void onCaptureFinished() {
        if (recordButton == null) {
            return;
        }
        if (!pendingAudioPermission) {
            if (cameraView != null && recordButton.getState() == ShutterButton2.State.RECORDING) {
                // onRecordingStopped runs before the recorder is told to stop, as in the other
                // stop paths here.
                onRecordingStopped();
                CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), false);
                recordButton.setState(ShutterButton2.State.DEFAULT,true);
            }
            if (isCameraOpen) {
                closeCamera(false);
            }
            stopVideoRecording(true);
        } else {
            // Only the button is reset; no recorder stop is requested in this case.
            if (cameraView != null && recordButton.getState() == ShutterButton2.State.RECORDING) {
                recordButton.setState(ShutterButton2.State.DEFAULT,true);
            }
            this.pendingAudioPermission = false;
        }
        isPaused = true;
    }

    @Override
    protected boolean canDismissOnSwipe() {
        return true;
    }

    /**
     * Restores full backdrop alpha. If the sheet is still showing, it re-checks permissions
     * without prompting, which rebuilds the view when the camera is closed.
     */
    public void onResume() {
        backDrawable.setAlpha(255);
        isPaused = false;
        if (isShowing() && !isDismissed()) {
            checkPermissionsAndOpen(false);
        }
    }

    // 标记相机展开状态的方法
    public void markCameraOpen() {
        if (cameraView == null) {
            return;
        }
        isCameraOpen = true;
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Swipe dismissal is allowed only while the camera is closed.
     */
    @Override
    protected boolean canSwipeDismiss() {
        return !isCameraOpen;
    }


    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setCaptureListener(CameraAttachDialog.CameraCaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the camera is open, volume keys act as a shutter release, stopping a recording or
        // taking a photo, and the key is consumed.
        if (isCameraOpen && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            recordButton.getDelegate().shutterReleased();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns a single-finger down and up into a filter switch while the filter panel is open. In
     * portrait a swipe right past swipeThreshold switches forward and a swipe left switches back;
     * in landscape up is forward and down is back. At density 3 a 100 px right swipe beats the 60
     * px threshold.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (cameraView != null && cameraView.isFilterPanelVisible() && event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // a horizontal (portrait) or vertical (landscape) swipe switches the filter
                    if (isPortrait) {
                        if (lastTouchX != -1) {
                            float move = event.getX() - lastTouchX;
                            if (move > AndroidUtilities.dp(swipeThreshold)) {
                                cameraView.switchFilter(true);
                            } else if (move < -AndroidUtilities.dp(swipeThreshold)) {
                                cameraView.switchFilter(false);
                            }
                            // The end point becomes the new start, keeping the coordinate set so
                            // the event is still reported as handled.
                            lastTouchX = event.getX();
                        }
                    } else {
                        if (lastTouchY != -1) {
                            float move = event.getY() - lastTouchY;
                            if (move > AndroidUtilities.dp(swipeThreshold)) {
                                cameraView.switchFilter(false);
                            } else if (move < -AndroidUtilities.dp(swipeThreshold)) {
                                cameraView.switchFilter(true);
                            }
                            lastTouchY = event.getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // Any other action, such as a second pointer, drops the tracked start.
                default:
                    lastTouchX = -1;
                    lastTouchY = -1;
                    break;
            }
        } else {
            // Outside the panel, or with more than one finger, tracking is cleared.
            lastTouchX = -1;
            lastTouchY = -1;
        }

        // && binds tighter than ||: the event is consumed when the coordinate for the current
        // orientation is tracked; otherwise the base class decides.
        return isPortrait && lastTouchX != -1 || !isPortrait && lastTouchY != -1 || super.onTouchEvent(event);
    }

    public void setMaxRecordSeconds(int maxRecordSeconds) {
        this.maxRecordSeconds = maxRecordSeconds;
    }

    /**
     * Passes true to stopVideoRecording for every item except 0 and 2.
     */
    @Override
    public void onItemSelected(int which){
        super.onItemSelected(which);
        this.stopVideoRecording(which!=0&&which!=2);
    }

    public void setMoment(boolean moment) {
        isMoment = moment;
    }

    /**
     * The value is truncated to an int, so 2.7 zooms to 2; failures are ignored.
     */
    public void setZoom(float value) {
        try {
            if (cameraView != null) {
                cameraView.setZoom((int) value);
            }
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Sizes and positions the preview for an open progress from 0 to 1 by linear interpolation.
     * Width is offset + (containerWidth - offset) * value; with offset 0 and a 1080 px wide
     * container, 0.5 gives 540 px. Clip and left margin shrink toward 0: at 0.5 a 90 px clip
     * becomes 45 and a 390 px start becomes 195.
     */
    public void setCameraOpenProgress(float value) {
        if (cameraView == null) {
            return;
        }
        cameraOpenProgress = value;
        float offsetX = layoutOffsets[1];
        float offsetY = layoutOffsets[2];
        float width;
        float height;
        Point screenSize = AndroidUtilities.displaySize;
        final boolean horizontal = screenSize.x < screenSize.y;
        if (horizontal) {
            width = containerView.getWidth();
            height = containerView.getHeight();
        } else {
            width = containerView.getWidth();
            height = containerView.getHeight();
        }
        // At 0 the view is placed by translation with zero margins; at any other value translation
        // is cleared and the margins place it instead.
        if (value == 0) {
            cameraView.setClipLeft(collapsedWidth);
            cameraView.setClipTop(collapsedHeight);

            cameraView.setTranslationX(cameraStartPosition[0]);
            cameraView.setTranslationY(cameraStartPosition[1]);
        } else if (cameraView.getTranslationX() != 0 || cameraView.getTranslationY() != 0) {

            cameraView.setTranslationX(0);
            cameraView.setTranslationY(0);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        layoutParams.width = (int) ((width - offsetX) * value + offsetX);
        layoutParams.height = (int) ((height - offsetY) * value + offsetY);
        if (value != 0) {
            cameraView.setClipLeft((int) (collapsedWidth * (1.0f - value)));
            cameraView.setClipTop((int) (collapsedHeight * (1.0f - value)));
            layoutParams.leftMargin = (int) (cameraStartPosition[0] * (1.0f - value));
            layoutParams.topMargin = (int) (layoutOffsets[0] + (cameraStartPosition[1] - layoutOffsets[0]) * (1.0f - value));
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
        }
        cameraView.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.cameraStateChanged) {
            checkPermissionsAndOpen(false);
        }
    }

    /**
     * Passes CameraController events back to the dialog: a release rebuilds the camera view, and
     * an error dismisses the sheet on the UI thread.
     */
    class CameraCloseCallback implements CameraController.CameraControllerListener {

        final CameraAttachDialog dialog;

        CameraCloseCallback(final CameraAttachDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCameraReleased() {
            dialog.resetCameraView();
        }

        @Override
        public void onCameraError() {
            // If release() has nulled the fragment, the resulting exception is caught and logged
            // and the sheet stays open.
            try {
                dialog.parentFragment.getActivityFragmentManager().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    /**
     * Drives the shutter: long press records, release stops or shoots, cancel discards. Results
     * open in PhotoViewer through PhotoSendListener or PhotoRotationListener. Its own
     * parentFragment is kept from construction, so release() does not clear it.
     */
    class RecordCallback implements ShutterButton2.ShutterButtonDelegate {

        final CameraAttachDialog dialog;
        final ActionBarFragment parentFragment;

        RecordCallback(final CameraAttachDialog dialog, final ActionBarFragment parentFragment) {
            this.dialog = dialog;
            this.parentFragment = parentFragment;
        }

        /**
         * The timer is first scheduled by onRecordFailed, which recordVideo gets as its second
         * callback; shutterLongPressed only creates the runnable. Each tick reschedules itself after
         * 1000 ms. When maxRecordSeconds is not -1, the tick that reaches it stops the recording
         * and sets isStopping. For example, 75 seconds shows as "01:15".
         */
        private void tickTimer() {
            if (dialog.timerRunnable == null) {
                return;
            }
            dialog.recordSeconds++;
            dialog.timerView.setText(String.format("%02d:%02d", dialog.recordSeconds / 60, dialog.recordSeconds % 60));
            dialog.recordButton.updateVideoProgress(dialog.recordSeconds, dialog.maxRecordSeconds);
            if (dialog.maxRecordSeconds != -1) {
                if (dialog.recordSeconds >= dialog.maxRecordSeconds) {
                    dialog.isStopping = true;
                    dialog.onRecordingStopped();
                    CameraController.getInstance().stopVideoRecording(dialog.cameraView.getCameraSession(), false);
                    dialog.recordButton.setState(ShutterButton2.State.DEFAULT,true);
                } else {
                    AndroidUtilities.runOnUIThread(dialog.timerRunnable, 1000L);
                }
            } else {
                AndroidUtilities.runOnUIThread(dialog.timerRunnable, 1000L);
            }
        }

        /**
         * Opens the recorded video as a single-entry list, giving the thumbnail to
         * PhotoSendListener. The fragment is passed to the viewer only when it is a ChatActivity,
         * otherwise null.
         */
        private void onVideoThumbnail(Bitmap bitmap) {
            if (dialog.outputFile == null || dialog.parentFragment == null) {
                return;
            }

            // The viewer is tied to the current activity first; for moments its edit options are
            // reset and it is put in moment video mode.
            PhotoViewer.getInstance().setParentActivity(dialog.parentFragment.getActivityFragmentManager());
            if (dialog.isMoment) {
                PhotoViewer.getInstance().resetEditOptions();
                PhotoViewer.getInstance().setMoments(true);
                PhotoViewer.getInstance().setMomentVideo(true);
            }
            dialog.mediaList = new ArrayList<>();
            dialog.mediaList.add(new MediaController.MediaEntry(0, 0, 0L, dialog.outputFile.getAbsolutePath(), 0, true));
            PhotoViewer.getInstance().openPhotoForSelect(dialog.mediaList, 0, 2, new PhotoSendListener(this, bitmap), (BaseFragment) dialog.parentFragment instanceof ChatActivity ? (ChatActivity) (BaseFragment) dialog.parentFragment : null);
        }

        private void onRecordFailed() {
            AndroidUtilities.runOnUIThread(dialog.timerRunnable, 1000L);
        }

        /**
         * This runs only through onRecordError(1). If the button still shows RECORDING, the
         * recording is stopped and wasRecordingStopped is set, so the next shutterReleased is
         * swallowed once instead of taking a photo.
         */
        private void onRecordStarted() {
            // The close button hidden during recording comes back.
            if (dialog.closeButton != null) {
                dialog.closeButton.setVisibility(View.VISIBLE);
            }
            if (dialog.recordButton.getState() == ShutterButton2.State.RECORDING) {
                dialog.onRecordingStopped();
                CameraController.getInstance().stopVideoRecording(dialog.cameraView.getCameraSession(), false);
                dialog.recordButton.setState(ShutterButton2.State.DEFAULT,true);
                dialog.wasRecordingStopped = true;
            }
            dialog.isStopping = false;
        }

        /**
         * Only code 1 is handled, by posting onRecordStarted to the UI thread; other codes are
         * ignored.
         */
        private void onRecordError(int error) {
            if (error == 1) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordCallback.this.onRecordStarted();
                    }
                });
            }
        }

        /**
         * isTakingPhoto is cleared before the guards, so a released dialog still unblocks the
         * shutter. The entry carries the EXIF rotation, and the orientation flag from shot time
         * goes to PhotoRotationListener for scaleToFill.
         */
        private void onPhotoTaken(boolean sameTakePictureOrientation) {
            dialog.isTakingPhoto = false;
            if (dialog.outputFile == null || dialog.parentFragment == null) {
                return;
            }

            PhotoViewer.getInstance()
                    .setParentActivity(dialog.parentFragment.getActivityFragmentManager());
            dialog.mediaList = new ArrayList<>();
            int orientation = dialog.getImageRotation();
            dialog.mediaList.add(new MediaController.MediaEntry(0, 0, 0, dialog.outputFile.getAbsolutePath(), orientation, false));
            PhotoViewer.getInstance()
                    .setCameraPhoto(true);
            PhotoViewer.getInstance()
                    .openPhotoForSelect(dialog.mediaList, 0, 2, new PhotoRotationListener(this,sameTakePictureOrientation), (BaseFragment) dialog.parentFragment instanceof ChatActivity ? (ChatActivity) (BaseFragment) dialog.parentFragment : null);
        }

        /**
         * Restores the close button in every case. Unless a stop is already under way, it then
         * deletes the partial file, resets the controls and stops recording with true as the flag.
         */
        @Override
        public void shutterCancel() {
            dialog.closeButton.setVisibility(View.VISIBLE);
            if (dialog.isStopping) {
                return;
            }
            dialog.outputFile.delete();
            dialog.onRecordingStopped();
            CameraController.getInstance().stopVideoRecording(dialog.cameraView.getCameraSession(), true);

        }

        /**
         * Starts a video recording and returns true. It returns false when recording is disabled,
         * a stop or photo is in progress, the fragment or view is gone, or microphone permission
         * is missing.
         */
        @Override
        @SuppressLint("DefaultLocale")
        public boolean shutterLongPressed() {

            if (!dialog.canRecord || dialog.isStopping || dialog.isTakingPhoto || dialog.parentFragment == null || dialog.parentFragment.getActivityFragmentManager() == null || dialog.cameraView == null) {
                return false;
            }

            if (dialog.parentFragment.getActivityFragmentManager().checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Permission is requested under code 21; onCaptureFinished reads
                // pendingAudioPermission to tell this case apart.
                dialog.pendingAudioPermission = true;
                dialog.parentFragment.getActivityFragmentManager().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 21);

                return false;
            }

            if (dialog.vibrator != null && dialog.vibrator.hasVibrator()) {
                dialog.vibrator.vibrate(50);
            }
            dialog.closeButton.setVisibility(View.GONE);

            // An open filter panel is reset to filter 0 and closed before recording.
            if (dialog.cameraView.isFilterPanelVisible()) {
                dialog.cameraView.selectFilter(0, false);
                dialog.cameraView.setFilterPanelVisible(!dialog.cameraView.isFilterPanelVisible(), dialog.portraitFilterPanel, dialog.landscapeFilterPanel, dialog.isPortrait);
            }
            for (int i = 0; i < 2; i++) {
                dialog.filterButtons[i].setAlpha(0.0f);
            }
            dialog.photoButton.setAlpha(0.0f);
            dialog.filterButton.setAlpha(0.0f);

            // Each recording gets a fresh video path, and the timer restarts at 00:00.
            dialog.outputFile = AndroidUtilities.generateVideoPath();
            dialog.timerView.setAlpha(1.0f);
            dialog.timerView.setText(String.format("%02d:%02d", 0, 0));
            dialog.recordSeconds = 0;
            dialog.recordButton.updateVideoProgress(dialog.recordSeconds, dialog.maxRecordSeconds);
            dialog.timerRunnable = () -> RecordCallback.this.tickTimer();
            // Orientation is locked so the layout cannot flip mid-recording; onRecordingStopped
            // unlocks it.
            AndroidUtilities.lockOrientation(parentFragment.getActivityFragmentManager());

            CameraController.getInstance().recordVideo(dialog.cameraView.getCameraSession(), dialog.outputFile, this::onVideoThumbnail, this::onRecordFailed, this::onRecordError, false,dialog.isNearSensor);
            // shutterReleased, onCaptureFinished and onRecordStarted test for this RECORDING state
            // to tell that a recording is running.
            dialog.recordButton.setState(ShutterButton2.State.RECORDING,true);
            return true;
        }

        /**
         * This is an inner class, so the bare cameraView reads the enclosing dialog's field. It
         * matches dialog.cameraView only because the dialog passes itself in. isStopping is set
         * before either branch and stays set until a preview closes or onRecordStarted clears it,
         * or until a photo capture fails to start.
         * A recording is stopped; otherwise a photo is taken. isTakingPhoto takes takePicture's
         * return value, so a capture that fails to start does not block later taps.
         */
        @Override
        public void shutterReleased() {


            if (dialog.isTakingPhoto ||  cameraView == null || dialog.isStopping || cameraView.getCameraSession() == null || dialog.wasRecordingStopped) {
                if (dialog.wasRecordingStopped) {
                    dialog.wasRecordingStopped = false;
                }
                return;
            }
            // Set before branching, so a second release or long press is rejected while this one
            // completes.
            dialog.isStopping = true;
            if (dialog.recordButton.getState() == ShutterButton2.State.RECORDING) {
                dialog.onRecordingStopped();
                CameraController.getInstance().stopVideoRecording(dialog.cameraView.getCameraSession(), false);
                dialog.recordButton.setState(ShutterButton2.State.DEFAULT,true);
            } else {
                // A new picture path per shot, kept in outputFile for the preview and send
                // handlers.
                dialog.outputFile = AndroidUtilities.generatePicturePath();
                // Read before takePicture, so the callback uses the session's value from shot
                // time.
                final boolean sameTakePictureOrientation = dialog.cameraView.getCameraSession().isSameTakePictureOrientation();
                dialog.isTakingPhoto = CameraController.getInstance().takePicture(dialog.outputFile, dialog.isPortrait, cameraView, cameraView.getCameraSession(), () ->  RecordCallback.this.onPhotoTaken(sameTakePictureOrientation));
                if (!dialog.isTakingPhoto) {
                    dialog.isStopping = false;
                }

            }
        }

    }

    /**
     * Preview provider for a taken photo; sendButtonPressed reports it with no edit info.
     */
    class PhotoRotationListener extends PhotoViewer.EmptyPhotoViewerProvider {
        final boolean sameTakePictureOrientation;
        final RecordCallback recordCallback;
        PhotoRotationListener(RecordCallback recordCallback, final boolean sameTakePictureOrientation) {
            this.recordCallback = recordCallback;
            this.sameTakePictureOrientation = sameTakePictureOrientation;
        }

        /**
         * Adds the photo to the gallery, reports mediaList's first entry, dismisses the sheet and
         * only then clears outputFile.
         */
        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEdit) {
            if (recordCallback.dialog.outputFile == null || recordCallback.dialog.parentFragment == null) {
                return;
            }
            AndroidUtilities.addMediaToGallery(recordCallback.dialog.outputFile.getAbsolutePath());
            if (recordCallback.dialog.captureListener != null) {
                recordCallback.dialog.captureListener.onMediaCaptured((MediaController.MediaEntry) recordCallback.dialog.mediaList.get(0), null);
            }
            recordCallback.dialog.dismiss();
            recordCallback.dialog.outputFile = null;
        }

        /**
         * Clearing isStopping here re-enables the shutter once the viewer hides.
         */
        @Override
        public void willHidePhotoViewer() {
            recordCallback.dialog.isStopping = false;
        }

        @Override
        public boolean canScrollAway() {
            return false;
        }

        /**
         * True when the photo was taken in the session's own orientation or when the system
         * auto-rotate setting is 1; false once the fragment is gone.
         */
        @Override
        public boolean scaleToFill() {
            if (recordCallback.dialog.parentFragment == null || recordCallback.dialog.parentFragment.getActivityFragmentManager() == null) {
                return false;
            }
            int rotation = Settings.System.getInt(recordCallback.dialog.parentFragment.getActivityFragmentManager().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            return sameTakePictureOrientation || rotation == 1;
        }

        /**
         * Discards the photo and restarts the preview. It returns true in every case and does
         * nothing else when the camera is closed, the view is gone or the file was already
         * cleared.
         */
        @Override
        public boolean cancelButtonPressed() {
            if (!recordCallback.dialog.isCameraOpen || recordCallback.dialog.cameraView == null || recordCallback.dialog.outputFile == null) {
                return true;
            }
            recordCallback.dialog.outputFile.delete();
            CameraController.getInstance().startPreview(recordCallback.dialog.cameraView.getCameraSession());
            recordCallback.dialog.outputFile = null;
            return true;
        }
    }

    /**
     * Preview provider for a recorded video, carrying its thumbnail.
     */
    class PhotoSendListener extends PhotoViewer.EmptyPhotoViewerProvider {
        final Bitmap thumb;
        final RecordCallback recordCallback;
        PhotoSendListener(RecordCallback recordCallback, final Bitmap bitmap) {
            this.recordCallback = recordCallback;
            this.thumb = bitmap;
        }

        /**
         * Like the photo path, but passes the viewer's edit info on with the entry.
         */
        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            if (recordCallback.dialog.outputFile == null || recordCallback.dialog.parentFragment == null) {
                return;
            }
            AndroidUtilities.addMediaToGallery(recordCallback.dialog.outputFile.getAbsolutePath());
            if (recordCallback.dialog.captureListener != null) {
                recordCallback.dialog.captureListener.onMediaCaptured((MediaController.MediaEntry) recordCallback.dialog.mediaList.get(0), videoEditedInfo);
            }
            recordCallback.dialog.dismiss();
            recordCallback.dialog.outputFile = null;
        }

        @Override
        public void willHidePhotoViewer() {
            recordCallback.dialog.isStopping = false;
        }

        @Override
        public boolean canScrollAway() {
            return false;
        }
        /**
         * Restores the close button hidden during recording, then does the same discard and
         * preview restart as the photo path.
         */
        @Override
        public boolean cancelButtonPressed() {
            recordCallback.dialog.closeButton.setVisibility(View.VISIBLE);
            if (!recordCallback.dialog.isCameraOpen || recordCallback.dialog.cameraView == null || recordCallback.dialog.outputFile == null) {
                return true;
            }
            recordCallback.dialog.outputFile.delete();
            CameraController.getInstance().startPreview(recordCallback.dialog.cameraView.getCameraSession());
            recordCallback.dialog.outputFile = null;
            return true;
        }

        /**
         * Every thumbnail request gets the recording's thumbnail.
         */
        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int i) {
            return thumb;
        }

    }

}
