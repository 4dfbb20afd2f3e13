/*
 * Wraps the empty-state layout, a LinearLayout that holds the text view tv_empty. inflate expands
 * R.layout.layout_moment_empty and defers to bind, which builds the binding only once tv_empty is
 * found, so tvEmpty is never null on a returned binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutMomentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    private LayoutMomentEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMomentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMomentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater; attachToParent true
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_moment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMomentEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // The labeled block lets a failed lookup skip the return, and id then still holds
        // R.id.tv_empty for the error message.
        missingId: {
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new LayoutMomentEmptyBinding((LinearLayout) rootView, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
