/*
 * Binds the pull-to-refresh list layout, whose root is a SwipeRefreshLayout that wraps a
 * RecyclerListView. inflate expands R.layout.layout_recyclerlistview and hands the root to bind.
 * bind finds only the list by id and reuses the root for the second field, so rootView and
 * swipeToLoadLayout point at one object.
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

public final class LayoutRecyclerlistviewBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerListView swipeTarget;

    /**
     * Same object as rootView, set from the root in bind rather than by a child lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToLoadLayout;

    private LayoutRecyclerlistviewBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerListView swipeTarget,
            @NonNull SwipeRefreshLayout swipeToLoadLayout) {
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
    public static LayoutRecyclerlistviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerlistviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the addView below is called on
        // it.
        View root = inflater.inflate(R.layout.layout_recyclerlistview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerlistviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Only swipe_target is searched: findChildViewById skips the view it starts from, so
            // the root's own id could never be matched this way.
            id = R.id.swipe_target;
            RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // Casting the root, not looking it up, is what fills this field; a root that is not a
            // SwipeRefreshLayout throws ClassCastException here.
            SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

            return new LayoutRecyclerlistviewBinding((SwipeRefreshLayout) rootView, swipeTarget,
                    swipeToLoadLayout);
        }
        // Reached only when swipe_target is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
