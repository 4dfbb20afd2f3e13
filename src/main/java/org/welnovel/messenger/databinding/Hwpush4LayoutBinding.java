/*
 * Binds the hwpush_layout4 resource, whose FrameLayout root holds an icon ImageView, LinearLayouts
 * named line1, line3 and linear_icons, a right_btn Button and a title TextView. inflate creates
 * the tree without attaching it, optionally adds it to a parent, and passes it to bind. bind
 * resolves each child by ID and returns a binding, or throws a NullPointerException naming the
 * first missing ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class Hwpush4LayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout line1;

    @NonNull
    public final LinearLayout line3;

    @NonNull
    public final LinearLayout linearIcons;

    @NonNull
    public final Button rightBtn;

    /**
     * Not a child view: bind fills this with the root itself, so this field and getRoot return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout statusBarLatestEventContent;

    @NonNull
    public final TextView title;

    private Hwpush4LayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
            @NonNull LinearLayout line1, @NonNull LinearLayout line3,
            @NonNull LinearLayout linearIcons, @NonNull Button rightBtn,
            @NonNull FrameLayout statusBarLatestEventContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.line1 = line1;
        this.line3 = line3;
        this.linearIcons = linearIcons;
        this.rightBtn = rightBtn;
        this.statusBarLatestEventContent = statusBarLatestEventContent;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Hwpush4LayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception after this block.
        int id;
        // Six lookups run in the order icon, line1, line3, linear_icons, right_btn and title.
        // Resource IDs here use underscores while the fields are camel case, so R.id.right_btn
        // fills rightBtn.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.line1;
            LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line3;
            LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.linear_icons;
            LinearLayout linearIcons = ViewBindings.findChildViewById(rootView, id);
            if (linearIcons == null) {
                break missingId;
            }

            id = R.id.right_btn;
            Button rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            // statusBarLatestEventContent needs no lookup and cannot be missing, so id is not
            // reassigned here. If title is absent, the message still names title because id is set
            // again on the next step.
            FrameLayout statusBarLatestEventContent = (FrameLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The first and seventh constructor arguments are the same root object cast to
            // FrameLayout; a root of another type fails here with ClassCastException.
            return new Hwpush4LayoutBinding((FrameLayout) rootView, icon, line1, line3, linearIcons,
                    rightBtn, statusBarLatestEventContent, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static Hwpush4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Hwpush4LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hwpush_layout4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
