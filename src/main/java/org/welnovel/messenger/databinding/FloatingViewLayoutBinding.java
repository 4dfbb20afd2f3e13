/*
 * Wraps floating_view_layout_in_subview, exposing its RelativeLayout root and the FrameLayout
 * layoutMain inside it. inflate builds the tree and hands it to bind, which looks up layoutMain
 * and either returns a binding or throws NullPointerException naming the missing ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatingViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutMain;

    private FloatingViewLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutMain) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own RelativeLayout; when
        // attachToParent is true, addView does the attaching afterwards.
        View root = inflater.inflate(R.layout.floating_view_layout_in_subview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutMain;
            FrameLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // Only one child is required; the cast fails with ClassCastException if the root is
            // not a RelativeLayout.
            return new FloatingViewLayoutBinding((RelativeLayout) rootView, layoutMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
