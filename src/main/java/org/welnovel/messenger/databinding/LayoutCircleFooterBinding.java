/*
 * Binds a footer layout whose root is a LoadMoreFooterView. inflate builds the tree from
 * R.layout.layout_circle_footer, may add it to a parent, and passes it to bind. bind finds two
 * ImageViews and one TextView by ID and keeps them, with the root, in final fields. If a view is
 * missing, bind throws instead.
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
import org.welnovel.ui.moment.componets.LoadMoreFooterView;

public final class LayoutCircleFooterBinding implements ViewBinding {
    /**
     * Typed as LoadMoreFooterView, so getRoot returns it without a cast; bind requires the root to
     * be that type.
     */
    @NonNull
    private final LoadMoreFooterView rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvLoadMore;

    private LayoutCircleFooterBinding(@NonNull LoadMoreFooterView rootView,
            @NonNull ImageView ivLoading, @NonNull ImageView ivSuccess,
            @NonNull TextView tvLoadMore) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.ivSuccess = ivSuccess;
        this.tvLoadMore = tvLoadMore;
    }

    @Override
    @NonNull
    public LoadMoreFooterView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCircleFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCircleFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated root, not the parent, comes back. With attachToParent true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_circle_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCircleFooterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A null lookup breaks out to the exception code with id naming the missing view; the
        // return is reached only when ivLoading, ivSuccess and tvLoadMore are all found.
        missingId: {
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

            id = R.id.tvLoadMore;
            TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadMore == null) {
                break missingId;
            }

            // The cast happens after the lookups, so a missing view is reported before a wrong
            // root type throws ClassCastException.
            return new LayoutCircleFooterBinding((LoadMoreFooterView) rootView, ivLoading,
                    ivSuccess, tvLoadMore);
        }
        // For example, a missing ivSuccess leaves id at R.id.ivSuccess, which is reported by its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
