/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a RecyclerView. inflate builds the
 * tree from R.layout.layout_circlerefresh_moment, may add it to a parent, and passes it to bind.
 * bind looks up only the RecyclerView by ID and takes the root itself as the second field,
 * throwing if the RecyclerView is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

public final class LayoutCirclerefreshMomentBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView swipeTarget;

    /**
     * The same object as rootView, taken from a cast of the root in bind rather than from an ID
     * lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToLoadLayout;

    private LayoutCirclerefreshMomentBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView swipeTarget, @NonNull SwipeRefreshLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCirclerefreshMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCirclerefreshMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the SwipeRefreshLayout root is returned. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_circlerefresh_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCirclerefreshMomentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // swipe_target is the only ID checked. If it is missing, the break leaves id at
        // R.id.swipe_target.
        missingId: {
            id = R.id.swipe_target;
            RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing swipe_target is reported before a
            // wrong root type would throw ClassCastException.
            SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

            // rootView is cast once more for the first argument, so rootView and swipeToLoadLayout
            // hold the same view.
            return new LayoutCirclerefreshMomentBinding((SwipeRefreshLayout) rootView, swipeTarget,
                    swipeToLoadLayout);
        }
        // This is reached only after the single break, so the message always names swipe_target by
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
