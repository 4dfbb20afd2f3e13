/*
 * Gives typed access to the fourteen views of the activity_set_password layout, whose root is a
 * LinearLayout: three EditTextBoldCursor inputs, six TextViews, three LinearLayouts and two plain
 * Views. The inflate overloads inflate the layout detached and then call bind. bind looks up each
 * view in a fixed order and either builds the instance through the private constructor or throws,
 * naming the first id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class SetPasswordBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as LinearLayout since bind casts the
     * root view to that type.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView btnForgot;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final EditTextBoldCursor etConfirm;
    @NonNull
    public final EditTextBoldCursor etOldPwd;
    @NonNull
    public final EditTextBoldCursor etPwd;
    @NonNull
    public final LinearLayout layoutInput;
    @NonNull
    public final LinearLayout layoutLabel;
    @NonNull
    public final LinearLayout layoutOldPwd;
    /**
     * Filled from the resource id tvConfirmlabel, whose lower-case l differs from this field's
     * name, so renaming either side means checking the lookup in bind.
     */
    @NonNull
    public final TextView tvConfirmLabel;
    @NonNull
    public final TextView tvOldPwdLabel;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvPwdLabel;

    /**
     * Several parameters share a type, such as the three EditTextBoldCursor ones and the six
     * TextViews. Swapping arguments in the call from bind would still compile and silently bind
     * the wrong view, so argument order there must follow this list.
     */
    private SetPasswordBinding(@NonNull LinearLayout root, @NonNull TextView btnForgot,
            @NonNull TextView btnNext, @NonNull View divider, @NonNull View divider1,
            @NonNull EditTextBoldCursor etConfirm, @NonNull EditTextBoldCursor etOldPwd,
            @NonNull EditTextBoldCursor etPwd, @NonNull LinearLayout layoutInput,
            @NonNull LinearLayout layoutLabel, @NonNull LinearLayout layoutOldPwd,
            @NonNull TextView tvConfirmLabel, @NonNull TextView tvOldPwdLabel,
            @NonNull TextView tvPrompt, @NonNull TextView tvPwdLabel) {
        this.root = root;
        this.btnForgot = btnForgot;
        this.btnNext = btnNext;
        this.divider = divider;
        this.divider1 = divider1;
        this.etConfirm = etConfirm;
        this.etOldPwd = etOldPwd;
        this.etPwd = etPwd;
        this.layoutInput = layoutInput;
        this.layoutLabel = layoutLabel;
        this.layoutOldPwd = layoutOldPwd;
        this.tvConfirmLabel = tvConfirmLabel;
        this.tvOldPwdLabel = tvOldPwdLabel;
        this.tvPrompt = tvPrompt;
        this.tvPwdLabel = tvPwdLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the inflated root detached; the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent, which is
        // what bind casts. Attaching is done by hand afterwards, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id for the error below.
        int id;
        missingId: {
            // The fourteen lookups run in field order and stop at the first miss, so if etPwd and
            // tvPrompt were both absent only etPwd would be reported.
            id = R.id.btnForgot;
            TextView btnForgot = ViewBindings.findChildViewById(rootView, id);
            if (btnForgot == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.etConfirm;
            EditTextBoldCursor etConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etConfirm == null) {
                break missingId;
            }

            id = R.id.etOldPwd;
            EditTextBoldCursor etOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (etOldPwd == null) {
                break missingId;
            }

            id = R.id.etPwd;
            EditTextBoldCursor etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.layoutInput;
            LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layoutLabel;
            LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabel == null) {
                break missingId;
            }

            id = R.id.layoutOldPwd;
            LinearLayout layoutOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (layoutOldPwd == null) {
                break missingId;
            }

            // The local takes the id's spelling and is passed as the tvConfirmLabel argument
            // below.
            id = R.id.tvConfirmlabel;
            TextView tvConfirmlabel = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmlabel == null) {
                break missingId;
            }

            id = R.id.tvOldPwdLabel;
            TextView tvOldPwdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPwdLabel == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvPwdLabel;
            TextView tvPwdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new SetPasswordBinding((LinearLayout) rootView, btnForgot, btnNext, divider,
                    divider1, etConfirm, etOldPwd, etPwd, layoutInput, layoutLabel, layoutOldPwd,
                    tvConfirmlabel, tvOldPwdLabel, tvPrompt, tvPwdLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name in package:type/entry form, so the message shows
        // exactly which id was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
