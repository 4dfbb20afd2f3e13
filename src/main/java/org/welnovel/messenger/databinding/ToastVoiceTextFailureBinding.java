package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * View binding for R.layout.toast_voice_text_failure_layout: a RelativeLayout root with an icon
 * and a note text.
 */
public final class ToastVoiceTextFailureBinding implements f1.c_2 {

    @c.m0_2
    private final RelativeLayout rootView;
    @c.m0_2
    public final ImageView iconView;
    @c.m0_2
    public final TextView noteView;

    private ToastVoiceTextFailureBinding(@c.m0_2 RelativeLayout rootView,
            @c.m0_2 ImageView iv, @c.m0_2 TextView tvNote) {
        this.rootView = rootView;
        this.iconView = iv;
        this.noteView = tvNote;
    }

    @Override
    @c.m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @c.m0_2
    public static ToastVoiceTextFailureBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static ToastVoiceTextFailureBinding inflate(@c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_voice_text_failure_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static ToastVoiceTextFailureBinding bind(@c.m0_2 View rootView) {
        int id;
        missingId: {
            // Id iv is exposed as iconView and tv_note as noteView.
            id = R.id.iv;
            ImageView iconView = (ImageView) f1.d_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView noteView = (TextView) f1.d_2.a(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            return new ToastVoiceTextFailureBinding((RelativeLayout) rootView, iconView, noteView);
        }
        // The message carries the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
