/*
 * Inflates or binds the fragment_hud layout and holds direct references to its RelativeLayout
 * root, one ImageButton and five TextViews, so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which searches the view tree once for each required id and stops at the
 * first one that is absent. The binding keeps no state beyond these final references, so it stays
 * valid only as long as the inflated views do.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FragmentHudBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the view it is given to RelativeLayout, so binding a
     * view of any other type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton buttonToggleDebug;

    @NonNull
    public final TextView encoderStatCall;

    @NonNull
    public final TextView hudStatBwe;

    @NonNull
    public final TextView hudStatConnection;

    @NonNull
    public final TextView hudStatVideoRecv;

    @NonNull
    public final TextView hudStatVideoSend;

    private FragmentHudBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonToggleDebug,
                               @NonNull TextView encoderStatCall, @NonNull TextView hudStatBwe, @NonNull TextView hudStatConnection,
                               @NonNull TextView hudStatVideoRecv, @NonNull TextView hudStatVideoSend) {
        this.rootView = rootView;
        this.buttonToggleDebug = buttonToggleDebug;
        this.encoderStatCall = encoderStatCall;
        this.hudStatBwe = hudStatBwe;
        this.hudStatConnection = hudStatConnection;
        this.hudStatVideoRecv = hudStatVideoRecv;
        this.hudStatVideoSend = hudStatVideoSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, layout attributes on the root have no container to
        // be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take its layout params from the
        // parent's type. Attaching is left to the explicit addView below, so bind always receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_hud, parent, false);
        // An attachToParent of true requires a non-null parent, because the parent is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHudBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this block therefore
        // leaves id at the first view found missing, and lookups run in the order the fields are
        // declared.
        missingId: {
            id = R.id.button_toggle_debug;
            ImageButton buttonToggleDebug = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleDebug == null) {
                break missingId;
            }

            id = R.id.encoder_stat_call;
            TextView encoderStatCall = ViewBindings.findChildViewById(rootView, id);
            if (encoderStatCall == null) {
                break missingId;
            }

            id = R.id.hud_stat_bwe;
            TextView hudStatBwe = ViewBindings.findChildViewById(rootView, id);
            if (hudStatBwe == null) {
                break missingId;
            }

            id = R.id.hud_stat_connection;
            TextView hudStatConnection = ViewBindings.findChildViewById(rootView, id);
            if (hudStatConnection == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_recv;
            TextView hudStatVideoRecv = ViewBindings.findChildViewById(rootView, id);
            if (hudStatVideoRecv == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_send;
            TextView hudStatVideoSend = ViewBindings.findChildViewById(rootView, id);
            if (hudStatVideoSend == null) {
                break missingId;
            }

            return new FragmentHudBinding((RelativeLayout) rootView, buttonToggleDebug, encoderStatCall,
                hudStatBwe, hudStatConnection, hudStatVideoRecv, hudStatVideoSend);
        }
        // For example, if hud_stat_bwe is absent, the first two lookups succeed and id still holds
        // R.id.hud_stat_bwe. The exception message then carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
