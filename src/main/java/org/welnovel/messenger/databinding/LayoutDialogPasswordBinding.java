/*
 * Binds the views of a password dialog layout. inflate builds the tree from
 * R.layout.layout_dialog_password, may add it to a parent, and passes it to bind. bind finds one
 * ImageView and three TextViews by ID beneath a LinearLayout root and keeps them in final fields.
 * If any lookup fails, bind throws instead of returning a binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutDialogPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deleteDialog;

    @NonNull
    public final TextView tvAmountText;

    @NonNull
    public final TextView tvForgetPw;

    @NonNull
    public final TextView tvOperation;

    /**
     * Private, so bind is the only source of instances. The three TextView parameters must keep
     * the order used in the call from bind.
     */
    private LayoutDialogPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deleteDialog, @NonNull TextView tvAmountText,
            @NonNull TextView tvForgetPw, @NonNull TextView tvOperation) {
        this.rootView = rootView;
        this.deleteDialog = deleteDialog;
        this.tvAmountText = tvAmountText;
        this.tvForgetPw = tvForgetPw;
        this.tvOperation = tvOperation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned LinearLayout to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the LinearLayout root, not the parent, is returned. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_dialog_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogPasswordBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in the order deleteDialog, tvAmountText, tvForgetPw, tvOperation, and the
        // first null breaks out with id set to that view's ID.
        missingId: {
            id = R.id.deleteDialog;
            ImageView deleteDialog = ViewBindings.findChildViewById(rootView, id);
            if (deleteDialog == null) {
                break missingId;
            }

            id = R.id.tvAmountText;
            TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountText == null) {
                break missingId;
            }

            id = R.id.tvForgetPw;
            TextView tvForgetPw = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPw == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a root of another type fails after
            // all four views have been found.
            return new LayoutDialogPasswordBinding((LinearLayout) rootView, deleteDialog,
                    tvAmountText, tvForgetPw, tvOperation);
        }
        // For example, if tvOperation is the only missing view, id holds R.id.tvOperation, and the
        // thrown message shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
