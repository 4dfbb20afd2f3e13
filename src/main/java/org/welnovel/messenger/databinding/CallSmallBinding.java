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
public final class CallSmallBinding implements f1.c_2 {
    @c.m0_2
    private final LinearLayout root;

    @c.m0_2
    public final BackupImageView callSmallView;

    @c.m0_2
    public final ImageView closeCameraView;

    @c.m0_2
    public final ImageView closeCameraBigView;

    @c.m0_2
    public final ImageView signalView;

    @c.m0_2
    public final ImageView signalFrameView;

    @c.m0_2
    public final BackupImageView videoOtherView;

    @c.m0_2
    public final SurfaceViewRenderer videoSelfView;

    @c.m0_2
    public final LinearLayout audioWindow;

    @c.m0_2
    public final RelativeLayout videoWindow;

    @c.m0_2
    public final RelativeLayout videoRequestWindow;

    @c.m0_2
    public final SurfaceViewRenderer smallLocalView;

    @c.m0_2
    public final SurfaceViewRenderer smallRemoteView;

    @c.m0_2
    public final TextView timeView;

    /**
     * Private, so every instance comes from bind, which has already rejected a null for each child
     * before calling this.
     */
    private CallSmallBinding(@c.m0_2 LinearLayout rootView, @c.m0_2 BackupImageView ivCallsmall,
            @c.m0_2 ImageView ivCloseCamera, @c.m0_2 ImageView ivCloseCameraBig,
            @c.m0_2 ImageView ivSignal, @c.m0_2 ImageView ivSignalFream,
            @c.m0_2 BackupImageView ivVideoOther, @c.m0_2 SurfaceViewRenderer ivVideoSelf,
            @c.m0_2 LinearLayout llWindowAudio, @c.m0_2 RelativeLayout rlWindowVideo,
            @c.m0_2 RelativeLayout rlWindowVideoRequest,
            @c.m0_2 SurfaceViewRenderer smallLocalSurfaceView,
            @c.m0_2 SurfaceViewRenderer smallRemoteSurfaceView, @c.m0_2 TextView tvTime) {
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
    @c.m0_2
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    @c.m0_2
    public static CallSmallBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static CallSmallBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params for
        // that parent, while adding the view is left to the next step.
        View root = inflater.inflate(R.layout.dialog_call_small, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id not found. Throws
     * ClassCastException if the root is not a LinearLayout or a found view has another type.
     */
    @c.m0_2
    public static CallSmallBinding bind(@c.m0_2 View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves the missing id in id. The
        // block's only other exit is the return, so the throw below runs only after a break.
        missingId: {
            id = R.id.iv_callsmall;
            BackupImageView callSmallView = (BackupImageView) f1.d_2.a(rootView, R.id.iv_callsmall);
            if (callSmallView == null) {
                break missingId;
            }

            id = R.id.ivCloseCamera;
            ImageView closeCameraView = (ImageView) f1.d_2.a(rootView, R.id.ivCloseCamera);
            if (closeCameraView == null) {
                break missingId;
            }

            id = R.id.ivCloseCameraBig;
            ImageView closeCameraBigView = (ImageView) f1.d_2.a(rootView, R.id.ivCloseCameraBig);
            if (closeCameraBigView == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            ImageView signalView = (ImageView) f1.d_2.a(rootView, R.id.ivSignal);
            if (signalView == null) {
                break missingId;
            }

            id = R.id.iv_signal_fream;
            ImageView signalFrameView = (ImageView) f1.d_2.a(rootView, R.id.iv_signal_fream);
            if (signalFrameView == null) {
                break missingId;
            }

            id = R.id.ivVideoOther;
            BackupImageView videoOtherView = (BackupImageView) f1.d_2.a(rootView, R.id.ivVideoOther);
            if (videoOtherView == null) {
                break missingId;
            }

            id = R.id.ivVideoSelf;
            // This and the two small surfaces below are all SurfaceViewRenderer, each under its
            // own id. Swapping two ids would still pass the casts but bind the wrong surface.
            SurfaceViewRenderer videoSelfView = (SurfaceViewRenderer) f1.d_2.a(rootView, R.id.ivVideoSelf);
            if (videoSelfView == null) {
                break missingId;
            }

            id = R.id.llWindowAudio;
            LinearLayout audioWindow = (LinearLayout) f1.d_2.a(rootView, R.id.llWindowAudio);
            if (audioWindow == null) {
                break missingId;
            }

            id = R.id.rlWindowVideo;
            RelativeLayout videoWindow = (RelativeLayout) f1.d_2.a(rootView, R.id.rlWindowVideo);
            if (videoWindow == null) {
                break missingId;
            }

            id = R.id.rlWindowVideoRequest;
            RelativeLayout videoRequestWindow = (RelativeLayout) f1.d_2.a(rootView, R.id.rlWindowVideoRequest);
            if (videoRequestWindow == null) {
                break missingId;
            }

            id = R.id.smallLocalSurfaceView;
            SurfaceViewRenderer smallLocalView = (SurfaceViewRenderer) f1.d_2.a(rootView,
                    R.id.smallLocalSurfaceView);
            if (smallLocalView == null) {
                break missingId;
            }

            id = R.id.smallRemoteSurfaceView;
            SurfaceViewRenderer smallRemoteView = (SurfaceViewRenderer) f1.d_2.a(rootView,
                    R.id.smallRemoteSurfaceView);
            if (smallRemoteView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeView = (TextView) f1.d_2.a(rootView, R.id.tv_time);
            if (timeView == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups are non-null. A root of another type fails
            // on this cast, after every child was already found.
            return new CallSmallBinding((LinearLayout) rootView, callSmallView, closeCameraView,
                    closeCameraBigView, signalView, signalFrameView, videoOtherView, videoSelfView,
                    audioWindow, videoWindow, videoRequestWindow, smallLocalView, smallRemoteView,
                    timeView);
        }
        // getResourceName throws Resources.NotFoundException instead if id is not known to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
