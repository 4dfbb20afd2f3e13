/*
 * Binds the popwindow_ad_menu layout, a RelativeLayout root with one required TextView,
 * closeAdView, to a typed field. inflate builds the tree and passes its root to bind, which
 * returns the binding if closeAdView is found and otherwise throws with that ID's resource name.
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

public final class PopwindowAdMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView closeAdView;

    private PopwindowAdMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView closeAdView) {
        this.rootView = rootView;
        this.closeAdView = closeAdView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowAdMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowAdMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The root is attached below when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.popwindow_ad_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowAdMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.closeAdView;
            TextView closeAdView = ViewBindings.findChildViewById(rootView, id);
            if (closeAdView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new PopwindowAdMenuBinding((RelativeLayout) rootView, closeAdView);
        }
        // There is a single lookup, so id can only be closeAdView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
