/*
 * Wraps the discovery row layout, whose root is a LinearLayout, and exposes seventeen child views
 * as final fields so callers avoid repeated lookups. An instance comes only from bind, which looks
 * up each child by id under the given root in a fixed order. bind throws a NullPointerException
 * naming the first id it cannot find. The inflate overloads inflate item_discovery, attach the
 * root to the parent only when asked, and then call bind.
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
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.myviews.DotCounterView;

public final class ItemDiscoveryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowImg;

    @NonNull
    public final View dividerView;

    @NonNull
    public final DotCounterView dotView;

    @NonNull
    public final FrameLayout frameDot;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView iconForMiniProgram;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final LinearLayout layoutDiscovery;

    @NonNull
    public final LinearLayout layoutIcon;

    @NonNull
    public final DotCounterView miniprogramDotView;

    @NonNull
    public final TextView nearbyNewText;

    @NonNull
    public final DotCounterView nearbydotView;

    @NonNull
    public final TextView newText;

    @NonNull
    public final RecyclerView rcyExpand;

    @NonNull
    public final DotCounterView stickerDotView;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView tvTips;

    private ItemDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
            @NonNull View dividerView, @NonNull DotCounterView dotView,
            @NonNull FrameLayout frameDot, @NonNull ImageView icon2,
            @NonNull ImageView iconForMiniProgram, @NonNull ImageView iconImg,
            @NonNull LinearLayout layoutDiscovery, @NonNull LinearLayout layoutIcon,
            @NonNull DotCounterView miniprogramDotView, @NonNull TextView nearbyNewText,
            @NonNull DotCounterView nearbydotView, @NonNull TextView newText,
            @NonNull RecyclerView rcyExpand, @NonNull DotCounterView stickerDotView,
            @NonNull TextView textName, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.dividerView = dividerView;
        this.dotView = dotView;
        this.frameDot = frameDot;
        this.icon2 = icon2;
        this.iconForMiniProgram = iconForMiniProgram;
        this.iconImg = iconImg;
        this.layoutDiscovery = layoutDiscovery;
        this.layoutIcon = layoutIcon;
        this.miniprogramDotView = miniprogramDotView;
        this.nearbyNewText = nearbyNewText;
        this.nearbydotView = nearbydotView;
        this.newText = newText;
        this.rcyExpand = rcyExpand;
        this.stickerDotView = stickerDotView;
        this.textName = textName;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params that fit the
        // parent, while the attach itself happens below only if asked.
        View root = inflater.inflate(R.layout.item_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every child lookup for the new root.
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id to report it below.
        int id;
        // id is set before each lookup, not after, so its value at a break names the lookup that
        // failed. The block ends only by the return or by a break.
        missingId: {
            id = R.id.arrowImg;
            // ViewBindings.findChildViewById searches below the root and gives null when the id is
            // absent; null is the only failure checked here.
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.dotView;
            DotCounterView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = R.id.frame_dot;
            FrameLayout frameDot = ViewBindings.findChildViewById(rootView, id);
            if (frameDot == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.iconForMiniProgram;
            ImageView iconForMiniProgram = ViewBindings.findChildViewById(rootView, id);
            if (iconForMiniProgram == null) {
                break missingId;
            }

            id = R.id.iconImg;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.layout_discovery;
            LinearLayout layoutDiscovery = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscovery == null) {
                break missingId;
            }

            id = R.id.layoutIcon;
            LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcon == null) {
                break missingId;
            }

            id = R.id.miniprogramDotView;
            DotCounterView miniprogramDotView = ViewBindings.findChildViewById(rootView, id);
            if (miniprogramDotView == null) {
                break missingId;
            }

            id = R.id.nearbyNewText;
            TextView nearbyNewText = ViewBindings.findChildViewById(rootView, id);
            if (nearbyNewText == null) {
                break missingId;
            }

            id = R.id.nearbydotView;
            DotCounterView nearbydotView = ViewBindings.findChildViewById(rootView, id);
            if (nearbydotView == null) {
                break missingId;
            }

            id = R.id.newText;
            TextView newText = ViewBindings.findChildViewById(rootView, id);
            if (newText == null) {
                break missingId;
            }

            id = R.id.rcy_expand;
            // For example, if rcy_expand is absent, the first thirteen lookups succeed, id is left
            // as R.id.rcy_expand, and the message ends with that resource's full name.
            RecyclerView rcyExpand = ViewBindings.findChildViewById(rootView, id);
            if (rcyExpand == null) {
                break missingId;
            }

            id = R.id.stickerDotView;
            DotCounterView stickerDotView = ViewBindings.findChildViewById(rootView, id);
            if (stickerDotView == null) {
                break missingId;
            }

            id = R.id.textName;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // rootView is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            return new ItemDiscoveryBinding((LinearLayout) rootView, arrowImg, dividerView, dotView,
                    frameDot, icon2, iconForMiniProgram, iconImg, layoutDiscovery, layoutIcon,
                    miniprogramDotView, nearbyNewText, nearbydotView, newText, rcyExpand,
                    stickerDotView, textName, tvTips);
        }
        // getResourceName gives the package-qualified name, in the form package:type/entry, so the
        // message identifies the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: the method either returns with all seventeen views
        // set or throws here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
