/*
 * Gives typed access to the single RecyclerListView in activity_list_layout, with its LinearLayout
 * root returned by getRoot. inflate inflates the tree detached, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind throws if the listView id is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

/**
 * A view binding class for the layout file activity_list_layout.xml.
 */
public final class ActivityListLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerListView listView;

    private ActivityListLayoutBinding(
            @NonNull final LinearLayout rootView,
            final @NonNull RecyclerListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching happens only in the explicit addView
        // below. A true flag with a null parent throws.
        View root = inflater.inflate(R.layout.activity_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // With one required view, the block is left only when listView is not found, and id still
        // holds its resource id.
        missingId: {
            id = R.id.listView;
            RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityListLayoutBinding((LinearLayout) rootView, listView);
        }
        // The numeric id is converted to its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
