/*
 * Binds the views of R.layout.layou_pay_passwrod_verify, a ScrollView root with a PasswordInput
 * and two hint TextViews, to typed final fields. inflate builds the tree and hands it to bind,
 * which resolves the three IDs in order and either returns an instance with all fields set or
 * throws naming the first missing ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

/**
 * A view binding linked to {@code R.layout.layou_pay_passwrod_verify}
 */
public final class PayPasswordVerifyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ScrollView root;

    @androidx.annotation.NonNull
    public final PasswordInput passwordInputView;

    @androidx.annotation.NonNull
    public final TextView verifyHintView;

    /**
     * Filled from R.id.verifyHintView1, not from an ID matching this field's name.
     */
    @androidx.annotation.NonNull
    public final TextView verifyHintSecondView;

    private PayPasswordVerifyBinding(@androidx.annotation.NonNull ScrollView rootView,
            @androidx.annotation.NonNull PasswordInput passwordInputView, @androidx.annotation.NonNull TextView verifyHintView,
            @androidx.annotation.NonNull TextView verifyHintSecondView) {
        this.root = rootView;
        this.passwordInputView = passwordInputView;
        this.verifyHintView = verifyHintView;
        this.verifyHintSecondView = verifyHintSecondView;
    }

    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PayPasswordVerifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PayPasswordVerifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the new view; the optional addView below
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.layou_pay_passwrod_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PayPasswordVerifyBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.passwordInputView;
            // The layout must declare the app's PasswordInput class, or a subclass, at this ID or
            // the cast throws ClassCastException.
            PasswordInput passwordInputView = (PasswordInput) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.passwordInputView);
            if (passwordInputView == null) {
                break missingId;
            }

            id = R.id.verifyHintView;
            TextView verifyHintView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.verifyHintView);
            if (verifyHintView == null) {
                break missingId;
            }

            id = R.id.verifyHintView1;
            TextView verifyHintSecondView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.verifyHintView1);
            if (verifyHintSecondView == null) {
                break missingId;
            }

            // Reached only after all three lookups found views; a root that is not a ScrollView
            // makes this cast throw.
            return new PayPasswordVerifyBinding((ScrollView) rootView, passwordInputView,
                    verifyHintView, verifyHintSecondView);
        }
        // If verifyHintView is the first ID missing, the message ends in ":id/verifyHintView", and
        // R.id.verifyHintView1 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
