/*
 * Wraps one inflated text_label_cell_layout tree and keeps direct references to its divider, two
 * image views, a status view and two text views, so callers do not repeat view lookups. Objects
 * are created only through bind, which both inflate overloads call once the tree exists. bind
 * looks up all six children and builds the object only when every one is present; otherwise it
 * throws with the resource name of the first absent ID. The root view must be a LinearLayout,
 * because bind casts it.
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
import org.welnovel.ui.myviews.StatusView;

public final class TextLabelCellLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final StatusView svStatus;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    /**
     * Private, so an instance exists only after bind has confirmed that all six children are
     * non-null.
     */
    private TextLabelCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                       @NonNull ImageView ivArrow, @NonNull ImageView ivRight, @NonNull StatusView svStatus,
                                       @NonNull TextView tvLeft, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.ivRight = ivRight;
        this.svStatus = svStatus;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching
        // always goes through the explicit addView below, so both cases share one path.
        View root = inflater.inflate(R.layout.text_label_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelCellLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.svStatus;
            StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
            if (svStatus == null) {
                break missingId;
            }

            id = R.id.tvLeft;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new TextLabelCellLayoutBinding((LinearLayout) rootView, divider, ivArrow, ivRight,
                    svStatus, tvLeft, tvRight);
        }
        // Turns the numeric ID that failed into its full resource name so the message names the
        // view; if both ivArrow and tvLeft were absent, ivArrow is reported because it is checked
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
