/*
 * Holds typed references to the PasswordInput and title TextView in the dialog_wallet_password
 * layout, whose root is a ConstraintLayout. inflate creates the layout and passes the root to
 * bind, which checks both children. It then builds the instance or throws, naming the first
 * missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

@SuppressWarnings("unused")
public final class DialogWalletPasswordBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and bind's cast requires the layout
     * root to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PasswordInput passwordInput;

    @NonNull
    public final TextView title;

    private DialogWalletPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull PasswordInput passwordInput, @NonNull TextView title) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalletPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogWalletPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and the inflated root
        // is returned through bind.
        @NonNull View root = inflater.inflate(R.layout.dialog_wallet_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWalletPasswordBinding bind(@NonNull View rootView) {
        int id;
        // passwordInput is looked up first and title second. If both are absent, the exception
        // names passwordInput.
        missingId: {
            id = R.id.passwordInput;
            PasswordInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException rather than the missing-id
            // exception.
            return new DialogWalletPasswordBinding((ConstraintLayout) rootView, passwordInput,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
