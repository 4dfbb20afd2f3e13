/*
 * Gives typed access to the views of activity_money_detail: a ProgressBar, a SwipeToLoadLayout,
 * the RecyclerListView it wraps as swipe_target, and a footer included from another layout.
 * inflate inflates the tree detached, optionally adds it to the parent, and then calls bind. bind
 * checks the ids in order. The footer view is wrapped in its own LayoutCircleFooterBinding, so a
 * failure can come from this class's check or from the footer's own bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;

/**
 * A view binding class for the layout file activity_money_detail.xml.
 */
public final class ActivityMoneyDetailBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ProgressBar loadingView;

    /**
     * A nested binding rather than a plain view, so the footer's children are reached through its
     * fields.
     */
    @NonNull public final LayoutCircleFooterBinding swipeLoadMoreFooter;

    @NonNull public final RecyclerListView swipeTarget;

    @NonNull public final SwipeToLoadLayout swipeToLoadLayout;

    private ActivityMoneyDetailBinding(
            @NonNull final FrameLayout rootView,
            final @NonNull ProgressBar loadingView,
            final @NonNull LayoutCircleFooterBinding swipeLoadMoreFooter,
            final @NonNull RecyclerListView swipeTarget,
            final @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoneyDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent here only resolves layout params. If attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_money_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoneyDetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Each break leaves id set to the first view not found, and control skips to the throw.
        missingId: {
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }
            // Runs before swipe_target is checked, so a footer missing one of its own children
            // fails here first.
            LayoutCircleFooterBinding binding_swipeLoadMoreFooter = LayoutCircleFooterBinding.bind(swipeLoadMoreFooter);

            id = R.id.swipe_target;
            RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ActivityMoneyDetailBinding((FrameLayout) rootView, loadingView,
                    binding_swipeLoadMoreFooter, swipeTarget, swipeToLoadLayout);
        }
        // The numeric id becomes its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
