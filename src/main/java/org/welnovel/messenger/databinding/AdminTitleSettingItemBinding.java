/*
 * Wraps the views of the admin_title_setting_item_layout resource in typed fields. inflate builds
 * the view tree unattached, optionally adds it to a parent, and hands the root to bind. bind looks
 * up each required child by ID and either returns a binding holding the EditText and three
 * TextViews or throws. Callers then read the views from the public fields and use getRoot as the
 * view to show.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class AdminTitleSettingItemBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind gets it by casting the passed view, so the layout's root element
     * must be a ConstraintLayout or a ClassCastException is thrown.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final TextView tvCounter;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLabel;

    private AdminTitleSettingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etTitle,
            @NonNull TextView tvCounter,
            @NonNull TextView tvInfo,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.tvCounter = tvCounter;
        this.tvInfo = tvInfo;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdminTitleSettingItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception after this block.
        int id;
        // Children are searched in the order etTitle, tvCounter, tvInfo, tvLabel, and id is set
        // before each search, so the message names the first missing one: if tvInfo and tvLabel
        // are both absent, it ends with the resource name of R.id.tvInfo.
        missingId: {
            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.tvCounter;
            TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCounter == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new AdminTitleSettingItemBinding((ConstraintLayout) rootView, etTitle,
                    tvCounter, tvInfo, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AdminTitleSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdminTitleSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attachToParent is true makes inflate return the layout's own
        // root rather than the parent, which bind needs; addView below then does the attaching
        // once.
        View root = inflater.inflate(R.layout.admin_title_setting_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
