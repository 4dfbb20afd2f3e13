/*
 * Inflates or binds the floating-view layout and holds its RelativeLayout root and one required
 * child, layoutMain. Each inflate path ends in bind, which throws a NullPointerException naming
 * the id when that child is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatingViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutMain;

    private FloatingViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutMain) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so a non-null parent only supplies layout params.
        // When attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.floating_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, R.id.layoutMain);
            if (layoutMain == null) {
                id = R.id.layoutMain;
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
            // layoutMain is a separate child found beneath it.
            return new FloatingViewBinding((RelativeLayout) rootView, layoutMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
