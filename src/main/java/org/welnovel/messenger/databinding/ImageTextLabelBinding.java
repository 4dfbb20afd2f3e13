/*
 * Inflates or binds a label row layout and exposes typed references to its six required children:
 * an arrow image, a divider, and a left and a right image and text view. Both inflate overloads
 * delegate to bind. bind looks the children up in a fixed order, stops at the first one missing,
 * and reports that id in a NullPointerException.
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

public final class ImageTextLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final TextView rightTextView;

    /**
     * Private, so instances come only from bind after every view has been checked for null.
     */
    private ImageTextLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImageView,
            @NonNull View divider, @NonNull ImageView leftImageView, @NonNull TextView leftTextView,
            @NonNull ImageView rightImageView, @NonNull TextView rightTextView) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.divider = divider;
        this.leftImageView = leftImageView;
        this.leftTextView = leftTextView;
        this.rightImageView = rightImageView;
        this.rightTextView = rightTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent still supplies layout params. Attaching
        // happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.image_text_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextLabelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Each id is stored before its lookup, so whichever lookup fails, id already holds
            // that view's id when the block is left. For example, a missing leftTextView breaks
            // out with id set to R.id.leftTextView, and the three views already found are dropped.
            id = R.id.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, R.id.arrowImageView);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.leftImageView;
            ImageView leftImageView = ViewBindings.findChildViewById(rootView, R.id.leftImageView);
            if (leftImageView == null) {
                break missingId;
            }

            id = R.id.leftTextView;
            TextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.leftTextView);
            if (leftTextView == null) {
                break missingId;
            }

            id = R.id.rightImageView;
            ImageView rightImageView = ViewBindings.findChildViewById(rootView, R.id.rightImageView);
            if (rightImageView == null) {
                break missingId;
            }

            id = R.id.rightTextView;
            TextView rightTextView = ViewBindings.findChildViewById(rootView, R.id.rightTextView);
            if (rightTextView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new ImageTextLabelBinding((LinearLayout) rootView, arrowImageView, divider,
                    leftImageView, leftTextView, rightImageView, rightTextView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
