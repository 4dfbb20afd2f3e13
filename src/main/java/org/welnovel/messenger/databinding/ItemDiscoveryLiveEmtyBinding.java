/*
 * Wraps the empty-state layout for the live list: a FrameLayout root with one text view. bind
 * looks up the text view by id and throws a NullPointerException with its resource name if it is
 * absent. Otherwise it returns a binding whose liveEmtyBackground field is the root itself. The
 * inflate overloads inflate item_discovery_live_emty and then call bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemDiscoveryLiveEmtyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emtyText;

    /**
     * Refers to the same view as the root returned by getRoot.
     */
    @NonNull
    public final FrameLayout liveEmtyBackground;

    private ItemDiscoveryLiveEmtyBinding(@NonNull FrameLayout rootView, @NonNull TextView emtyText,
            @NonNull FrameLayout liveEmtyBackground) {
        this.rootView = rootView;
        this.emtyText = emtyText;
        this.liveEmtyBackground = liveEmtyBackground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryLiveEmtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryLiveEmtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discovery_live_emty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryLiveEmtyBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id to report it below.
        int id;
        missingId: {
            // id is assigned only on the failure path, since this is the one lookup that can fail.
            // Java's definite-assignment rule is met because the code after the block is reached
            // only through that break.
            TextView emtyText = ViewBindings.findChildViewById(rootView, R.id.emty_text);
            if (emtyText == null) {
                id = R.id.emty_text;
                break missingId;
            }

            // No lookup is needed for the background: it is the root, so it cannot be missing.
            FrameLayout liveEmtyBackground = (FrameLayout) rootView;

            // The cast is unchecked; a root of another type fails with ClassCastException instead
            // of the missing-view error.
            return new ItemDiscoveryLiveEmtyBinding((FrameLayout) rootView, emtyText,
                    liveEmtyBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
