/*
 * Inflates or binds fraud_float_view_layout and keeps references to its LinearLayout root, one
 * ImageView and two TextViews. Both inflate overloads end in bind, which looks up each child by id
 * once and throws an exception naming the first one that is absent.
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

public final class FraudFloatViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView report;

    @NonNull
    public final TextView tv;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private FraudFloatViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
                                        @NonNull TextView report, @NonNull TextView tv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.report = report;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraudFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraudFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is done separately so that the
        // returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.fraud_float_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraudFloatViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in the order close_btn, report, tv. id keeps the last attempted id,
        // which is the missing one whenever the block is left by break.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // This cast holds only if the layout root is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new FraudFloatViewLayoutBinding((LinearLayout) rootView, closeBtn, report, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
