/*
 * Binds the views of R.layout.dialog_call_small, whose root is a LinearLayout, to fourteen typed
 * final fields covering image views, layout containers, a text view and three WebRTC
 * SurfaceViewRenderer views. The inflate overloads build the tree and delegate to bind; bind can
 * also take a root inflated some other way. bind resolves every required ID in a fixed order and
 * either returns a complete instance or throws with the name of the first missing ID. The instance
 * only holds references; it makes no calls on the views it binds, including the renderers.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.webrtc.SurfaceViewRenderer;

/**
 * A view binding linked to {@code R.layout.dialog_call_small}
 */
public final class CallSmallBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Filled from R.id.iv_callsmall; because BackupImageView is an app component, the layout must
     * declare that class or a subclass at this ID or bind fails on the cast.
     */
    @androidx.annotation.NonNull
    public final BackupImageView callSmallView;

    @androidx.annotation.NonNull
    public final ImageView closeCameraView;

    @androidx.annotation.NonNull
    public final ImageView closeCameraBigView;

    @androidx.annotation.NonNull
    public final ImageView signalView;

    @androidx.annotation.NonNull
    public final ImageView signalFrameView;

    @androidx.annotation.NonNull
    public final BackupImageView videoOtherView;

    /**
     * This field and smallLocalView and smallRemoteView are SurfaceViewRenderer views, filled from
     * R.id.ivVideoSelf, R.id.smallLocalSurfaceView and R.id.smallRemoteSurfaceView; bind only
     * locates and casts them and makes no call on them.
     */
    @androidx.annotation.NonNull
    public final SurfaceViewRenderer videoSelfView;

    @androidx.annotation.NonNull
    public final LinearLayout audioWindow;

    @androidx.annotation.NonNull
    public final RelativeLayout videoWindow;

    @androidx.annotation.NonNull
    public final RelativeLayout videoRequestWindow;

    @androidx.annotation.NonNull
    public final SurfaceViewRenderer smallLocalView;

    @androidx.annotation.NonNull
    public final SurfaceViewRenderer smallRemoteView;

    @androidx.annotation.NonNull
    public final TextView timeView;

    /**
     * Parameter names follow the layout IDs while field names do not, so the assignments below are
     * the mapping to keep in step, for example ivSignalFream into signalFrameView and
     * llWindowAudio into audioWindow.
     */
    private CallSmallBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull BackupImageView ivCallsmall,
            @androidx.annotation.NonNull ImageView ivCloseCamera, @androidx.annotation.NonNull ImageView ivCloseCameraBig,
            @androidx.annotation.NonNull ImageView ivSignal, @androidx.annotation.NonNull ImageView ivSignalFream,
            @androidx.annotation.NonNull BackupImageView ivVideoOther, @androidx.annotation.NonNull SurfaceViewRenderer ivVideoSelf,
            @androidx.annotation.NonNull LinearLayout llWindowAudio, @androidx.annotation.NonNull RelativeLayout rlWindowVideo,
            @androidx.annotation.NonNull RelativeLayout rlWindowVideoRequest,
            @androidx.annotation.NonNull SurfaceViewRenderer smallLocalSurfaceView,
            @androidx.annotation.NonNull SurfaceViewRenderer smallRemoteSurfaceView, @androidx.annotation.NonNull TextView tvTime) {
        this.root = rootView;
        this.callSmallView = ivCallsmall;
        this.closeCameraView = ivCloseCamera;
        this.closeCameraBigView = ivCloseCameraBig;
        this.signalView = ivSignal;
        this.signalFrameView = ivSignalFream;
        this.videoOtherView = ivVideoOther;
        this.videoSelfView = ivVideoSelf;
        this.audioWindow = llWindowAudio;
        this.videoWindow = rlWindowVideo;
        this.videoRequestWindow = rlWindowVideoRequest;
        this.smallLocalView = smallLocalSurfaceView;
        this.smallRemoteView = smallRemoteSurfaceView;
        this.timeView = tvTime;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CallSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root has no LayoutParams
        // until it is added to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CallSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, since attaching inside inflate would make it return
        // the parent; attaching, when asked for, is done by the addView below, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.dialog_call_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CallSmallBinding bind(@androidx.annotation.NonNull View rootView) {
        // After a break, id still holds the last ID tried, which is the one whose lookup returned
        // null.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path below
        // instead of repeating the throw thirteen times.
        missingId: {
            id = R.id.iv_callsmall;
            // The lookup skips rootView itself and searches its descendants; a view with this ID
            // of a different class causes ClassCastException rather than the missing-view error.
            BackupImageView callSmallView = (BackupImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_callsmall);
            if (callSmallView == null) {
                break missingId;
            }

            id = R.id.ivCloseCamera;
            ImageView closeCameraView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCloseCamera);
            if (closeCameraView == null) {
                break missingId;
            }

            id = R.id.ivCloseCameraBig;
            ImageView closeCameraBigView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCloseCameraBig);
            if (closeCameraBigView == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            ImageView signalView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivSignal);
            if (signalView == null) {
                break missingId;
            }

            id = R.id.iv_signal_fream;
            ImageView signalFrameView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_signal_fream);
            if (signalFrameView == null) {
                break missingId;
            }

            id = R.id.ivVideoOther;
            BackupImageView videoOtherView = (BackupImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivVideoOther);
            if (videoOtherView == null) {
                break missingId;
            }

            id = R.id.ivVideoSelf;
            // The layout must declare a SurfaceViewRenderer at R.id.ivVideoSelf, even though the
            // ID reads like an image view; an ImageView there would fail this cast.
            SurfaceViewRenderer videoSelfView = (SurfaceViewRenderer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivVideoSelf);
            if (videoSelfView == null) {
                break missingId;
            }

            id = R.id.llWindowAudio;
            LinearLayout audioWindow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llWindowAudio);
            if (audioWindow == null) {
                break missingId;
            }

            id = R.id.rlWindowVideo;
            RelativeLayout videoWindow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rlWindowVideo);
            if (videoWindow == null) {
                break missingId;
            }

            id = R.id.rlWindowVideoRequest;
            RelativeLayout videoRequestWindow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rlWindowVideoRequest);
            if (videoRequestWindow == null) {
                break missingId;
            }

            id = R.id.smallLocalSurfaceView;
            SurfaceViewRenderer smallLocalView = (SurfaceViewRenderer) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    R.id.smallLocalSurfaceView);
            if (smallLocalView == null) {
                break missingId;
            }

            id = R.id.smallRemoteSurfaceView;
            SurfaceViewRenderer smallRemoteView = (SurfaceViewRenderer) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    R.id.smallRemoteSurfaceView);
            if (smallRemoteView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (timeView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; the root must be a
            // LinearLayout or this cast throws ClassCastException.
            return new CallSmallBinding((LinearLayout) rootView, callSmallView, closeCameraView,
                    closeCameraBigView, signalView, signalFrameView, videoOtherView, videoSelfView,
                    audioWindow, videoWindow, videoRequestWindow, smallLocalView, smallRemoteView,
                    timeView);
        }
        // Example: if R.id.tv_time is the only missing ID, id still equals R.id.tv_time here and
        // the message ends in ":id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
