/*
 * Wraps layout_recyclerlistview, whose root is a SwipeRefreshLayout holding a RecyclerListView
 * with ID swipe_target. inflate builds the tree and passes it to bind. bind looks up only
 * swipe_target and treats the root itself as swipeToLoadLayout, so that field and getRoot return
 * the same instance.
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

public final class RecyclerListViewLayoutBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerListView swipeTarget;

    @NonNull
    public final SwipeRefreshLayout swipeToLoadLayout;

    private RecyclerListViewLayoutBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerListView swipeTarget, @NonNull SwipeRefreshLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the SwipeRefreshLayout itself, which bind
        // casts; the optional addView attaches it afterwards.
        View root = inflater.inflate(R.layout.layout_recyclerlistview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // swipe_target is the single child searched for; if it is absent, the break skips to
            // the exception that names this ID.
            id = R.id.swipe_target;
            RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // No lookup happens here: the root view is reused, so rootView and swipeToLoadLayout
            // point to one object, and a root of another type fails with ClassCastException.
            SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

            return new RecyclerListViewLayoutBinding((SwipeRefreshLayout) rootView, swipeTarget,
                    swipeToLoadLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
