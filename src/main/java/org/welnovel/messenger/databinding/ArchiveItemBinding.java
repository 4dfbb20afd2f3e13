/*
 * Inflates dialog_item_archive_layout and wraps its RelativeLayout root together with the ivIcon
 * child, so callers reach the icon without repeated lookups. Both inflate overloads end in bind,
 * which fails fast if the icon child is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * item 归档 dataBinding
 */
public final class ArchiveItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon; //图片

    private ArchiveItemBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView icon
    ) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchiveItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is always inflated unattached and added to the parent afterwards, so root is
        // the layout's own RelativeLayout and can be cast in bind.
        View root = inflater.inflate(R.layout.dialog_item_archive_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchiveItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of the labeled block to one shared error path, and reaching
        // the return means the icon was found.
        missingId: {
            id = R.id.ivIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new ArchiveItemBinding((RelativeLayout) rootView, icon);
        }
        // id still holds the ID that failed, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
