/*
 * Gives typed access to the views of the activity_confirm_pay_layout layout, whose root is a
 * ScrollView. The views are a PasswordInput, an icon, an info container, a progress bar, a
 * password container and four text views. Both inflate methods route to bind, which resolves each
 * view by id and throws if one is absent. A returned binding therefore always holds all nine
 * views.
 */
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

public final class ConfirmPayBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ScrollView rootView;
    /**
     * bind casts the view with this id to PasswordInput, so the layout must use that class or a
     * subclass there.
     */
    @androidx.annotation.NonNull
    public final PasswordInput inputPassword;
    @androidx.annotation.NonNull
    public final ImageView ivIcon;
    @androidx.annotation.NonNull
    public final RelativeLayout layoutInfo;
    @androidx.annotation.NonNull
    public final ProgressBar loadingView;
    @androidx.annotation.NonNull
    public final LinearLayout passwordLayout;
    @androidx.annotation.NonNull
    public final TextView tvBlance;
    @androidx.annotation.NonNull
    public final TextView tvPayAmount;
    @androidx.annotation.NonNull
    public final TextView tvPinMoney;
    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, once all nine lookups have succeeded.
     */
    private ConfirmPayBinding(@androidx.annotation.NonNull ScrollView rootView, @androidx.annotation.NonNull PasswordInput inputPassword,
            @androidx.annotation.NonNull ImageView ivIcon, @androidx.annotation.NonNull RelativeLayout layoutInfo,
            @androidx.annotation.NonNull ProgressBar loadingView, @androidx.annotation.NonNull LinearLayout passwordLayout,
            @androidx.annotation.NonNull TextView tvBlance, @androidx.annotation.NonNull TextView tvPayAmount,
            @androidx.annotation.NonNull TextView tvPinMoney, @androidx.annotation.NonNull TextView tvTitle) {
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
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConfirmPayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is neither attached nor given a parent
        // for its layout parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConfirmPayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only consulted for layout parameters here; attaching is done by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_confirm_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConfirmPayBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the constructor with id still holding
        // the id that was not found. Lookups run in field order, so if inputPassword and tvTitle
        // are both missing, inputPassword is the one reported.
        missingId: {
            id = R.id.inputPassword;
            PasswordInput inputPassword = (PasswordInput) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            RelativeLayout layoutInfo = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            LinearLayout passwordLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.tvBlance;
            TextView tvBlance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBlance == null) {
                break missingId;
            }

            id = R.id.tvPayAmount;
            TextView tvPayAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tvPinMoney;
            TextView tvPinMoney = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPinMoney == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException even when
            // every child was found.
            return new ConfirmPayBinding((ScrollView) rootView, inputPassword, ivIcon, layoutInfo,
                    loadingView, passwordLayout, tvBlance, tvPayAmount, tvPinMoney, tvTitle);
        }
        // Converts the id to its resource name so the message names the view by its layout id
        // rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
