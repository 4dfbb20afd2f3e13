/*
 * Binds the float_window_bg layout, whose only exposed view is its RelativeLayout root. bind needs
 * no child lookups: it casts the given view and stores it twice, as the private root and as the
 * public layout field, so both refer to the same object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class FloatWindowBgBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layout;

    private FloatWindowBgBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatWindowBgBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException with the message
        // "rootView" before the cast. A non-null view that is not a RelativeLayout fails at the
        // cast with a ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout layout = (RelativeLayout) rootView;

        return new FloatWindowBgBinding((RelativeLayout) rootView, layout);
    }

    @NonNull
    public static FloatWindowBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatWindowBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.float_window_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
