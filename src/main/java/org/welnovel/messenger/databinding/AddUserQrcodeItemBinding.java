/*
 * Gives typed access to the views of the add_user_qrcode_item layout. Both inflate overloads
 * inflate the layout and pass the result to bind. bind finds each child view and only then calls
 * the private constructor, so an instance always holds non-null views from one view tree.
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

/**
 * Binding for add_user_qrcode_item. Its root must be a FrameLayout with views whose ids are
 * divider and tv.
 */
public final class AddUserQrcodeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tv;

    private AddUserQrcodeItemBinding(@NonNull FrameLayout root, @NonNull View divider,
            @NonNull TextView tv) {
        this.root = root;
        this.divider = divider;
        this.tv = tv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddUserQrcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddUserQrcodeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than the parent, which is what bind needs. A given parent still supplies layout params,
        // and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.add_user_qrcode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddUserQrcodeItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id for the error below.
        int id;
        missingId: {
            // Views are checked in field order, so if both are absent only divider is named in the
            // exception.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new AddUserQrcodeItemBinding((FrameLayout) rootView, divider, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
