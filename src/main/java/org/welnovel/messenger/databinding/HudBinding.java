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
public final class HudBinding implements f1.c_2 {
    @c.m0_2
    private final RelativeLayout root;

    @c.m0_2
    public final ImageButton toggleDebugButton;

    @c.m0_2
    public final TextView encoderStatView;

    @c.m0_2
    public final TextView bweStatView;

    @c.m0_2
    public final TextView connectionStatView;

    @c.m0_2
    public final TextView videoRecvStatView;

    @c.m0_2
    public final TextView videoSendStatView;

    private HudBinding(@c.m0_2 RelativeLayout rootView,
            @c.m0_2 ImageButton buttonToggleDebug, @c.m0_2 TextView encoderStatCall,
            @c.m0_2 TextView hudStatBwe, @c.m0_2 TextView hudStatConnection,
            @c.m0_2 TextView hudStatVideoRecv, @c.m0_2 TextView hudStatVideoSend) {
        this.root = rootView;
        this.toggleDebugButton = buttonToggleDebug;
        this.encoderStatView = encoderStatCall;
        this.bweStatView = hudStatBwe;
        this.connectionStatView = hudStatConnection;
        this.videoRecvStatView = hudStatVideoRecv;
        this.videoSendStatView = hudStatVideoSend;
    }

    @Override
    @c.m0_2
    public RelativeLayout getRoot() {
        return root;
    }

    @c.m0_2
    public static HudBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static HudBinding inflate(@c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params. Attaching happens below, and with a null
        // parent and a true flag addView throws.
        View root = inflater.inflate(R.layout.fragment_hud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static HudBinding bind(@c.m0_2 View rootView) {
        int id;
        // The ids are checked in declaration order. When several are missing, the message names
        // only the earliest one in this order.
        missingId: {
            id = R.id.button_toggle_debug;
            ImageButton toggleDebugButton = (ImageButton) f1.d_2.a(rootView, R.id.button_toggle_debug);
            if (toggleDebugButton == null) {
                break missingId;
            }

            id = R.id.encoder_stat_call;
            TextView encoderStatView = (TextView) f1.d_2.a(rootView, R.id.encoder_stat_call);
            if (encoderStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_bwe;
            TextView bweStatView = (TextView) f1.d_2.a(rootView, R.id.hud_stat_bwe);
            if (bweStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_connection;
            TextView connectionStatView = (TextView) f1.d_2.a(rootView, R.id.hud_stat_connection);
            if (connectionStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_recv;
            TextView videoRecvStatView = (TextView) f1.d_2.a(rootView, R.id.hud_stat_video_recv);
            if (videoRecvStatView == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_send;
            TextView videoSendStatView = (TextView) f1.d_2.a(rootView, R.id.hud_stat_video_send);
            if (videoSendStatView == null) {
                break missingId;
            }

            // Only reached when every lookup was non-null. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new HudBinding((RelativeLayout) rootView, toggleDebugButton, encoderStatView,
                    bweStatView, connectionStatView, videoRecvStatView, videoSendStatView);
        }
        // Runs only after a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
