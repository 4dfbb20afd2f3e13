/*
 * Binds the views of the login_way_layout layout under a ConstraintLayout root: an ExtendGroup,
 * three plain views, three item views and four text views. inflate delegates to bind, which looks
 * each view up in a fixed order and throws on the first one missing. All eleven fields are
 * therefore non-null in any returned binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.ExtendGroup;

public final class LoginWayBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and reached through getRoot(); it is the same view handed to bind.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    /**
     * bind casts the view with this id to ExtendGroup, so any other view type here fails with
     * ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ExtendGroup divider;
    /**
     * Typed as plain View, so bind does no cast for this id and any view type in the layout is
     * accepted; the same holds for divider1, divider2 and the three item views.
     */
    @androidx.annotation.NonNull
    public final View divider0;
    @androidx.annotation.NonNull
    public final View divider1;
    @androidx.annotation.NonNull
    public final View divider2;
    @androidx.annotation.NonNull
    public final View itemGoogle;
    @androidx.annotation.NonNull
    public final View itemSms;
    @androidx.annotation.NonNull
    public final View itemTourist;
    @androidx.annotation.NonNull
    public final TextView tvCancel;
    @androidx.annotation.NonNull
    public final TextView tvGoogle;
    @androidx.annotation.NonNull
    public final TextView tvSms;
    @androidx.annotation.NonNull
    public final TextView tvTourist;

    /**
     * Only bind calls this, passing the root and the eleven views it found.
     */
    private LoginWayBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ExtendGroup divider,
            @androidx.annotation.NonNull View divider0, @androidx.annotation.NonNull View divider1, @androidx.annotation.NonNull View divider2,
            @androidx.annotation.NonNull View itemGoogle, @androidx.annotation.NonNull View itemSms, @androidx.annotation.NonNull View itemTourist,
            @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvGoogle, @androidx.annotation.NonNull TextView tvSms,
            @androidx.annotation.NonNull TextView tvTourist) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.itemGoogle = itemGoogle;
        this.itemSms = itemSms;
        this.itemTourist = itemTourist;
        this.tvCancel = tvCancel;
        this.tvGoogle = tvGoogle;
        this.tvSms = tvSms;
        this.tvTourist = tvTourist;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LoginWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LoginWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout parameters; adding to it is a separate step, so
        // attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.login_way_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LoginWayBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break out of this block leaves id at the view that was
        // not found.
        missingId: {
            id = R.id.divider;
            ExtendGroup divider = (ExtendGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider0;
            // No cast here, since findChildViewById already returns a View.
            View divider0 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider0 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.itemGoogle;
            View itemGoogle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGoogle == null) {
                break missingId;
            }

            id = R.id.itemSms;
            View itemSms = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemSms == null) {
                break missingId;
            }

            id = R.id.itemTourist;
            View itemTourist = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemTourist == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvGoogle;
            TextView tvGoogle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvGoogle == null) {
                break missingId;
            }

            id = R.id.tvSms;
            TextView tvSms = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tvTourist;
            TextView tvTourist = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTourist == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws ClassCastException
            // after all lookups have succeeded.
            return new LoginWayBinding((ConstraintLayout) rootView, divider, divider0, divider1, divider2,
                    itemGoogle, itemSms, itemTourist, tvCancel, tvGoogle, tvSms, tvTourist);
        }
        // getResourceName gives the package:type/entry name of the missing id, which the exception
        // then carries in its message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
