package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

/**
 * View binding for R.layout.activity_confirm_pay_layout: a ScrollView root and nine required
 * children, each looked up once by id.
 */
public final class ConfirmPayBinding implements f1.c_2 {

    @c.m0_2
    private final ScrollView rootView;
    @c.m0_2
    public final PasswordInput inputPassword;
    @c.m0_2
    public final ImageView ivIcon;
    @c.m0_2
    public final RelativeLayout layoutInfo;
    @c.m0_2
    public final ProgressBar loadingView;
    @c.m0_2
    public final LinearLayout passwordLayout;
    @c.m0_2
    public final TextView tvBlance;
    @c.m0_2
    public final TextView tvPayAmount;
    @c.m0_2
    public final TextView tvPinMoney;
    @c.m0_2
    public final TextView tvTitle;

    private ConfirmPayBinding(@c.m0_2 ScrollView rootView, @c.m0_2 PasswordInput inputPassword,
            @c.m0_2 ImageView ivIcon, @c.m0_2 RelativeLayout layoutInfo,
            @c.m0_2 ProgressBar loadingView, @c.m0_2 LinearLayout passwordLayout,
            @c.m0_2 TextView tvBlance, @c.m0_2 TextView tvPayAmount,
            @c.m0_2 TextView tvPinMoney, @c.m0_2 TextView tvTitle) {
        this.rootView = rootView;
        this.inputPassword = inputPassword;
        this.ivIcon = ivIcon;
        this.layoutInfo = layoutInfo;
        this.loadingView = loadingView;
        this.passwordLayout = passwordLayout;
        this.tvBlance = tvBlance;
        this.tvPayAmount = tvPayAmount;
        this.tvPinMoney = tvPinMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @c.m0_2
    public ScrollView getRoot() {
        return rootView;
    }

    @c.m0_2
    public static ConfirmPayBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static ConfirmPayBinding inflate(@c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_confirm_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static ConfirmPayBinding bind(@c.m0_2 View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, for the message below.
        missingId: {
            id = R.id.inputPassword;
            PasswordInput inputPassword = (PasswordInput) f1.d_2.a(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) f1.d_2.a(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            RelativeLayout layoutInfo = (RelativeLayout) f1.d_2.a(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) f1.d_2.a(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            LinearLayout passwordLayout = (LinearLayout) f1.d_2.a(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.tvBlance;
            TextView tvBlance = (TextView) f1.d_2.a(rootView, id);
            if (tvBlance == null) {
                break missingId;
            }

            id = R.id.tvPayAmount;
            TextView tvPayAmount = (TextView) f1.d_2.a(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tvPinMoney;
            TextView tvPinMoney = (TextView) f1.d_2.a(rootView, id);
            if (tvPinMoney == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) f1.d_2.a(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ConfirmPayBinding((ScrollView) rootView, inputPassword, ivIcon, layoutInfo,
                    loadingView, passwordLayout, tvBlance, tvPayAmount, tvPinMoney, tvTitle);
        }
        // Turns the failed id into its resource name for the message. An id unknown to the
        // resources throws Resources.NotFoundException here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
