/*
 * Binds the layou_pay_passwrod_verify layout, a ScrollView root with a PasswordInput and two
 * TextViews. Both inflate overloads end in bind. bind checks passwordInputView, verifyHintView and
 * verifyHintView1 in that order and throws on the first one it cannot find below the root.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

/**
 * A view binding class for the layout R.layout.layou_pay_passwrod_verify
 */
public final class LayouPayPasswrodVerifyBinding implements ViewBinding {

    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final PasswordInput passwordInputView;

    @NonNull
    public final TextView verifyHintView;

    @NonNull
    public final TextView verifyHintView1;

    private LayouPayPasswrodVerifyBinding(@NonNull ScrollView rootView,
            @NonNull PasswordInput passwordInputView, @NonNull TextView verifyHintView,
            @NonNull TextView verifyHintView1) {
        this.rootView = rootView;
        this.passwordInputView = passwordInputView;
        this.verifyHintView = verifyHintView;
        this.verifyHintView1 = verifyHintView1;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayouPayPasswrodVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayouPayPasswrodVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching goes through addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layou_pay_passwrod_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayouPayPasswrodVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id at the value of the lookup that failed.
        missingId:
        {
            id = R.id.passwordInputView;
            // The assignment to PasswordInput means a view with this ID but of another class
            // throws ClassCastException rather than the missing-view message.
            PasswordInput passwordInputView = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputView == null) {
                break missingId;
            }

            id = R.id.verifyHintView;
            TextView verifyHintView = ViewBindings.findChildViewById(rootView, id);
            if (verifyHintView == null) {
                break missingId;
            }

            id = R.id.verifyHintView1;
            TextView verifyHintView1 = ViewBindings.findChildViewById(rootView, id);
            if (verifyHintView1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ScrollView.
            return new LayouPayPasswrodVerifyBinding((ScrollView) rootView, passwordInputView,
                    verifyHintView, verifyHintView1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
