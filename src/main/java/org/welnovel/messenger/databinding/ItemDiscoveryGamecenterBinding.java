/*
 * Wraps the game-center row layout: a LinearLayout root holding an image view and a name text
 * view. bind looks up the image and then the text by id, and throws a NullPointerException naming
 * the first one missing. The inflate overloads inflate item_discovery_gamecenter, attach it to the
 * parent only when asked, and then call bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemDiscoveryGamecenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGameCenter;

    @NonNull
    public final TextView tvGameCenterName;

    private ItemDiscoveryGamecenterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgGameCenter, @NonNull TextView tvGameCenterName) {
        this.rootView = rootView;
        this.imgGameCenter = imgGameCenter;
        this.tvGameCenterName = tvGameCenterName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryGamecenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryGamecenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching, so the inflater can build layout params
        // that fit it; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_discovery_gamecenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryGamecenterBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id to report it below.
        int id;
        // If img_game_center is missing, id still holds its value at the break, so the message
        // names the image rather than the text view.
        missingId: {
            id = R.id.img_game_center;
            ImageView imgGameCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgGameCenter == null) {
                break missingId;
            }

            id = R.id.tv_game_center_name;
            TextView tvGameCenterName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameCenterName == null) {
                break missingId;
            }

            // The root is cast without a check, so the layout's root must be a LinearLayout.
            return new ItemDiscoveryGamecenterBinding((LinearLayout) rootView, imgGameCenter,
                    tvGameCenterName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
