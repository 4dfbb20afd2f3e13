/*
 * Full-screen camera screen that takes a photo on a tap and records a video of roughly thirty
 * seconds at most on a long press, then shows the capture in PhotoViewer for confirmation. The
 * shutter delegate drives the flow. Each capture writes to cameraFile. PhotoViewer's provider
 * callbacks then either delete that file and restart the preview, or post it through
 * NotificationCenter and finish the fragment. A photo is posted as friendCirclePhotograph with a
 * path; a video is posted as friendCircleVideoThumb with thumbnail, path and seconds. The flags
 * mediaCaptured and takingPhoto are shared by these callbacks to refuse a new capture while one is
 * in flight or on screen. The camera is initialized from createView, and the preview and controls
 * become usable when the cameraInitied notification registered in onFragmentCreate arrives.
 */
package org.welnovel.ui.moment.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.camera.CameraController;
import org.welnovel.messenger.camera.CameraView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ShutterButton2;
import org.welnovel.ui.PhotoViewer;

public class VideoAndPictureActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "VideoAndPictureActivity";
    private CameraView cameraView;
    private TextView cancleView;
    private TextView timeView;
    private ImageView revertView;
    private ShutterButton2 shutterButton;

    private View rootView;

    /**
     * Video thumbnail stored when PhotoViewer asks for it; the video send handler refuses to post
     * while it is still null.
     */
    private Bitmap bitmapThumb;

    /**
     * Output file of the current capture: set when a photo or video starts, deleted and nulled
     * when the user cancels in the viewer, and nulled after it is sent.
     */
    private File cameraFile;

    /**
     * True once the camera view is shown; the viewer cancel handlers only delete the file and
     * restart the preview while this holds.
     */
    private boolean cameraOpened;
    /**
     * Holds takePicture's return value until its completion callback clears it; it blocks camera
     * switching, new captures and closeCamera meanwhile.
     */
    private boolean takingPhoto;
    /**
     * Read from the fragment arguments; when true, a long press does not start video recording.
     */
    private boolean hasPhoto;

    /**
     * Single-entry list handed to PhotoViewer for the capture being previewed.
     */
    private ArrayList<Object> cameraPhoto;

    /**
     * False until camera permission is held and the controller reports the camera initialized, or
     * until cameraInitied arrives; shutter actions and camera switching are ignored while false.
     */
    private boolean deviceHasGoodCamera;

    /**
     * Set when the shutter is released or the time limit ends a recording, and cleared only when
     * PhotoViewer hides, so a single capture is handled at a time.
     */
    private boolean mediaCaptured;

    /**
     * Timer tick for the recording label; nulling it makes a tick that is already queued return
     * without rescheduling itself.
     */
    private Runnable videoRecordRunnable;
    /**
     * Seconds counted by the timer; the same count is sent along with the finished video.
     */
    private int videoRecordTime;

    @Override
    public boolean onFragmentCreate() {
        // Removed again in onFragmentDestroy; didReceivedNotification reveals the camera view when
        // initialization completes.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.cameraInitied);
        // Turned on here and off in onFragmentDestroy; the long-press handler turns it on again
        // before recording.
        PhotoViewer.getInstance().setMoments(true);
        Bundle bundle=getArguments();
        if(bundle!=null){
            hasPhoto=bundle.getBoolean("hasPhoto");
        }
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        PhotoViewer.getInstance().setMoments(false);
        // If the fragment is closed mid-recording, the timer, orientation lock and recorder are
        // stopped and the clip is discarded before the camera view is destroyed.
        if(shutterButton.getState()== ShutterButton2.State.RECORDING){
            resetRecordState();
            CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), true);
            if (cameraFile != null) {
                cameraFile.delete();
                cameraFile = null;
            }
            shutterButton.setState(ShutterButton2.State.DEFAULT, true);
        }
        // Hiding and destroying the camera view happens on every close, whether or not a recording
        // was active.
        cameraView.setVisibility(View.GONE);
        cameraView.destroy(true,null);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.cameraInitied);
    }

    @Override
    public View createView(Context context) {

        // Runs before the layout is built: it requests camera permission or starts camera
        // initialization, and sets deviceHasGoodCamera.
        checkCamera();

        // The action bar is kept out of the container; the layout supplies its own cancel and
        // switch controls.
        actionBar.setAddToContainer(false);

        rootView = LayoutInflater.from(context).inflate(R.layout.activity_video_and_picture, null);
        fragmentView = rootView;

        cameraView=rootView.findViewById(R.id.camera);
        // If the camera is already initialized, no cameraInitied notification is awaited and the
        // preview is shown at once.
        if(CameraController.getInstance().isCameraInitialized()){
            cameraView.setVisibility(View.VISIBLE);
            cameraOpened=true;
        }

        cancleView=rootView.findViewById(R.id.cancle);
        cancleView.setText(LocaleController.getString("Cancel", R.string.Cancel));
        // Both top controls are pushed down by the status bar height so they sit below it.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) cancleView.getLayoutParams();
        layoutParams.setMargins(0,AndroidUtilities.statusBarHeight,0,0);
        cancleView.setLayoutParams(layoutParams);

        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        revertView=rootView.findViewById(R.id.revert);
        FrameLayout.LayoutParams revertlayoutParams= (FrameLayout.LayoutParams) revertView.getLayoutParams();
        revertlayoutParams.setMargins(0,AndroidUtilities.statusBarHeight,0,0);
        revertView.setLayoutParams(revertlayoutParams);

        revertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching is refused while a photo is being taken or before the camera is ready.
                if (takingPhoto || cameraView == null || !cameraView.isInitialized() || !deviceHasGoodCamera) {
                    return;
                }
                cameraView.switchCamera();
                // The icon is squeezed to zero width in 100 ms, swapped to match the new facing,
                // then expanded back in another 100 ms, which gives a flip effect.
                ObjectAnimator animation=ObjectAnimator.ofFloat(revertView, "scaleX", 0).setDuration(100);
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        revertView.setImageResource(cameraView.isFrontface()?R.drawable.camera_revert1:R.drawable.camera_revert2);
                        ObjectAnimator.ofFloat(revertView, "scaleX", 1).setDuration(100).start();
                    }
                });
                animation.start();
            }
        });

        timeView=rootView.findViewById(R.id.time);
        // Timer label shown only while recording, with a rounded background and small padding.
        timeView.setBackgroundDrawable(Theme.createRoundRectDrawable(4, 0x7f000000));
        timeView.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(1), AndroidUtilities.dp(2), AndroidUtilities.dp(1));

        shutterButton=rootView.findViewById(R.id.shutter);
        shutterButton.setDelegate(new ShutterButton2.ShutterButtonDelegate() {
            @Override
            public boolean shutterLongPressed() {
                // Returns true only when recording was actually started.
                boolean result=false;
                PhotoViewer.getInstance().setMoments(true);
                // No recording while a capture is pending or shown, a photo is in flight, the
                // screen was opened with hasPhoto, or the camera is not usable.
                if(mediaCaptured|| takingPhoto|| cameraView == null|| hasPhoto|| !deviceHasGoodCamera){
                    return result;
                }
                // On API 23 and above without microphone permission, it asks for it (request code
                // 21) and declines this long press; the user must press again after granting.
                if (Build.VERSION.SDK_INT >= 23 && getParentActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    getParentActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 21);
                    return result;
                }
                // Camera switch and cancel are hidden during recording and restored by
                // resetRecordState.
                revertView.setAlpha(0.0f);
                cancleView.setAlpha(0.0f);
                cameraFile = AndroidUtilities.generateVideoPath();

                timeView.setVisibility(View.VISIBLE);
                timeView.setAlpha(1.0f);
                timeView.setText("00:00");
                videoRecordTime = 0;

                result =true;
                // First run one second after recording begins; each tick adds a second. Ticks are
                // 1000 ms apart below 30 and 500 ms apart from 30 on. Tick 30 shows 00:30 and
                // schedules the next in 500 ms. Tick 31, about 30.5 s in, finds the count above 30
                // and stops the recording while keeping the file.
                videoRecordRunnable = new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Null after resetRecordState, so a tick already queued does nothing.
                        if (videoRecordRunnable == null) {
                            return;
                        }
                        videoRecordTime += 1;
                        int delay=videoRecordTime<30?1000:500;

                        // The limit only stops an active recording; mediaCaptured is set so that a
                        // later shutter release does not try to stop it again.
                        if (videoRecordTime > 30 && shutterButton.getState() == ShutterButton2.State.RECORDING) {
                            mediaCaptured = true;
                            timeView.setText("00:30");
                            resetRecordState();
                            CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), false);
                            shutterButton.setState(ShutterButton2.State.DEFAULT, true);
                        } else {
                            // Formats as 00:SS with a leading zero below 10; for example, 7 gives
                            // 00:07.
                            timeView.setText("00:"+(videoRecordTime < 10 ? "0" + videoRecordTime : videoRecordTime));
                            AndroidUtilities.runOnUIThread(videoRecordRunnable, delay);
                        }
                    }
                };

                // Orientation stays locked for the whole recording; each stop path in this class
                // goes through resetRecordState, which unlocks it.
                AndroidUtilities.lockOrientation(getParentActivity());
                // The first callback receives the thumbnail after recording stops. The second runs
                // once recording has started and schedules the first timer tick one second later.
                CameraController.getInstance().recordVideo(cameraView.getCameraSession(), cameraFile, new CameraController.VideoTakeCallback() {
                    @Override
                    public void onFinishVideoRecording(final Bitmap thumb) {
                        // A null file means the clip was already discarded, so no preview opens.
                        if (cameraFile == null) {
                            return;
                        }
                        PhotoViewer.getInstance().setParentActivity(getParentActivity());
                        cameraPhoto = new ArrayList<>();
                        // The entry's last argument marks it as a video; it carries no
                        // orientation.
                        cameraPhoto.add(new MediaController.PhotoEntry(0, 0, 0, cameraFile.getAbsolutePath(), 0, true));
                        // The viewer is opened through the UI thread queue rather than directly
                        // from the recording callback.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoViewer.getInstance().openPhotoForSelect(cameraPhoto, 0, 2, new PhotoViewer.EmptyPhotoViewerProvider() {
                                    @Override
                                    public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
                                        // Storing the thumbnail here is what later lets
                                        // sendButtonPressed proceed.
                                        bitmapThumb = thumb;
                                        return thumb;
                                    }

                                    @TargetApi(16)
                                    @Override
                                    public boolean cancelButtonPressed() {
                                        // Discarding deletes the clip and restarts the camera
                                        // preview, so another capture can be made once the viewer
                                        // hides.
                                        if (cameraOpened && cameraView != null && cameraFile != null) {
                                            cameraFile.delete();
                                            CameraController.getInstance().startPreview(cameraView.getCameraSession());
                                            cameraFile=null;
                                            bitmapThumb=null;
                                        }
                                        return true;
                                    }

                                    @Override
                                    public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
                                        // Sending requires the file to still exist and the
                                        // thumbnail to have been requested by the viewer.
                                        if (cameraFile == null || bitmapThumb==null||!cameraFile.exists()||TextUtils.isEmpty(cameraFile.getAbsolutePath())) {
                                            return;
                                        }
                                        AndroidUtilities.addMediaToGallery(cameraFile.getAbsolutePath());
                                        // Listeners receive the thumbnail, the clip path and the
                                        // timer count in seconds.
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleVideoThumb,bitmapThumb,cameraFile.getAbsolutePath(),videoRecordTime);
                                        finishFragment();
                                        // false is required here, because closeCamera does nothing
                                        // when animated is true.
                                        closeCamera(false);
                                        cameraFile = null;
                                        bitmapThumb=null;
                                    }

                                    @Override
                                    public void willHidePhotoViewer() {
                                        // Only once the viewer goes away may a new capture start.
                                        mediaCaptured = false;
                                    }
                                }, null);
                                PhotoViewer.getInstance().hideVideoEdit();
                                PhotoViewer.getInstance().setMoments(true);
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtilities.runOnUIThread(videoRecordRunnable,1000);
                    }
                },false);
                shutterButton.setState(ShutterButton2.State.RECORDING, true);

                return result;
            }

            @Override
            public void shutterReleased() {
                // A release is ignored while a photo is in flight, while a capture is already
                // pending or shown, or without a usable camera.
                if (takingPhoto|| cameraView == null|| mediaCaptured|| !deviceHasGoodCamera){
                    return;
                }

                // Set before branching, so a second release cannot start another capture.
                mediaCaptured=true;

                // Releasing after a long press ends the recording and keeps the file, and
                // onFinishVideoRecording then opens the preview; a short tap takes a photo
                // instead.
                if (shutterButton.getState() == ShutterButton2.State.RECORDING) {
                    resetRecordState();
                    CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), false);
                    shutterButton.setState(ShutterButton2.State.DEFAULT, true);
                }else {
                    cameraFile=AndroidUtilities.generatePicturePath();
                    // Read before the shot, so the preview's scaleToFill decision uses the session
                    // state at capture time.
                    final boolean sameTakePictureOrientation = cameraView.getCameraSession().isSameTakePictureOrientation();

                    takingPhoto = CameraController.getInstance().takePicture(cameraFile, cameraView.getCameraSession(), new Runnable() {
                        @Override
                        public void run() {
                            takingPhoto = false;
                            if (cameraFile != null) {
                                PhotoViewer.getInstance().setParentActivity(getParentActivity());
                                cameraPhoto = new ArrayList<>();

                                // EXIF orientation is mapped to degrees; any other tag value, or a
                                // failure reading the file, leaves 0.
                                int orientation = 0;
                                try {
                                    ExifInterface ei = new ExifInterface(cameraFile.getAbsolutePath());
                                    int exif = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    switch (exif) {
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
                                }

                                cameraPhoto.add(new MediaController.PhotoEntry(0, 0, 0, cameraFile.getAbsolutePath(), orientation, false));

                                PhotoViewer.getInstance().openPhotoForSelect(cameraPhoto, 0, 2, new PhotoViewer.EmptyPhotoViewerProvider() {
                                    @Override
                                    public boolean scaleToFill() {
                                        // Fills the preview when the session reported matching
                                        // capture orientation, or when the system accelerometer
                                        // rotation setting is 1.
                                        int lockOrientation = Settings.System.getInt(getParentActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                                        return sameTakePictureOrientation || lockOrientation == 1;
                                    }

                                    @Override
                                    public boolean cancelButtonPressed() {
                                        if (cameraOpened && cameraView != null && cameraFile != null) {
                                            cameraFile.delete();
                                            CameraController.getInstance().startPreview(cameraView.getCameraSession());
                                            cameraFile=null;
                                        }
                                        return true;
                                    }

                                    @Override
                                    public boolean canScrollAway() {
                                        return false;
                                    }

                                    @Override
                                    public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
                                        if (cameraFile != null) {
                                            finishFragment();
                                            String pathForPhoto=null;
                                            // Prefers imagePath over the original path when it is
                                            // set; if both are null, the notification carries
                                            // null.
                                            MediaController.PhotoEntry photoEntry= (MediaController.PhotoEntry) cameraPhoto.get(0);
                                            if (photoEntry.imagePath != null) {
                                                pathForPhoto=photoEntry.imagePath;
                                            } else if (photoEntry.path != null) {
                                                pathForPhoto=photoEntry.path;
                                            }
                                            // The camera file itself is added to the gallery even
                                            // when a different imagePath is posted.
                                            AndroidUtilities.addMediaToGallery(cameraFile.getAbsolutePath());
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePhotograph,pathForPhoto);
                                            closeCamera(false);
                                            cameraFile=null;
                                        }
                                    }

                                    @Override
                                    public void willHidePhotoViewer() {
                                        mediaCaptured=false;
                                    }
                                }, null);
                                PhotoViewer.getInstance().hidePhotoEdit(false);
                            }
                        }
                    });
                }

            }

            @Override
            public void shutterCancel() {
                // Runs when a press is cancelled. Unless a capture completed, the file is deleted
                // and recording is stopped with true, as on the other paths that discard the clip.
                if (!mediaCaptured) {
                    cameraFile.delete();
                    resetRecordState();

                    CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), true);
                }
            }
        });

        return rootView;
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if(id==NotificationCenter.cameraInitied){
            Log.d(TAG,"cameraInitied");
            // Initialization finished, so the preview is shown and the shutter and switch become
            // active.
            cameraView.setVisibility(View.VISIBLE);
            cameraOpened = true;
            deviceHasGoodCamera=true;
        }
    }

    @TargetApi(16)
    public void closeCamera(boolean animated) {
        // Nothing is hidden while a photo is in flight or when animated is true.
        if (takingPhoto || cameraView == null || animated) {
            return;
        }
        cameraOpened = false;

        cameraView.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the hidden view still gets the fullscreen layout flag.
            cameraView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Undoes what starting a recording changed: it restores the controls, stops the timer and
     * unlocks orientation, but does not stop the recorder itself.
     */
    private void resetRecordState() {
        revertView.setAlpha(1.0f);
        cancleView.setAlpha(1.0f);
        timeView.setAlpha(0.0f);
        AndroidUtilities.cancelRunOnUIThread(videoRecordRunnable);
        videoRecordRunnable = null;
        AndroidUtilities.unlockOrientation(getParentActivity());
    }

    private void checkCamera() {
        // On API 23 and above without camera permission, it requests it (code 17) and leaves the
        // camera unusable until cameraInitied is received. Otherwise it initializes the camera and
        // takes its current readiness, which cameraInitied may later set to true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 17);
                deviceHasGoodCamera=false;
            }else {
                CameraController.getInstance().initCamera();
                deviceHasGoodCamera = CameraController.getInstance().isCameraInitialized();
            }
        }else {
            CameraController.getInstance().initCamera();
            deviceHasGoodCamera = CameraController.getInstance().isCameraInitialized();
        }
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
    }
}
