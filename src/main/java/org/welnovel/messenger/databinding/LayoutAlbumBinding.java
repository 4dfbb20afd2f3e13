/*
 * Binds layout_album, whose SwipeRefreshLayout root wraps a RecyclerListView with the ID
 * swipe_target. The inflate overloads delegate to bind. bind requires that one child and otherwise
 * throws with its resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

/**
 * A view binding class for the layout R.layout.layout_album
 */
public final class LayoutAlbumBinding implements ViewBinding {
    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final RecyclerListView swipeTarget;
    /**
     * The root view itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToLoadLayout;

    /**
     * bind passes the same object for rootView and swipeToLoadLayout, so getRoot() and
     * swipeToLoadLayout always refer to one view.
     */
    private LayoutAlbumBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerListView swipeTarget, @NonNull SwipeRefreshLayout swipeToLoadLayout) {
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
    public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; addView does the attaching, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlbumBinding bind(@NonNull View rootView) {
        int id;
        // swipe_target is the only lookup that can break out, so any missing-view failure reports
        // that ID.
        missingId:
        {
            id = R.id.swipe_target;
            RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is obtained by a cast; a
            // root of another type throws ClassCastException.
            SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

            return new LayoutAlbumBinding((SwipeRefreshLayout) rootView, swipeTarget,
                    swipeToLoadLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
