/*
 * Binds the login_method_view layout, a LinearLayout root holding an image, a RelativeLayout and
 * six text views, and offers them to callers as final fields. inflate builds the tree and hands it
 * to bind. bind looks up the eight children one by one and either builds the binding or throws at
 * the first absent id. Fields are set only in the private constructor, so no binding exists with
 * any field unset.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LoginMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView picView;

    @NonNull
    public final RelativeLayout walletLoginLayout;

    @NonNull
    public final TextView accountLoginText;

    @NonNull
    public final TextView appleAccountText;

    @NonNull
    public final TextView createAccountText;

    @NonNull
    public final TextView googleAccountText;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView loginWalletText;

    /**
     * Parameter order matches the call in bind. Six TextView parameters sit side by side, so
     * swapping two of them would compile but bind the wrong view.
     */
    private LoginMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView picView,
            @NonNull RelativeLayout walletLoginLayout, @NonNull TextView accountLoginText,
            @NonNull TextView appleAccountText, @NonNull TextView createAccountText,
            @NonNull TextView googleAccountText, @NonNull TextView introductionText,
            @NonNull TextView loginWalletText) {
        this.rootView = rootView;
        this.picView = picView;
        this.walletLoginLayout = walletLoginLayout;
        this.accountLoginText = accountLoginText;
        this.appleAccountText = appleAccountText;
        this.createAccountText = createAccountText;
        this.googleAccountText = googleAccountText;
        this.introductionText = introductionText;
        this.loginWalletText = loginWalletText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout's own root returns for bind, while parent still provides
        // layout params. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.login_method_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginMethodBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so the error names the missing one.
        int id;
        missingId: {
            // Lookup order decides which id the error names when several are absent: img_pic is
            // checked first and tv_loginWallet last.
            id = R.id.img_pic;
            // The view's type comes from the variable it is assigned to. A view with this id that
            // is not an ImageView throws ClassCastException at the assignment.
            ImageView picView = ViewBindings.findChildViewById(rootView, id);
            if (picView == null) {
                break missingId;
            }

            id = R.id.re_wallet_login;
            RelativeLayout walletLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletLoginLayout == null) {
                break missingId;
            }

            id = R.id.tv_account_login;
            TextView accountLoginText = ViewBindings.findChildViewById(rootView, id);
            if (accountLoginText == null) {
                break missingId;
            }

            id = R.id.tv_apple_account;
            TextView appleAccountText = ViewBindings.findChildViewById(rootView, id);
            if (appleAccountText == null) {
                break missingId;
            }

            id = R.id.tv_create_account;
            TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
            if (createAccountText == null) {
                break missingId;
            }

            id = R.id.tv_google_account;
            TextView googleAccountText = ViewBindings.findChildViewById(rootView, id);
            if (googleAccountText == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView introductionText = ViewBindings.findChildViewById(rootView, id);
            if (introductionText == null) {
                break missingId;
            }

            id = R.id.tv_loginWallet;
            TextView loginWalletText = ViewBindings.findChildViewById(rootView, id);
            if (loginWalletText == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. The root cast assumes a
            // LinearLayout root and throws ClassCastException otherwise.
            return new LoginMethodBinding((LinearLayout) rootView, picView, walletLoginLayout,
                    accountLoginText, appleAccountText, createAccountText, googleAccountText,
                    introductionText, loginWalletText);
        }
        // For example, if re_wallet_login is absent, img_pic passes, the break leaves id at
        // R.id.re_wallet_login, and the exception message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
