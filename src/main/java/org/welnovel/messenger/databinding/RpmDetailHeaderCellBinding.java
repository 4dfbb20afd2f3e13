/*
 * Gives typed access to the views of a header layout built around a LinearLayout root. Either
 * inflate overload loads the layout and passes its root to bind. bind searches the root for
 * fifteen required children, one id at a time, and builds the binding only once every one is
 * found. The root itself is cast rather than looked up, so no field is null after construction,
 * and the binding keeps no other state.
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
import org.welnovel.ui.components.BackupImageView;

/**
 * Only bind creates instances, since the constructor is private, so every instance has passed all
 * fifteen lookups.
 */
public final class RpmDetailHeaderCellBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aboutView;

    /**
     * divider1 and divider2 map to the ids divider_1 and divider_2; the field names drop the
     * underscore, so search the layout for the id form.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout getValueLayout;

    @NonNull
    public final TextView groupRpmStatusText;

    @NonNull
    public final TextView hasNotBeenReceivedHint;

    @NonNull
    public final BackupImageView headView;

    @NonNull
    public final TextView legalText;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView receivedHintText;

    /**
     * Found by its own id, so it is a descendant inside the root, not the root LinearLayout
     * itself.
     */
    @NonNull
    public final LinearLayout rpmDetailHeaderBg;

    @NonNull
    public final LinearLayout rpmStatusLayout;

    @NonNull
    public final TextView singleRpmStatusText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView valueType;

    /**
     * Argument order must match the call in bind exactly, since many parameters share the type
     * TextView and a swap would compile but wire views to the wrong fields.
     */
    private RpmDetailHeaderCellBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView aboutView,
                                       @NonNull View divider1,
                                       @NonNull View divider2,
                                       @NonNull LinearLayout getValueLayout,
                                       @NonNull TextView groupRpmStatusText,
                                       @NonNull TextView hasNotBeenReceivedHint,
                                       @NonNull BackupImageView headView,
                                       @NonNull TextView legalText,
                                       @NonNull TextView nameView,
                                       @NonNull TextView receivedHintText,
                                       @NonNull LinearLayout rpmDetailHeaderBg,
                                       @NonNull LinearLayout rpmStatusLayout,
                                       @NonNull TextView singleRpmStatusText,
                                       @NonNull TextView valueText,
                                       @NonNull TextView valueType) {
        this.rootView = rootView;
        this.aboutView = aboutView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.getValueLayout = getValueLayout;
        this.groupRpmStatusText = groupRpmStatusText;
        this.hasNotBeenReceivedHint = hasNotBeenReceivedHint;
        this.headView = headView;
        this.legalText = legalText;
        this.nameView = nameView;
        this.receivedHintText = receivedHintText;
        this.rpmDetailHeaderBg = rpmDetailHeaderBg;
        this.rpmStatusLayout = rpmStatusLayout;
        this.singleRpmStatusText = singleRpmStatusText;
        this.valueText = valueText;
        this.valueType = valueType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RpmDetailHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpmDetailHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // casts; if attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.rpm_detail_header_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RpmDetailHeaderCellBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs; after a break it is the id that was not
        // found.
        int id;
        // Leaving this block by break skips the constructor call and goes to the exception; only a
        // full pass returns.
        missingId:
        {
            // Checks follow the alphabetical order of the fields, and the first missing id ends
            // the search, so a layout missing both headView and valueType reports only headView.
            id = R.id.aboutView;
            TextView aboutView = ViewBindings.findChildViewById(rootView, id);
            if (aboutView == null) {
                break missingId;
            }
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }
            id = R.id.getValueLayout;
            LinearLayout getValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (getValueLayout == null) {
                break missingId;
            }
            id = R.id.groupRpmStatusText;
            TextView groupRpmStatusText = ViewBindings.findChildViewById(rootView, id);
            if (groupRpmStatusText == null) {
                break missingId;
            }
            id = R.id.hasNotBeenReceivedHint;
            TextView hasNotBeenReceivedHint = ViewBindings.findChildViewById(rootView, id);
            if (hasNotBeenReceivedHint == null) {
                break missingId;
            }
            id = R.id.headView;
            // The generic lookup returns the view typed to the assignment, so a view of another
            // class under this id fails with ClassCastException here rather than being reported as
            // missing.
            BackupImageView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }
            id = R.id.legalText;
            TextView legalText = ViewBindings.findChildViewById(rootView, id);
            if (legalText == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.receivedHintText;
            TextView receivedHintText = ViewBindings.findChildViewById(rootView, id);
            if (receivedHintText == null) {
                break missingId;
            }
            id = R.id.rpmDetailHeaderBg;
            LinearLayout rpmDetailHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (rpmDetailHeaderBg == null) {
                break missingId;
            }
            id = R.id.rpmStatusLayout;
            LinearLayout rpmStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (rpmStatusLayout == null) {
                break missingId;
            }
            id = R.id.singleRpmStatusText;
            TextView singleRpmStatusText = ViewBindings.findChildViewById(rootView, id);
            if (singleRpmStatusText == null) {
                break missingId;
            }
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.valueType;
            TextView valueType = ViewBindings.findChildViewById(rootView, id);
            if (valueType == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so a layout whose root is not a
            // LinearLayout fails with ClassCastException only after all fifteen lookups succeed.
            return new RpmDetailHeaderCellBinding((LinearLayout) rootView, aboutView, divider1, divider2, getValueLayout, groupRpmStatusText, hasNotBeenReceivedHint, headView, legalText, nameView, receivedHintText, rpmDetailHeaderBg, rpmStatusLayout, singleRpmStatusText, valueText, valueType);
        }
        // getResourceName returns the package:type/entry form, so the id name after the id/ prefix
        // points straight at the missing element in the layout resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
