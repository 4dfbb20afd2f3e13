/*
 * Binds text_labels_cell_layout, a RelativeLayout holding two text views, to typed fields. inflate
 * creates the tree and passes it to bind. bind resolves tvRight and then tv_tips, and builds the
 * object only when both exist; otherwise it throws naming the first missing ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class TextLabelsCellLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTips;

    /**
     * Reached only from bind, after both lookups have succeeded.
     */
    private TextLabelsCellLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvRight,
                                        @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvRight = tvRight;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelsCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is detached and has no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelsCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the addView step below
        // when requested.
        View root = inflater.inflate(R.layout.text_labels_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelsCellLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The field name tvTips maps to the underscored resource ID tv_tips, so the two names
            // differ.
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type fails here
            // with a ClassCastException instead of the missing-view exception.
            return new TextLabelsCellLayoutBinding((RelativeLayout) rootView, tvRight, tvTips);
        }
        // Resolves the failed ID to its resource name; if both children are absent, tvRight is
        // named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
