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
public final class PayPasswordVerifyBinding implements f1.c_2 {
    @c.m0_2
    private final ScrollView root;

    @c.m0_2
    public final PasswordInput passwordInputView;

    @c.m0_2
    public final TextView verifyHintView;

    @c.m0_2
    public final TextView verifyHintSecondView;

    private PayPasswordVerifyBinding(@c.m0_2 ScrollView rootView,
            @c.m0_2 PasswordInput passwordInputView, @c.m0_2 TextView verifyHintView,
            @c.m0_2 TextView verifyHintSecondView) {
        this.root = rootView;
        this.passwordInputView = passwordInputView;
        this.verifyHintView = verifyHintView;
        this.verifyHintSecondView = verifyHintSecondView;
    }

    @Override
    @c.m0_2
    public ScrollView getRoot() {
        return root;
    }

    @c.m0_2
    public static PayPasswordVerifyBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static PayPasswordVerifyBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // The flag, not the inflater, decides attachment. A true flag with a null parent throws in
        // addView.
        View root = inflater.inflate(R.layout.layou_pay_passwrod_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static PayPasswordVerifyBinding bind(@c.m0_2 View rootView) {
        int id;
        missingId: {
            id = R.id.passwordInputView;
            PasswordInput passwordInputView = (PasswordInput) f1.d_2.a(rootView, R.id.passwordInputView);
            if (passwordInputView == null) {
                break missingId;
            }

            id = R.id.verifyHintView;
            TextView verifyHintView = (TextView) f1.d_2.a(rootView, R.id.verifyHintView);
            if (verifyHintView == null) {
                break missingId;
            }

            // verifyHintSecondView is taken from the id verifyHintView1, so the field name and id
            // differ here.
            id = R.id.verifyHintView1;
            TextView verifyHintSecondView = (TextView) f1.d_2.a(rootView, R.id.verifyHintView1);
            if (verifyHintSecondView == null) {
                break missingId;
            }

            // Reached only with all three views found. A root that is not a ScrollView throws
            // ClassCastException.
            return new PayPasswordVerifyBinding((ScrollView) rootView, passwordInputView,
                    verifyHintView, verifyHintSecondView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
