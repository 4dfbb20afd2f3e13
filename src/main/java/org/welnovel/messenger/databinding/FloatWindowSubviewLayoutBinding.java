/*
 * Wraps a layout whose root is a RelativeLayout, exposing that same view as both getRoot and the
 * layout field; inflate builds it and hands it to bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.welnovel.messenger.R;

public final class FloatWindowSubviewLayoutBinding implements ViewBinding {

    public final RelativeLayout layout;
    private final RelativeLayout rootView;

    private FloatWindowSubviewLayoutBinding(RelativeLayout rootView, RelativeLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }


    public RelativeLayout getRoot() {
        return rootView;
    }


    public static FloatWindowSubviewLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }


    public static FloatWindowSubviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the root by hand when asked, so the
        // wrapped view is the inflated root and not the parent.
        View root = inflater.inflate(R.layout.float_window_subview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static FloatWindowSubviewLayoutBinding bind(View rootView) {
        // A null root throws here; a root of another type throws at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        // No child lookup is needed because the layout field is the root itself.
        RelativeLayout layout = (RelativeLayout) rootView;

        return new FloatWindowSubviewLayoutBinding((RelativeLayout) rootView, layout);
    }
}
