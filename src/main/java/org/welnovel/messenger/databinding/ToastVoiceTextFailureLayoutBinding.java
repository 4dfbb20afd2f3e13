/*
 * Binds toast_voice_text_failure_layout, a RelativeLayout containing one image and one note text
 * view. inflate creates the tree and delegates to bind, which looks up both children and returns a
 * binding only when both exist. If either is absent, bind throws with that child's resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ToastVoiceTextFailureLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvNote;

    /**
     * Private; instances come only from bind once both children have been found.
     */
    private ToastVoiceTextFailureLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
                                               @NonNull TextView tvNote) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvNote = tvNote;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastVoiceTextFailureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root that has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastVoiceTextFailureLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted only for layout params; attaching is left to the following
        // check.
        View root = inflater.inflate(R.layout.toast_voice_text_failure_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastVoiceTextFailureLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            // Checked first, so if both children are absent the error names iv.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // The field tvNote corresponds to the underscored resource ID tv_note.
            id = R.id.tv_note;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type fails this cast instead of
            // reaching the missing-view path.
            return new ToastVoiceTextFailureLayoutBinding((RelativeLayout) rootView, iv, tvNote);
        }
        // Maps the failed numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
