/*
 * Inflates or binds group_info_label_cell_layout, holding its LinearLayout root, an ImageView, a
 * plain View and two TextViews. Both inflate overloads end in bind, which looks up the four
 * children by id. bind returns a binding only if every child exists, so all fields are non-null
 * afterwards. Otherwise it throws an exception naming the first missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class GroupInfoLabelCellLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    /**
     * Typed as a plain View, so any view class carrying the divider id satisfies the lookup in
     * bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView leftTextView;

    private GroupInfoLabelCellLayoutBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView arrowImageView, @NonNull View divider, @NonNull TextView labelTextView,
                                            @NonNull TextView leftTextView) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.divider = divider;
        this.labelTextView = labelTextView;
        this.leftTextView = leftTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupInfoLabelCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupInfoLabelCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false keeps the return value as the inflated root, so bind
        // searches under it. The root's layout params still come from the parent.
        View root = inflater.inflate(R.layout.group_info_label_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupInfoLabelCellLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it names the first child that was not
        // found. arrowImageView is checked first.
        missingId: {
            id = R.id.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.leftTextView;
            TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
            if (leftTextView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the bound view is a LinearLayout.
            return new GroupInfoLabelCellLayoutBinding((LinearLayout) rootView, arrowImageView,
                divider, labelTextView, leftTextView);
        }
        // If leftTextView alone were absent, the first three lookups would pass and the message
        // would carry the resource name of R.id.leftTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
