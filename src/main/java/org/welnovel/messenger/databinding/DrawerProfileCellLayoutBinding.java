/*
 * Holds typed references to the views of drawer_profile_cell_layout: an avatar image, two
 * ImageViews, an info LinearLayout, a DotCounterView and two text views, under a FrameLayout root.
 * inflate builds the layout and passes the root to bind. bind looks up seven children in declared
 * order and builds the instance, or throws naming the first absent id. Fields are final, so an
 * instance stays tied to one view tree; another inflated cell needs its own binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.DotCounterView;

@SuppressWarnings("unused")
public final class DrawerProfileCellLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BackupImageView avatarImage;

    @NonNull
    public final ImageView btnCloud;

    @NonNull
    public final ImageView btnShowAccount;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final DotCounterView messagePromptDot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Private, so instances come only from bind, after all seven lookups have returned non-null
     * views.
     */
    private DrawerProfileCellLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull BackupImageView avatarImage, @NonNull ImageView btnCloud,
            @NonNull ImageView btnShowAccount, @NonNull LinearLayout infoLayout,
            @NonNull DotCounterView messagePromptDot, @NonNull TextView tvName,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.btnCloud = btnCloud;
        this.btnShowAccount = btnShowAccount;
        this.infoLayout = infoLayout;
        this.messagePromptDot = messagePromptDot;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerProfileCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and null, parent.addView
     * throws NullPointerException.
     */
    @NonNull
    public static DrawerProfileCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when parent is given it only supplies layout params, and
        // attaching happens by hand below.
        @NonNull View root = inflater.inflate(R.layout.drawer_profile_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout; any other type fails at the cast with ClassCastException,
     * not with the missing-id exception.
     */
    @NonNull
    public static DrawerProfileCellLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it pointing at the failure. Example: if
        // only tvPhone is absent, the six earlier lookups all run first and the message names
        // tvPhone.
        missingId: {
            id = R.id.avatarImage;
            BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.btnCloud;
            ImageView btnCloud = ViewBindings.findChildViewById(rootView, id);
            if (btnCloud == null) {
                break missingId;
            }

            id = R.id.btnShowAccount;
            ImageView btnShowAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnShowAccount == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.messagePromptDot;
            DotCounterView messagePromptDot = ViewBindings.findChildViewById(rootView, id);
            if (messagePromptDot == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            return new DrawerProfileCellLayoutBinding((FrameLayout) rootView, avatarImage, btnCloud,
                    btnShowAccount, infoLayout, messagePromptDot, tvName, tvPhone);
        }
        // getResourceName turns the failed id into its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
