package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.ExtendGroup;

/**
 * View binding for R.layout.login_way_layout: the ConstraintLayout root plus eleven required
 * children, each looked up once by id.
 */
public final class LoginWayBinding implements f1.c_2 {

    @c.m0_2
    private final ConstraintLayout rootView;
    @c.m0_2
    public final ExtendGroup divider;
    @c.m0_2
    public final View divider0;
    @c.m0_2
    public final View divider1;
    @c.m0_2
    public final View divider2;
    @c.m0_2
    public final View itemGoogle;
    @c.m0_2
    public final View itemSms;
    @c.m0_2
    public final View itemTourist;
    @c.m0_2
    public final TextView tvCancel;
    @c.m0_2
    public final TextView tvGoogle;
    @c.m0_2
    public final TextView tvSms;
    @c.m0_2
    public final TextView tvTourist;

    private LoginWayBinding(@c.m0_2 ConstraintLayout rootView, @c.m0_2 ExtendGroup divider,
            @c.m0_2 View divider0, @c.m0_2 View divider1, @c.m0_2 View divider2,
            @c.m0_2 View itemGoogle, @c.m0_2 View itemSms, @c.m0_2 View itemTourist,
            @c.m0_2 TextView tvCancel, @c.m0_2 TextView tvGoogle, @c.m0_2 TextView tvSms,
            @c.m0_2 TextView tvTourist) {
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
    @c.m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @c.m0_2
    public static LoginWayBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static LoginWayBinding inflate(@c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_way_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static LoginWayBinding bind(@c.m0_2 View rootView) {
        int id;
        // Each break jumps to the error path with id holding the failed lookup.
        missingId: {
            id = R.id.divider;
            ExtendGroup divider = (ExtendGroup) f1.d_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider0;
            // The three dividers after divider and the three item* views stay plain View, so any
            // view type with these ids is accepted.
            View divider0 = f1.d_2.a(rootView, id);
            if (divider0 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = f1.d_2.a(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = f1.d_2.a(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.itemGoogle;
            View itemGoogle = f1.d_2.a(rootView, id);
            if (itemGoogle == null) {
                break missingId;
            }

            id = R.id.itemSms;
            View itemSms = f1.d_2.a(rootView, id);
            if (itemSms == null) {
                break missingId;
            }

            id = R.id.itemTourist;
            View itemTourist = f1.d_2.a(rootView, id);
            if (itemTourist == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) f1.d_2.a(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvGoogle;
            TextView tvGoogle = (TextView) f1.d_2.a(rootView, id);
            if (tvGoogle == null) {
                break missingId;
            }

            id = R.id.tvSms;
            TextView tvSms = (TextView) f1.d_2.a(rootView, id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tvTourist;
            TextView tvTourist = (TextView) f1.d_2.a(rootView, id);
            if (tvTourist == null) {
                break missingId;
            }

            return new LoginWayBinding((ConstraintLayout) rootView, divider, divider0, divider1, divider2,
                    itemGoogle, itemSms, itemTourist, tvCancel, tvGoogle, tvSms, tvTourist);
        }
        // Builds the message from the resource name of the id that failed. An id unknown to the
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
