/*
 * Binds the origin button layout, a FrameLayout root that holds two text views and a ProgressBar.
 * inflate expands R.layout.layout_origin_button, adds the root to a parent when asked, and calls
 * bind. bind resolves the three children in the order progressTextView, progressTextViewHint,
 * progressView. The private constructor runs only when all three are found, so every public field
 * in a binding is non-null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutOriginButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView progressTextView;

    @NonNull
    public final TextView progressTextViewHint;

    @NonNull
    public final ProgressBar progressView;

    private LayoutOriginButtonBinding(@NonNull FrameLayout rootView,
            @NonNull TextView progressTextView, @NonNull TextView progressTextViewHint,
            @NonNull ProgressBar progressView) {
        this.rootView = rootView;
        this.progressTextView = progressTextView;
        this.progressTextViewHint = progressTextViewHint;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOriginButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOriginButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false for attaching, so the root is added at most once, by
        // the addView below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_origin_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOriginButtonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups stop at the first missing view. If progressTextView is found but
        // progressTextViewHint is not, id stays R.id.progressTextViewHint, progressView is never
        // searched, and the exception names only the hint view.
        missingId: {
            id = R.id.progressTextView;
            TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
            if (progressTextView == null) {
                break missingId;
            }

            id = R.id.progressTextViewHint;
            TextView progressTextViewHint = ViewBindings.findChildViewById(rootView, id);
            if (progressTextViewHint == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires a FrameLayout root.
            return new LayoutOriginButtonBinding((FrameLayout) rootView, progressTextView,
                    progressTextViewHint, progressView);
        }
        // The numeric id is turned into its resource name, so the failure message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
