/*
 * Inflates or binds the archived-activity layout and holds typed references to its views. Both
 * inflate overloads end in bind, which looks up the one required child by id and throws if it is
 * absent. The root FrameLayout itself serves as the fragment container, so it is never looked up.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ArchivedActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ArchivedActivityBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchivedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchivedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params. Attaching is done
        // by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.archived_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchivedActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            // The container is the root view itself, not a child found by id, so fragmentContainer
            // and getRoot() return the same object. A root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout fragmentContainer = (FrameLayout) rootView;

            return new ArchivedActivityBinding((FrameLayout) rootView, divider, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
