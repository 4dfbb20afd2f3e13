/*
 * Binds a header layout whose root is a RefreshHeaderView. inflate builds the tree from
 * R.layout.layout_circle_header, may add it to a parent, and passes it to bind. bind finds three
 * ImageViews and one TextView by ID and keeps them, with the root, in final fields. A missing view
 * makes bind throw, naming the first ID not found.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.RefreshHeaderView;

public final class LayoutCircleHeaderBinding implements ViewBinding {
    /**
     * Typed as RefreshHeaderView, so getRoot returns that type; bind casts the given view to it.
     */
    @NonNull
    private final RefreshHeaderView rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Private, so only bind creates instances. The three ImageView parameters share a type, so
     * their order must follow the call in bind.
     */
    private LayoutCircleHeaderBinding(@NonNull RefreshHeaderView rootView,
            @NonNull ImageView ivArrow, @NonNull ImageView ivLoading, @NonNull ImageView ivSuccess,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivLoading = ivLoading;
        this.ivSuccess = ivSuccess;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public RefreshHeaderView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCircleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCircleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the header root is returned rather than the parent. Attaching is done
        // separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_circle_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCircleHeaderBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in the order ivArrow, ivLoading, ivSuccess, tvRefresh. The first null breaks
        // out with id set to that view's ID.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivLoading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ivSuccess;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tvRefresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a non-RefreshHeaderView root
            // with all IDs present throws ClassCastException here.
            return new LayoutCircleHeaderBinding((RefreshHeaderView) rootView, ivArrow, ivLoading,
                    ivSuccess, tvRefresh);
        }
        // For example, if only tvRefresh is missing, id is R.id.tvRefresh, and the message shows
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
