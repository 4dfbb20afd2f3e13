/*
 * Wraps the live-item layout, whose FrameLayout root holds an icon, two BackupImageView images and
 * three text views. bind looks each child up by id in order and reports the first missing one
 * through a NullPointerException carrying its resource name. The liveBackground field is filled
 * with the root itself rather than a looked-up child. The inflate overloads inflate
 * item_discovery_live, attach it only when asked, and then go through bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemDiscoveryLiveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView hotIcon;

    @NonNull
    public final BackupImageView imgGameLive;

    /**
     * Same object as the root returned by getRoot; bind assigns it without a lookup.
     */
    @NonNull
    public final FrameLayout liveBackground;

    @NonNull
    public final TextView livepeople;

    @NonNull
    public final TextView livetitle;

    @NonNull
    public final BackupImageView livetype;

    @NonNull
    public final TextView liveusername;

    private ItemDiscoveryLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView hotIcon,
            @NonNull BackupImageView imgGameLive, @NonNull FrameLayout liveBackground,
            @NonNull TextView livepeople, @NonNull TextView livetitle,
            @NonNull BackupImageView livetype, @NonNull TextView liveusername) {
        this.rootView = rootView;
        this.hotIcon = hotIcon;
        this.imgGameLive = imgGameLive;
        this.liveBackground = liveBackground;
        this.livepeople = livepeople;
        this.livetitle = livetitle;
        this.livetype = livetype;
        this.liveusername = liveusername;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left detached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation; attaching is left to the check
        // below.
        View root = inflater.inflate(R.layout.item_discovery_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryLiveBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id to report it below.
        int id;
        // Six lookups each set id first; liveBackground needs no lookup, so it can never be the id
        // reported.
        missingId: {
            id = R.id.hotIcon;
            ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
            if (hotIcon == null) {
                break missingId;
            }

            id = R.id.img_game_live;
            BackupImageView imgGameLive = ViewBindings.findChildViewById(rootView, id);
            if (imgGameLive == null) {
                break missingId;
            }

            // The root fills this field directly, because findChildViewById searches only below
            // the root and would not match the root itself.
            FrameLayout liveBackground = (FrameLayout) rootView;

            id = R.id.livepeople;
            TextView livepeople = ViewBindings.findChildViewById(rootView, id);
            if (livepeople == null) {
                break missingId;
            }

            id = R.id.livetitle;
            TextView livetitle = ViewBindings.findChildViewById(rootView, id);
            if (livetitle == null) {
                break missingId;
            }

            id = R.id.livetype;
            BackupImageView livetype = ViewBindings.findChildViewById(rootView, id);
            if (livetype == null) {
                break missingId;
            }

            id = R.id.liveusername;
            TextView liveusername = ViewBindings.findChildViewById(rootView, id);
            if (liveusername == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as liveBackground, so both fields refer to
            // one view.
            return new ItemDiscoveryLiveBinding((FrameLayout) rootView, hotIcon, imgGameLive,
                    liveBackground, livepeople, livetitle, livetype, liveusername);
        }
        // For example, if livetitle is absent, id holds R.id.livetitle and the message gives its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
