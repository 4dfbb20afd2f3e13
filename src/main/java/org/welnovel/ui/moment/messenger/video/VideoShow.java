/*
 * Plays a local or downloaded video in a translucent full-screen window added through the
 * activity's WindowManager, zooming in from a thumbnail's on-screen rectangle. The object is a
 * singleton; setParentActivity must run first to inflate the layout and build the window params,
 * then setSize, setLocaltion and setThumb, because openVideo reads them when it starts the zoom.
 * openVideo adds the window and installs a transform listener on animView, and playback is only
 * prepared when that listener reports mode 1. close releases the player and starts the shrink
 * animation, and the window is removed and the singleton cleared in the listener's mode 2 branch.
 */
package org.welnovel.ui.moment.messenger.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationsController;
import org.welnovel.messenger.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import org.welnovel.ui.components.VideoPlayer;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.componets.WindowFrameLayout;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.ui.SmoothImageView;

public class VideoShow {

    /**
     * Double-checked singleton; volatile makes the assignment visible to other threads. It is
     * reset to null once the window is removed after the shrink, so the next getInstance returns a
     * fresh object that needs setParentActivity again.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile VideoShow Instance = null;
    /**
     * File handed to preparePlayer; openVideo(File) sets it at once, while openVideo(MomentFileDM)
     * sets it only when the download callback delivers the file.
     */
    private File currentPlayingVideoFile;
    private WindowFrameLayout windowView;
    /**
     * Found lazily in preparePlayer and nulled by releasePlayer, so each prepare looks it up again
     * inside windowView.
     */
    private VideoShowView videoTextureView;
    private FrameLayout videoCover;
    private AspectRatioFrameLayout aspectRatioFrameLayout;
    /**
     * Source width and height, read as size[0] and size[1] by performAnimateMagnify; setSize must
     * be called before openVideo, or the indexing throws inside openVideo's try block, which only
     * logs it.
     */
    private int[] size;
    /**
     * Source x and y on screen, read as localtion[0] and localtion[1] alongside size when the zoom
     * starts.
     */
    private int[] localtion;
    private SmoothImageView animView;

    private VideoPlayer videoPlayer;
    /**
     * Tracks the playing state as last seen by onStateChanged; while true, updateProgressRunnable
     * keeps reposting itself.
     */
    private boolean isPlaying;
    /**
     * Reset on every prepare so onRenderedFirstFrame invalidates the window only once per prepared
     * file.
     */
    private boolean textureUploaded;
    /**
     * True after openVideo finishes and false after close; the download callback checks it so a
     * video that arrives after the user closed is not played.
     */
    private boolean isVisible;
    private int duration;

    private Activity parentActivity;
    private WindowManager.LayoutParams windowLayoutParams;

    private Bitmap thumb;

    private AudioPlayView playView;

    public static VideoShow getInstance() {
        VideoShow localInstance = Instance;
        if (localInstance == null) {
            synchronized (VideoShow.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new VideoShow();
                }
            }
        }
        return localInstance;
    }

    public void setThumb(Bitmap bitmap) {
        this.thumb = bitmap;
    }

    /**
     * Opens a video that may need fetching first: the window and zoom start immediately, and the
     * file is requested only once the zoom listener reports mode 1, with a progress ring shown
     * while it downloads.
     */
    public void openVideo(MomentFileDM file) {
        NotificationsController.getInstance().audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (thumb != null) {
            animView.setImageBitmap(thumb);
        }

//        在窗口顶层加载播放布局
        WindowManager wm = (WindowManager) parentActivity.getSystemService(Context.WINDOW_SERVICE);
        // Adding a view that is already attached makes WindowManager throw, so a window left from
        // an earlier open is removed first.
        if (windowView.getIsAttache()) {
            try {
                wm.removeView(windowView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Type and flags are applied again on each open; FLAG_NOT_FOCUSABLE keeps key input
            // with the activity underneath.
            windowLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
            if (Build.VERSION.SDK_INT >= 21) {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                                                   WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                                   | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;

            windowView.setFocusable(false);
            wm.addView(windowView, windowLayoutParams);
            playView = windowView.findViewById(R.id.video_play);
            animView.setOnTransformListener(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    // Mode 1 begins loading and playback; mode 2 tears the window down.
                    if (mode == 1) {
                        playView.setPlayBackground(ApplicationLoader.applicationContext.getResources().getDrawable(R.drawable.circle_big), true, true);
                        // The ring starts empty; the progress callback below moves it.
                        playView.setProgress(0);
                        // The progress ring is shown only when getFileIfExist() returns null.
                        if (file.getFileIfExist() == null) {
                            playView.setVisibility(View.VISIBLE);
                        }
                        // Three callbacks follow: the fetched file, a failure, and download
                        // progress.
                        MomentsProtoController.Companion.getInstance().getFile(file, new Function1<File, Unit>() {
                            @Override
                            public Unit invoke(File file) {
                                // The ring is hidden even when the viewer was closed meanwhile, so
                                // it never stays on screen.
                                playView.setVisibility(View.GONE);
                                // The user closed during the download; close already released the
                                // player, so nothing is prepared.
                                if (!isVisible) {
                                    return null;
                                }
                                currentPlayingVideoFile = file;
                                preparePlayer(currentPlayingVideoFile, true, false);
                                videoTextureView.setSmoothImageView(animView);
                                // Dragging the video pauses it, snapping back resumes it, and
                                // finishing the swipe closes the viewer.
                                videoTextureView.setSwipeListener(new VideoShowView.SwipeListener() {
                                    @Override
                                    public void onDrag() {
                                        if (videoPlayer != null) {
                                            videoPlayer.pause();
                                        }
                                    }

                                    @Override
                                    public void onBackToDefault() {
                                        if (videoPlayer != null) {
                                            videoPlayer.play();
                                        }
                                    }

                                    @Override
                                    public void onDone(boolean isGesture) {
                                        if (isGesture) {
                                            // For a gesture dismissal the thumbnail is dropped so
                                            // the shrink shows no stale image.
                                            animView.setImageBitmap(null);
                                        }
                                        close(false);
                                    }
                                });
                                return null;
                            }
                        }, new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable throwable) {
                                // On a fetch failure the user sees a toast and the viewer closes,
                                // which also runs the shrink animation.
                                Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed),
                                                      Toast.LENGTH_SHORT).show();
                                close(true);
                                return null;
                            }
                        }, new Function1<Float, Unit>() {
                            @Override
                            public Unit invoke(Float aFloat) {
                                // Progress arrives as a percentage and the ring takes a fraction:
                                // 45f becomes 0.45.
                                playView.setProgress( aFloat / 100);
                                return null;
                            }
                        }, 0);
                    } else if (mode == 2) {
                        // Guarded so a window that was never attached is not removed; clearing
                        // Instance discards this object for the next getInstance.
                        if (windowView.getIsAttache()) {
                            wm.removeView(windowView);
                            Instance = null;
                        }
                    }
                }
            });
            // Only starts the zoom; all playback work waits for the transform listener.
            performAnimateMagnify();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Set even when the try block above failed and logged an exception.
        isVisible = true;
    }

    /**
     * Opens an already local file and returns false if the window could not be set up; playback is
     * prepared directly when the zoom listener reports mode 1.
     */
    public boolean openVideo(File file) {
        NotificationsController.getInstance().audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (thumb != null) {
            animView.setImageBitmap(thumb);
        }
        currentPlayingVideoFile = file;

//        在窗口顶层加载播放布局
        WindowManager wm = (WindowManager) parentActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowView.getIsAttache()) {
            try {
                wm.removeView(windowView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            windowLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
            if (Build.VERSION.SDK_INT >= 21) {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                                                   WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                                   | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;

            windowView.setFocusable(false);
            wm.addView(windowView, windowLayoutParams);
            animView.setOnTransformListener(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    if (mode == 1) {
                        preparePlayer(currentPlayingVideoFile, true, false);
                        videoTextureView.setSmoothImageView(animView);
                        videoTextureView.setSwipeListener(new VideoShowView.SwipeListener() {
                            @Override
                            public void onDrag() {
                                if (videoPlayer != null) {
                                    videoPlayer.pause();
                                }
                            }

                            @Override
                            public void onBackToDefault() {
                                if (videoPlayer != null) {
                                    // Audio focus is requested again before resuming, since a drag
                                    // paused playback.
                                    NotificationsController.getInstance().audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                                    videoPlayer.play();
                                }
                            }

                            @Override
                            public void onDone(boolean isGesture) {
                                if (isGesture) {
                                    animView.setImageBitmap(null);
                                }
                                close(false);
                            }
                        });
                    } else if (mode == 2) {
                        if (windowView.getIsAttache()) {
                            wm.removeView(windowView);
                            Instance = null;
                        }
                    }
                }
            });
            performAnimateMagnify();
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        isVisible = true;
        return true;
    }

    /**
     * Rebuilds the window params and inflates a new window only when the activity changes, so
     * repeated calls with the same activity keep the current views.
     */
    public void setParentActivity(final Activity activity) {
        if (parentActivity != activity) {
            parentActivity = activity;
            windowLayoutParams = new WindowManager.LayoutParams();
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.format = PixelFormat.TRANSLUCENT;
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            windowLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
            if (Build.VERSION.SDK_INT >= 21) {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                                                   WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                                   | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }

            // Inflated with a null parent because the view becomes the root of its own window
            // rather than part of the activity's hierarchy.
            windowView = (WindowFrameLayout) LayoutInflater.from(activity).inflate(R.layout.play_video, null);
            windowView.setFocusable(false);
            windowView.setClipChildren(true);
            animView = windowView.findViewById(R.id.view);

            // Tapping anywhere on the window closes the viewer.
            windowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            // The navigation bar height is computed and logged only; no margin is applied here.
            if (AndroidUtilities.checkDeviceHasNavigationBar(activity) && !isLand()) {
                int marginBottom = AndroidUtilities.getNavigationBarHeight(activity);
                FileLog.d("NavigationBarHeight : " + marginBottom);
            }


        }
    }

    public void setLocaltion(int[] localtion) {
        this.localtion = localtion;
    }

    /**
     * Uses the thumbnail bitmap plus the stored size and localtion as the start rectangle of the
     * zoom.
     */
    public void performAnimateMagnify() {
        animView.setImageBitmap(thumb);
        animView.setOriginalInfo(size[0], size[1], localtion[0], localtion[1]);
        animView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        animView.transformIn();
    }

    /**
     * Null-safe so close works even if setParentActivity never ran.
     */
    public void performAnimateShrink() {
        if (animView != null) {
            animView.transformOut();
        }
    }

    @SuppressLint("NewApi")
    private void preparePlayer(File videoFile, boolean playWhenReady, boolean preview) {
        if (parentActivity == null) {
            return;
        }
        // Preview mode leaves the current file untouched; both openVideo paths pass false.
        if (!preview) {
            currentPlayingVideoFile = videoFile;
        }

        releasePlayer();

        //初始化textureView
        if (videoTextureView == null) {
            aspectRatioFrameLayout = windowView.findViewById(R.id.aspectRatioFrameLayout);
            aspectRatioFrameLayout.setVisibility(View.VISIBLE);

            videoTextureView = windowView.findViewById(R.id.textureView);
            videoTextureView.setVisibility(View.VISIBLE);
            videoTextureView.setOpaque(false);
            videoTextureView.setOnLongClickListener(videoTextureLongClickListener);
        }

        // The texture stays invisible until the video size is known or playback stops, so no
        // wrongly scaled frame flashes.
        videoTextureView.setAlpha(0.0f);

        textureUploaded = false;
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer();
            videoPlayer.setTextureView(videoTextureView);
            videoPlayer.setDelegate(new VideoPlayer.VideoPlayerDelegate() {
                @Override
                public void onStateChanged(boolean playWhenReady, int playbackState) {
                    if (videoPlayer == null) {
                        return;
                    }
                    // Keeps the screen awake while buffering or playing and lets it sleep once
                    // playback ended or went idle.
                    if (playbackState == ExoPlayer.STATE_ENDED || playbackState == ExoPlayer.STATE_IDLE) {
                        try {
                            parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    } else {
                        try {
                            parentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }
                    if (playbackState == ExoPlayer.STATE_READY && aspectRatioFrameLayout != null && aspectRatioFrameLayout.getVisibility() != View.VISIBLE) {
                        aspectRatioFrameLayout.setVisibility(View.VISIBLE);
                    }
                    // Edge-triggered: the progress loop starts only on the switch into playing and
                    // stops only on the switch out.
                    if (videoPlayer.isPlaying() && playbackState != ExoPlayer.STATE_ENDED) {
                        if (!isPlaying) {
                            isPlaying = true;
                            AndroidUtilities.runOnUIThread(updateProgressRunnable);
                        }
                    } else {
                        if (isPlaying) {
                            isPlaying = false;
                            videoTextureView.setAlpha(1.0f);
                            AndroidUtilities.cancelRunOnUIThread(updateProgressRunnable);
                            // Loops the video: on end it seeks to zero and plays again.
                            if (playbackState == ExoPlayer.STATE_ENDED) {
                                videoPlayer.seekTo(0);
                                videoPlayer.pause();
                                videoPlayer.play();
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    FileLog.e(e);
                }

                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    if (aspectRatioFrameLayout != null) {
                        // For rotated streams width and height swap: 1920x1080 at 90 degrees
                        // becomes 1080x1920, giving an aspect ratio of 1080 * 1.0 / 1920 = 0.5625;
                        // zero height falls back to 1.
                        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                            int temp = width;
                            width = height;
                            height = temp;
                        }
                        aspectRatioFrameLayout.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);

                        ViewGroup.LayoutParams params = videoTextureView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        videoTextureView.setAlpha(1.0f);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    // Only the first rendered frame triggers a redraw of the window.
                    if (!textureUploaded) {
                        textureUploaded = true;
                        windowView.invalidate();
                    }
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                    // Runs on each frame update, so the container is forced back to full size
                    // while playing, and the texture too when not playing.
                    setAspectParams();

                    if (!isPlaying) {
                        setFullTextureParams();
                    }
                    Log.d("VIDEO", "onSurfaceTextureUpdated: ");
                }

                @Override
                public boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
                    return false;
                }
            });
        }
        videoPlayer.preparePlayer(Uri.fromFile(videoFile), "other");
        videoPlayer.setPlayWhenReady(playWhenReady);
    }

    /**
     * Stretches the aspect container to fill its parent; null-safe because releasePlayer clears
     * it.
     */
    private void setAspectParams() {
        if (aspectRatioFrameLayout != null) {
            ViewGroup.LayoutParams params = aspectRatioFrameLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            aspectRatioFrameLayout.setLayoutParams(params);
        }
    }

    /**
     * Stretches the texture view to fill its parent.
     */
    private void setFullTextureParams() {
        ViewGroup.LayoutParams params = videoTextureView.getLayoutParams();

        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        videoTextureView.setLayoutParams(params);
    }

    /**
     * Releases the player and resets all playback state: screen-on flag cleared, video views
     * hidden and forgotten so the next prepare finds them again, progress loop stopped, and the
     * thumbnail view shown again for the shrink.
     */
    private void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
            videoPlayer = null;
        }

        try {
            if (parentActivity != null)
                parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            FileLog.e(e);
        }

        if (aspectRatioFrameLayout != null) {
            aspectRatioFrameLayout.setVisibility(View.GONE);
            aspectRatioFrameLayout = null;
        }
        if (videoTextureView != null) {
            videoTextureView.setVisibility(View.GONE);
            videoTextureView = null;
        }
        if (isPlaying) {
            isPlaying = false;
            AndroidUtilities.cancelRunOnUIThread(updateProgressRunnable);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reposts itself on the UI thread for as long as isPlaying is true and does no other work; it
     * stops when the state callback or releasePlayer cancels it.
     */
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying) {
                AndroidUtilities.runOnUIThread(updateProgressRunnable);
            }
        }
    };
    /**
     * Attached to the texture view only when preparePlayer looks it up, so it must be set before
     * playback starts to take effect.
     */
    private View.OnLongClickListener videoTextureLongClickListener;

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Used by the window's tap handler.
     */
    public void close() {
        close(true);
    }

    /**
     * The shrink animation ends in the mode 2 listener branch, which removes the window; close
     * itself does not detach it.
     */
    public void close(boolean anim) {
        if (playView != null) {
            playView.setVisibility(View.GONE);
        }
        isVisible = false;
        releasePlayer();
        performAnimateShrink();

        NotificationsController.getInstance().audioManager.abandonAudioFocus(null);
    }

    /**
     * Landscape means the display is wider than it is tall.
     */
    private boolean isLand() {

        return AndroidUtilities.displayMetrics.widthPixels > AndroidUtilities.displayMetrics.heightPixels;
    }

    private void setViewParams(View view, int w, int h) {
        setViewParams(view, w, h, 0, 0, 0, 0);
    }

    /**
     * With a navigation bar present, portrait adds the status bar height to the bottom margin and
     * landscape adds one and a half status bar heights to the right; with a height of 63, right
     * becomes right + 63 + 31 because of integer division.
     */
    private void setViewParams(View view, int w, int h, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w;
        params.height = h;

        if (params instanceof FrameLayout.LayoutParams && !isLand() && AndroidUtilities.checkDeviceHasNavigationBar(parentActivity)) {
            ((FrameLayout.LayoutParams) params).setMargins(left, top, right, AndroidUtilities.statusBarHeight + bottom);
        } else if (params instanceof FrameLayout.LayoutParams && AndroidUtilities.checkDeviceHasNavigationBar(parentActivity) && isLand()) {
            ((FrameLayout.LayoutParams) params)
                    .setMargins(left, top, AndroidUtilities.statusBarHeight + right + AndroidUtilities.statusBarHeight / 2, bottom);
        }

        view.setLayoutParams(params);
    }

    /*是否要进场动画*/
    public void isAnima(boolean isAnima) {
        // 200 when the entry animation is wanted, otherwise 0.
        duration = isAnima ? 200 : 0;
    }

    /**
     * Must be set before openVideo, since the zoom reads both entries.
     */
    public void setSize(int[] size) {
        this.size = size;
    }

    /**
     * Takes effect on the next preparePlayer, which attaches it to the texture view.
     */
    public void setVideoOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        videoTextureLongClickListener = onLongClickListener;
    }
}
