/*
 * Binds the views of R.layout.fragment_hud, a RelativeLayout holding a toggle ImageButton and five
 * statistics TextViews, to typed final fields. inflate builds the tree and passes its root to
 * bind, which checks each required ID in turn and either returns a full instance or throws naming
 * the first missing one. The fields are set once in the private constructor and never reassigned.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * A view binding linked to {@code R.layout.fragment_hud}
 */
public final class HudBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageButton toggleDebugButton;

    @androidx.annotation.NonNull
    public final TextView encoderStatView;

    @androidx.annotation.NonNull
    public final TextView bweStatView;

    @androidx.annotation.NonNull
    public final TextView connectionStatView;

    @androidx.annotation.NonNull
    public final TextView videoRecvStatView;

    @androidx.annotation.NonNull
    public final TextView videoSendStatView;

    /**
     * Parameters keep the layout-ID names, for example hudStatBwe, and each is stored in the field
     * renamed in the assignments below, for example bweStatView.
     */
    private HudBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageButton buttonToggleDebug, @androidx.annotation.NonNull TextView encoderStatCall,
            @androidx.annotation.NonNull TextView hudStatBwe, @androidx.annotation.NonNull TextView hudStatConnection,
            @androidx.annotation.NonNull TextView hudStatVideoRecv, @androidx.annotation.NonNull TextView hudStatVideoSend) {
        this.root = rootView;
        this.toggleDebugButton = buttonToggleDebug;
        this.encoderStatView = encoderStatCall;
        this.bweStatView = hudStatBwe;
        this.connectionStatView = hudStatConnection;
        this.videoRecvStatView = hudStatVideoRecv;
        this.videoSendStatView = hudStatVideoSend;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HudBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HudBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so this returns the new view, not the parent; LayoutParams still
        // come from parent when one is given.
        View root = inflater.inflate(R.layout.fragment_hud, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, and a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HudBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before every lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // A break from any step skips the constructor call and lands on the error path that
        // follows this block.
        missingId: {
            id = R.id.button_toggle_debug;
            // Requires an ImageButton at R.id.button_toggle_debug; a view of a different class
            // there throws ClassCastException instead of the missing-view error.
            ImageButton toggleDebugButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_toggle_debug);
            if (toggleDebugButton == null) {
                break missingId;
            }

            id = R.id.encoder_stat_call;
            TextView encoderStatView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.encoder_stat_call);
            if (encoderStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_bwe;
            TextView bweStatView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hud_stat_bwe);
            if (bweStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_connection;
            TextView connectionStatView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hud_stat_connection);
            if (connectionStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_recv;
            TextView videoRecvStatView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hud_stat_video_recv);
            if (videoRecvStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_send;
            TextView videoSendStatView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hud_stat_video_send);
            if (videoSendStatView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new HudBinding((RelativeLayout) rootView, toggleDebugButton, encoderStatView,
                    bweStatView, connectionStatView, videoRecvStatView, videoSendStatView);
        }
        // The message gives the resource name, for example one ending in ":id/hud_stat_bwe" when
        // that TextView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
