/*
 * Shows the current call in a small draggable overlay window that floats over other apps. Audio
 * calls show an avatar, a signal animation and a running duration. Video calls first show a
 * waiting panel with the other user's avatar and a local camera preview, then two small live video
 * surfaces. The constructor inflates the layout into this view, builds the overlay window
 * parameters and adds the view to the window manager. Call-state updates arrive through
 * onStateChanged, which posts UI work that calls setCallType to switch layouts and attach
 * renderers. Frames reach the small surfaces through two ProxyVideoSink objects whose targets
 * setSwappedFeeds, reset and release change.
 */
package org.welnovel.ui.components.voip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.bradarex.apprtc.PeerConnectionClient;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.voip.VoIPBaseService;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Receives call-state callbacks as a VoIPBaseService.StateListener and is itself the view added to
 * the window manager, because inflating with this as root returns this layout.
 */
public class VoIPFloatingWindowLayout extends FrameLayout implements VoIPBaseService.StateListener {
    private final static String TAG = "VoIPFloatingWindowLayout";
    /**
     * The two proxies are created once and registered with the client once per call; only their
     * targets change afterwards, so feeds can be swapped or detached without touching the client.
     */
    private final ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    private final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    /**
     * Duration in milliseconds of the slide to the screen edge after a drag.
     */
    private final static long ANIM_TIME = 500L;
    private WindowManager wManager;
    private BackupImageView headImage;
    private ViewGroup rootView;
    private WindowManager.LayoutParams wmParams;
    private TextView tvTime;
    private ImageView ivSignal;
    private SurfaceViewRenderer surfaceVideoRendererSelf;//本地视频view
    private BackupImageView ivVideoOther;//视频通话等待状态下显示对方头像
    private View rlWindowVideoRequest;
    private SurfaceViewRenderer smallLocalSurfaceView;
    private SurfaceViewRenderer smallRemoteSurfaceView;
    private View ivCloseCamera;
    private View ivCloseCameraBig;
    private View rlWindowVideo;
    private View llWindowAudio;
    /**
     * The last state passed to onStateChanged, starting at 0. Several methods compare it with 3 to
     * choose between the waiting video panel and the live video panel.
     */
    public int currentState;
    private PeerConnectionClient peerConnectionClient;
    private EglBase.Context rootEglBaseContext;
    /**
     * Set when the proxies were initialised and added to the client. Cleared by reset and release,
     * and checked by changeToAudio.
     */
    private boolean isSurfaceViewAdded;
    /**
     * Set once the preview renderer is initialised and registered, so setVideoCallImage does that
     * at most once for this instance.
     */
    private boolean isRequestSurfaceViewAdded;
    /**
     * When true, the duration runnable stops rescheduling itself at its next tick.
     */
    private boolean isEnded;
    /**
     * Records which small surface currently shows which feed; dealCameraOnOrOff reads it to pick
     * the icon to toggle.
     */
    private boolean isSwappedFeeds;
    private boolean isVideoCall;
    /**
     * Set by setCallType when a video call turns into an audio call, so that initPosition moves
     * the resized window back to its default spot once.
     */
    private boolean isVideoToAudio;

    /**
     * Frame animations taken from the backgrounds of the two signal images. show starts them, and
     * dismiss and stopAnimation stop them.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;

    /**
     * The window is already added to the window manager by the three-argument constructor, so it
     * starts hidden and waits for show.
     */
    public VoIPFloatingWindowLayout(final Context context) {
        this(context, null);
        setVisibility(View.GONE);
        initAnim();
    }

    private VoIPFloatingWindowLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The video flag is read from the shared service if one exists, and the display width is
     * cached for the slide-to-edge math.
     */
    public VoIPFloatingWindowLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (VoIPService.getSharedInstance() != null) {
            isVideoCall = VoIPService.getSharedInstance().isVideoCall();
        }
        width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_call_small, this);
        headImage = rootView.findViewById(R.id.iv_callsmall);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvTime.setTextColor(getContext().getResources().getColor(R.color.color007ee5));
        tvTime.setText(LocaleController.getString("CallWaiting", R.string.CallWaiting));
        ivSignal = rootView.findViewById(R.id.iv_signal_fream);
        ImageView ivSignalBar = rootView.findViewById(R.id.ivSignal);
        surfaceVideoRendererSelf = rootView.findViewById(R.id.ivVideoSelf);
        ivVideoOther = rootView.findViewById(R.id.ivVideoOther);
        rlWindowVideoRequest = rootView.findViewById(R.id.rlWindowVideoRequest);
        smallLocalSurfaceView = rootView.findViewById(R.id.smallLocalSurfaceView);
        smallRemoteSurfaceView = rootView.findViewById(R.id.smallRemoteSurfaceView);
        ivCloseCamera = rootView.findViewById(R.id.ivCloseCamera);
        ivCloseCameraBig = rootView.findViewById(R.id.ivCloseCameraBig);
        rlWindowVideo = rootView.findViewById(R.id.rlWindowVideo);
        llWindowAudio = rootView.findViewById(R.id.llWindowAudio);

        // Runs before initPram, while wmParams is still null, so only visibilities are set here;
        // initSize and initPosition skip their work until the parameters exist.
        setCallType(isVideoCall, null, null);
        // The cast requires the layout to give both signal images an AnimationDrawable background.
        animationDrawable = (AnimationDrawable) ivSignal.getBackground();
        animationDrawable2 = (AnimationDrawable) ivSignalBar.getBackground();

        // Parameters must exist before addView, and initPosition comes after it because
        // updateViewLayout needs the view to be attached already.
        initPram(context);
        wManager.addView(rootView, wmParams);
        initPosition();
        setOnTouchListener();
        setOnClickListener();
    }

    /**
     * A camera-off icon is visible while the camera is off. Without a swap, showById2 selects the
     * big icon; with a swap, the roles of the two icons are reversed.
     */
    public void dealCameraOnOrOff(boolean isOn, boolean showById2) {
        if (isSwappedFeeds) {
            if (showById2) {
                ivCloseCamera.setVisibility(isOn ? View.GONE : View.VISIBLE);
            } else {
                ivCloseCameraBig.setVisibility(isOn ? View.GONE : View.VISIBLE);
            }
        } else {
            if (showById2) {
                ivCloseCameraBig.setVisibility(isOn ? View.GONE : View.VISIBLE);

            } else {
                ivCloseCamera.setVisibility(isOn ? View.GONE : View.VISIBLE);
            }
        }
    }


    /**
     * The local feed goes to whichever small surface now holds it, and only that surface is
     * mirrored, and only for the front camera. Example: swapped=true, front=true sends local
     * frames to smallRemoteSurfaceView with mirroring on, and remote frames unmirrored to
     * smallLocalSurfaceView.
     */
    public void setSwappedFeeds(boolean isSwappedFeeds, boolean isFront) {
        this.isSwappedFeeds = isSwappedFeeds;
        this.localProxyVideoSink.setTarget(isSwappedFeeds ? smallRemoteSurfaceView : smallLocalSurfaceView);
        this.remoteProxyRenderer.setTarget(isSwappedFeeds ? smallLocalSurfaceView : smallRemoteSurfaceView);
        smallRemoteSurfaceView.setMirror(isSwappedFeeds && isFront);
        smallLocalSurfaceView.setMirror(!isSwappedFeeds && isFront);
        if (currentState != 3)
            surfaceVideoRendererSelf.setMirror(true);
    }

    /**
     * Returns the live parameters object, so any change a caller makes to it takes effect at the
     * next updateViewLayout.
     */
    public WindowManager.LayoutParams getWmParams() {
        return wmParams;
    }

    /** Stops drawing video while the window is not seen. */
    public void pause() {
        if (smallLocalSurfaceView != null) {
            smallLocalSurfaceView.pauseVideo();
        }
        if (smallRemoteSurfaceView != null) {
            smallRemoteSurfaceView.pauseVideo();
        }
        if (surfaceVideoRendererSelf != null) {
            surfaceVideoRendererSelf.pauseVideo();
        }
    }

    /**
     * Back to the waiting state of a new call: no feeds drawn, the timer stopped, "waiting"
     * shown.
     */
    public void reset() {
        // Clearing the targets before releasing the surfaces means frames that arrive afterwards
        // are dropped in the proxies rather than passed to a released renderer.
        isEnded = true;
        currentState = 0;
        remoteProxyRenderer.setTarget(null);
        localProxyVideoSink.setTarget(null);
        // Surfaces are released only if addRenderToVideoTrack initialised them. Clearing the flag
        // lets the next call initialise them again, and unlike release the views are kept.
        if (isSurfaceViewAdded) {
            isSurfaceViewAdded = false;
            if (smallRemoteSurfaceView != null) {
                smallRemoteSurfaceView.release();
            }
            if (smallLocalSurfaceView != null) {
                smallLocalSurfaceView.release();
            }
        }
        tvTime.setText(LocaleController.getString("CallWaiting", R.string.CallWaiting));
        stopAnimation();
    }

    /** Turns the call to the other camera. */
    public void switchCamera() {
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    /**
     * Final teardown: removes the window at once and drops the surfaces, the EGL context and the
     * client. Because wManager becomes null, the slide animation stops moving the window.
     */
    public void release() {
        isSurfaceViewAdded = false;
        if (wManager != null && rootView != null) {
            wManager.removeViewImmediate(rootView);
            wManager = null;
        }
        remoteProxyRenderer.setTarget(null);
        localProxyVideoSink.setTarget(null);
        if (smallRemoteSurfaceView != null) {
            smallRemoteSurfaceView.release();
            smallRemoteSurfaceView = null;
        }
        if (smallLocalSurfaceView != null) {
            smallLocalSurfaceView.release();
            smallLocalSurfaceView = null;
        }
        if (surfaceVideoRendererSelf != null) {
            surfaceVideoRendererSelf.release();
            surfaceVideoRendererSelf = null;
        }
        rootEglBaseContext = null;
        peerConnectionClient = null;
    }

    /**
     * Keeps the stored EGL context and client unless both new ones are non-null, then picks a
     * layout. Audio shows llWindowAudio. Video before state 3 shows the request panel with the
     * avatar and the preview; video in state 3 shows rlWindowVideo and attaches the renderers.
     * Example: (true, ctx, client) at state 0 shows the request panel. A later onStateChanged(3)
     * posts (true, null, null), which reuses the stored ctx and client to call
     * addRenderToVideoTrack.
     */
    public synchronized void setCallType(boolean isVideoCall, EglBase.Context rootEglBaseContext, PeerConnectionClient peerConnectionClient) {
        // Only a video-to-audio change sets the flag; the reverse change leaves it untouched.
        if (this.isVideoCall && !isVideoCall) {
            isVideoToAudio = true;
        }
        this.isVideoCall = isVideoCall;
        if (rootEglBaseContext != null && peerConnectionClient != null) {
            this.rootEglBaseContext = rootEglBaseContext;
            this.peerConnectionClient = peerConnectionClient;
        }

        if (surfaceVideoRendererSelf != null) {
            surfaceVideoRendererSelf.setVisibility(isVideoCall && currentState != 3 ? View.VISIBLE : View.INVISIBLE);
        }
        ivVideoOther.setVisibility(this.isVideoCall && currentState != 3 ? View.VISIBLE : View.INVISIBLE);
        headImage.setVisibility(!this.isVideoCall ? View.VISIBLE : View.INVISIBLE);
        tvTime.setVisibility(!this.isVideoCall ? View.VISIBLE : View.INVISIBLE);
        ivSignal.setVisibility(!this.isVideoCall ? View.VISIBLE : View.INVISIBLE);
        llWindowAudio.setVisibility(this.isVideoCall ? View.GONE : View.VISIBLE);
        rlWindowVideo.setVisibility(this.isVideoCall ? View.VISIBLE : View.GONE);
        if (this.isVideoCall && currentState != 3) {
            rlWindowVideoRequest.setVisibility(View.VISIBLE);
            rlWindowVideo.setVisibility(View.GONE);
            setVideoCallImage();
        } else {
            if (this.isVideoCall) {
                rlWindowVideo.setVisibility(View.VISIBLE);
            }
            rlWindowVideoRequest.setVisibility(View.GONE);
        }

        if (this.isVideoCall && currentState == 3 && this.rootEglBaseContext != null && this.peerConnectionClient != null) {
            addRenderToVideoTrack(this.rootEglBaseContext, this.peerConnectionClient);
        }
        // An audio call hides all three surfaces, even ones that an earlier video layout made
        // visible.
        if (!this.isVideoCall) {
            if (smallRemoteSurfaceView != null) {
                smallRemoteSurfaceView.setVisibility(GONE);
            }
            if (smallLocalSurfaceView != null) {
                smallLocalSurfaceView.setVisibility(GONE);
            }
            if (surfaceVideoRendererSelf != null) {
                surfaceVideoRendererSelf.setVisibility(GONE);
            }
        }
        // Size comes before position, because initPosition pushes wmParams, including the new
        // width and height, to the window manager.
        initSize();
        initPosition();
    }

    /**
     * Both small surfaces share the call's EGL context. The local one is given media-overlay Z
     * order so it draws above the remote surface.
     */
    private void initSurfaceView(EglBase.Context rootEglBaseContext) {
        if (smallLocalSurfaceView != null) {
            smallLocalSurfaceView.init(rootEglBaseContext, null);
            smallLocalSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            smallLocalSurfaceView.setZOrderMediaOverlay(true);
        }
        if (smallRemoteSurfaceView != null) {
            smallRemoteSurfaceView.init(rootEglBaseContext, null);
            smallRemoteSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        }
    }

    public void addRenderToVideoTrack(EglBase.Context rootEglBaseContext, PeerConnectionClient pClient) {
        // Runs once per call. Only release() and reset() clear the flag, so the proxies are never
        // added to the client twice.
        if (!isSurfaceViewAdded) {
            isSurfaceViewAdded = true;
            smallLocalSurfaceView.setVisibility(isVideoCall ? View.VISIBLE : View.INVISIBLE);
            smallRemoteSurfaceView.setVisibility(!isVideoCall ? View.INVISIBLE : View.VISIBLE);
            initSurfaceView(rootEglBaseContext);
            // The client gets the proxies rather than the surfaces, so setSwappedFeeds can
            // redirect frames without registering anything again.
            pClient.addLocalVideoSink(localProxyVideoSink);
            pClient.addRemoteVideoSink(remoteProxyRenderer);
        }
    }

    /**
     * Does nothing until the video renderers have been attached; after that it switches the window
     * to the audio layout.
     */
    public void changeToAudio() {
        if (isSurfaceViewAdded) {
            setCallType(false, null, null);
        }
    }

    /**
     * Time of the last handled tap, from elapsedRealtime, used to ignore repeated taps.
     */
    private long lastClickTime;

    private void setOnClickListener() {
        setOnClickListener(v -> {
            // Example: a tap handled at 5000 ms blocks a tap at 5600 ms, and a tap at 6100 ms is
            // handled.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            VoIPFloatingWindowManager.getInstance().hideFloatingWindowAnimation(getContext());
        });
    }

    /**
     * The listener's return value decides whether the view's own click handling sees the event.
     * DOWN and MOVE return false so a click stays possible. UP returns true for a drag, which
     * suppresses the click and starts the slide to the edge instead.
     */
    private void setOnTouchListener() {
        final int statusBarHeight = AndroidUtilities.statusBarHeight;
        OnTouchListener touchListener = new OnTouchListener() {
            float x1;
            float y1;
            boolean isOnclick = false;
            long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The touch point is turned into the same form as wmParams.x and y (window
                        // centred under the finger, status bar removed), so later distances
                        // compare directly.
                        x1 = event.getRawX() - getMeasuredWidth() / 2.0F;
                        y1 = event.getRawY() - getMeasuredHeight() / 2.0F - statusBarHeight;
                        isOnclick = true;
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isOnclick = true;
                        wmParams.x = (int) event.getRawX() - getMeasuredWidth() / 2;
                        wmParams.y = (int) event.getRawY() - getMeasuredHeight() / 2 - statusBarHeight;
                        // The window follows the finger only after 200 ms or after a move larger
                        // than its own size. Example: a 100 px move within 150 ms by a 165 px wide
                        // window leaves it in place.
                        if ((System.currentTimeMillis() - startTime) > 200 || (Math.abs(wmParams.y - y1) > getMeasuredHeight() || Math.abs(wmParams.x - x1) > getMeasuredWidth())) {
                            wManager.updateViewLayout(VoIPFloatingWindowLayout.this, wmParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        wmParams.x = (int) event.getRawX() - getMeasuredWidth() / 2;
                        wmParams.y = (int) event.getRawY() - getMeasuredHeight() / 2 - statusBarHeight;
                        // Remembering a dragged position makes initPosition keep it instead of the
                        // default.
                        lastX = wmParams.x;
                        lastY = wmParams.y;
                        // A tap means under 200 ms and within one window size on both axes;
                        // anything else counts as a drag.
                        isOnclick = (System.currentTimeMillis() - startTime < 200) && (Math.abs(wmParams.y - y1) < getMeasuredHeight() && Math.abs(wmParams.x - x1) < getMeasuredWidth());
                        if (!isOnclick) {
                            startGotoSideAnimation();
                        }
                        break;
                    default:
                        break;
                }
                return !isOnclick;
            }
        };
        setOnTouchListener(touchListener);
    }

    /**
     * A value of -1 means the window has never been dragged.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Display width in pixels, cached at construction and refreshed in onConfigurationChanged.
     */
    private int width;

    /**
     * Chooses the left edge when the window's centre is left of the screen's centre. Example:
     * width 1080 and wmParams.width 165 give a threshold of 458; x=300 slides to 0, while x=600
     * slides to 1080 minus half the measured width.
     */
    private void startGotoSideAnimation() {
        int startX = wmParams.x;
        int endX;
        int finalX = wmParams.x;
        int midWidth = width / 2;
        final boolean goLeft;
        if ((finalX < midWidth - (wmParams.width / 2))) {
            endX = 0;
            goLeft = true;
        } else {
            endX = width - getMeasuredWidth() / 2;
            goLeft = false;
        }
        final int distance = Math.abs(endX - startX);
        // The listener reads the interpolated fraction, not the animated value, so the 0.1 to 1
        // range does not shape the path.
        ValueAnimator animator = ValueAnimator.ofFloat(0.1f, 1f).setDuration(ANIM_TIME);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            if (fraction > 1.0F) {
                return;
            }
            if (wmParams != null) {
                if (goLeft) {
                    // endX is 0 on this side, so x moves from startX to 0.
                    wmParams.x = (int) (startX * (1 - fraction));
                } else {
                    // On the right side, x moves by distance times fraction over the 500 ms.
                    wmParams.x = (int) (startX + distance * fraction);
                }
            }
            if (wManager != null) {
                wManager.updateViewLayout(VoIPFloatingWindowLayout.this, wmParams);
            }
        });
        animator.start();
    }

    //    ** 消失
    public void dismiss() {
        // Hides the content but leaves the window in the window manager, so show can bring it back
        // without adding it again.
        surfaceVideoRendererSelf.setVisibility(GONE);
        setVisibility(View.GONE);
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (animationDrawable2.isRunning()) {
            animationDrawable2.stop();
        }
    }

    //    ** 显示
    public void show() {
        // Does nothing when no call service exists. The preview is shown only for a video call
        // before state 3, and the avatar is refreshed each time.
        if (VoIPService.getSharedInstance() != null) {
            if (isVideoCall && currentState != 3) {
                surfaceVideoRendererSelf.setVisibility(View.VISIBLE);
            }
            setVisibility(View.VISIBLE);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            if (!animationDrawable2.isRunning()) {
                animationDrawable2.start();
            }
            updateUserImage();
        }
    }

    /**
     * The default spot is used when the window was never dragged or just changed from video to
     * audio: 60 dp from the top, and 100 dp (video) or 90 dp (audio) from the right edge.
     * Otherwise the position already held in wmParams from dragging is reapplied.
     */
    private void initPosition() {
        if (lastX == -1 || lastY == -1 || isVideoToAudio) {
            isVideoToAudio = false;
            if (wmParams != null) {
                if (isVideoCall) {
                    wmParams.y = AndroidUtilities.dp(60);
                    wmParams.x = width - AndroidUtilities.dp(100);
                } else {
                    wmParams.y = AndroidUtilities.dp(60);
                    wmParams.x = width - AndroidUtilities.dp(90);
                }
                wManager.updateViewLayout(this, wmParams);
            }
        } else if (wmParams != null && wManager != null) {
            wManager.updateViewLayout(this, wmParams);
        }
    }

    /**
     * Sizes are in dp: 94x166 for video and 60x70 for audio. The method does nothing before
     * initPram creates the parameters.
     */
    private void initSize() {
        if (wmParams != null) {
            if (isVideoCall) {
                wmParams.width = AndroidUtilities.dp(94);
                wmParams.height = AndroidUtilities.dp(166);
            } else {
                wmParams.width = AndroidUtilities.dp(60);
                wmParams.height = AndroidUtilities.dp(70);
            }
        }
    }

    /**
     * Uses an application overlay on API 26 and later and a system alert window before that. The
     * window never takes focus, so input stays with what lies beneath it. Top-left gravity makes x
     * and y offsets from the top-left corner, which the drag and slide math assume.
     */
    private void initPram(final Context context) {
        wManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        initSize();
    }

    /**
     * Builds two 100 ms scale animations around the view's centre, one shrinking to 0 and one
     * growing to 2x. Their listeners show the view when they start, and the shrink also hides it
     * when it ends.
     */
    private void initAnim() {
        ScaleAnimation endScaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        endScaleAnimation.setDuration(100);
        endScaleAnimation.setFillAfter(true);
        endScaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                VoIPFloatingWindowLayout.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VoIPFloatingWindowLayout.this.setVisibility(View.GONE);
            }
        });
        ScaleAnimation startScaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        startScaleAnimation.setDuration(100);
        startScaleAnimation.setFillAfter(true);
        startScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                VoIPFloatingWindowLayout.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        // Loads the avatar during construction so it is ready before the first show.
        updateUserImage();
    }

    /**
     * Shows the other user's small photo, with an AvatarDrawable as the placeholder when there is
     * none. The preview renderer is registered directly as a local sink, not through a proxy, so
     * it receives frames whatever the proxy targets are.
     */
    private void setVideoCallImage() {
        if (VoIPService.getSharedInstance() != null) {
            TLRPC.User user = VoIPService.getSharedInstance().getUser_2();
            if (user != null) {
                AvatarDrawable avatarDrawable = new AvatarDrawable(user, true, true);
                TLRPC.FileLocation photo = null;
                if (user.photo != null) {
                    photo = user.photo.photo_small;
                }
                ivVideoOther.setRoundRadius(AndroidUtilities.dp(25));
                ivVideoOther.setImage(photo, "50_50", avatarDrawable);
            }
            ivVideoOther.setPivotX(0);
            ivVideoOther.setPivotY(0);

            if (!isRequestSurfaceViewAdded && peerConnectionClient != null && rootEglBaseContext != null) {
                isRequestSurfaceViewAdded = true;
                surfaceVideoRendererSelf.setVisibility(View.VISIBLE);
                surfaceVideoRendererSelf.init(rootEglBaseContext, null);
                surfaceVideoRendererSelf.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                peerConnectionClient.addLocalVideoSink(surfaceVideoRendererSelf);
            }
        }
    }

    /**
     * Same lookup as setVideoCallImage, but it fills the audio-layout head image with a 20 dp
     * corner radius.
     */
    private void updateUserImage() {
        if (VoIPService.getSharedInstance() != null) {
            TLRPC.User user = VoIPService.getSharedInstance().getUser_2();
            if (user != null) {
                AvatarDrawable avatarDrawable = new AvatarDrawable(user, true, true);
                TLRPC.FileLocation photo = null;
                if (user.photo != null) {
                    photo = user.photo.photo_small;
                }
                headImage.setRoundRadius(AndroidUtilities.dp(20));
                headImage.setImage(photo, "50_50", avatarDrawable);
                headImage.setPivotX(0);
                headImage.setPivotY(0);
            }
        }
    }

    @Override
    public void onStateChanged(final int state) {
        currentState = state;
        if (state == 3) {
            AndroidUtilities.runOnUIThread(() -> setCallType(isVideoCall, null, null));
        }
        // States 3 and 5 start a runnable that redraws the duration every 500 ms through tvTime
        // until isEnded is set or the service disappears.
        if (state == 3 || state == 5) {
            isEnded = false;
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (!isEnded && VoIPService.getSharedInstance() != null) {
                        long time = VoIPService.getSharedInstance().getCallDuration() / 1000;
                        String str = null;
                        // Example: 3725 s shows "1:02:05" and 125 s shows "2:05". Exactly 3600 s
                        // is not greater than 3600, so it shows "60:00".
                        if (time > 3600) {
                            str = String.format("%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
                        } else {
                            str = String.format("%d:%02d", time / 60, time % 60);
                        }
                        tvTime.setText(str);
                        tvTime.postDelayed(this, 500);
                    }
                }
            });
        }
        // States 11, 4 and 17 stop the signal animations but keep the window shown.
        if (state == 11 || state == 4 || state == 17) {
            AndroidUtilities.runOnUIThread(this::stopAnimation);
        }
        // States 14, 13 and 15 refresh the avatar. State 15 shows the incoming-call text, and the
        // other two show the waiting text.
        if (state == 14 || state == 13 || state == 15) {
            AndroidUtilities.runOnUIThread(() -> {
                updateUserImage();
                if (state == 15) {
                    tvTime.setText(LocaleController.getString("VoIPCallIncoming", R.string.VoIPCallIncoming));
                } else {
                    tvTime.setText(LocaleController.getString("CallWaiting", R.string.CallWaiting));
                }
            });
        }
    }

    @Override
    public void onAudioSettingsChanged() {

    }

    @Override
    public void onSignalBarsCountChanged(int count) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WindowManager win = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = win.getDefaultDisplay().getWidth();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = win.getDefaultDisplay().getWidth();
        }
        startGotoSideAnimation();
    }

    /**
     * Forwards each frame to a target that can be swapped at any time. Both methods are
     * synchronized, so a target change never interleaves with a frame delivery.
     */
    private class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            // With no target the frame is dropped; only debug builds log it.
            if (target == null) {
                if (BuildVars.DEBUG_VERSION)
                    FileLog.d(TAG + ":Dropping frame in proxy because target is null.");
                return;
            }
            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Stops both signal animations with null checks. Unlike dismiss, it leaves the window visible.
     */
    private void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (animationDrawable2 != null) {
            animationDrawable2.stop();
        }
    }

}
