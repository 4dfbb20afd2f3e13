/*
 * Binds the activity_wallet_layout_old layout, a ScrollView root holding two buttons and an image
 * view, and exposes them as final fields. inflate creates the tree and calls bind. bind finds the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first id not found.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class WalletOldBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button rechargeButton;

    @NonNull
    public final Button withdrawButton;

    @NonNull
    public final ImageView walletPaymentView;

    private WalletOldBinding(@NonNull ScrollView rootView, @NonNull Button rechargeButton,
            @NonNull Button withdrawButton, @NonNull ImageView walletPaymentView) {
        this.rootView = rootView;
        this.rechargeButton = rechargeButton;
        this.withdrawButton = withdrawButton;
        this.walletPaymentView = walletPaymentView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the layout's own root comes back for bind, while parent still
        // supplies layout params; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_wallet_layout_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletOldBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so the error names the missing one.
        int id;
        missingId: {
            // The children are checked in the order btnRecharge, btnWithDraw, walletPayment. If
            // only walletPayment is absent, both buttons are found first and the message names
            // walletPayment.
            id = R.id.btnRecharge;
            // A view with this id that is not a Button throws ClassCastException at the
            // assignment, not the missing-id exception.
            Button rechargeButton = ViewBindings.findChildViewById(rootView, id);
            if (rechargeButton == null) {
                break missingId;
            }

            id = R.id.btnWithDraw;
            Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.walletPayment;
            ImageView walletPaymentView = ViewBindings.findChildViewById(rootView, id);
            if (walletPaymentView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast assumes the layout's root is a
            // ScrollView.
            return new WalletOldBinding((ScrollView) rootView, rechargeButton, withdrawButton,
                    walletPaymentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
