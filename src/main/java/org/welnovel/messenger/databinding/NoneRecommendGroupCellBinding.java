/*
 * Holds typed references to a LinearLayout cell and its two TextViews. Both inflate overloads
 * inflate the cell layout without attaching it, add it to the parent only when asked, and hand the
 * new view to bind. bind looks up each child by ID, and if a lookup fails it throws a
 * NullPointerException that names the resource ID which was not found.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class NoneRecommendGroupCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView createButton;

    @NonNull
    public final TextView textView;

    private NoneRecommendGroupCellBinding(@NonNull LinearLayout rootView,
            @NonNull TextView createBtn, @NonNull TextView tv) {
        this.rootView = rootView;
        this.createButton = createBtn;
        this.textView = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoneRecommendGroupCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the cell gets no layout params from a container, and it is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoneRecommendGroupCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the cell's own root rather than the parent, which
        // bind needs; the parent is still used for layout params.
        View root = inflater.inflate(R.layout.none_recommend_group_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoneRecommendGroupCellBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        // The labeled block acts as a goto. Any failed lookup breaks out with id still holding
        // that ID, and only a full success returns from inside.
        missingId: {
            id = R.id.createBtn;
            TextView createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout.
            return new NoneRecommendGroupCellBinding((LinearLayout) rootView, createButton, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
