/*
 * Holds the icon and the note text of the toast_voice_text_failure_layout layout under a
 * RelativeLayout root. inflate hands the inflated tree to bind, which finds both views by id. If
 * one is absent, bind throws a NullPointerException naming the first one missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

public final class ToastVoiceTextFailureBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView noteView;

    /**
     * The parameters iv and tvNote are stored as iconView and noteView.
     */
    private ToastVoiceTextFailureBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView iv, @androidx.annotation.NonNull TextView tvNote) {
        this.rootView = rootView;
        this.iconView = iv;
        this.noteView = tvNote;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ToastVoiceTextFailureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToastVoiceTextFailureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attaching is a separate addView call, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toast_voice_text_failure_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToastVoiceTextFailureBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The icon is looked up first, so if both views are absent the error names the iv id.
            id = R.id.iv;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView noteView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ToastVoiceTextFailureBinding((RelativeLayout) rootView, iconView, noteView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
