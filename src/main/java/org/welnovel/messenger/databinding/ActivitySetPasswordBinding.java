/*
 * Binds the views of the activity_set_password layout to typed public fields, so callers reach
 * each view without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves every child id in a fixed order and calls the private
 * constructor only when all of them are found. A missing id ends bind with a NullPointerException
 * that names the id, so a partly filled binding is never returned.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept private and exposed through getRoot, and bind requires it
     * to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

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

    @NonNull
    public final TextView tvConfirmlabel;

    @NonNull
    public final TextView tvOldPwdLabel;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvPwdLabel;

    private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnForgot,
                                      @NonNull TextView btnNext, @NonNull View divider,
                                      @NonNull View divider1, @NonNull EditTextBoldCursor etConfirm,
                                      @NonNull EditTextBoldCursor etOldPwd,
                                      @NonNull EditTextBoldCursor etPwd,
                                      @NonNull LinearLayout layoutInput,
                                      @NonNull LinearLayout layoutLabel,
                                      @NonNull LinearLayout layoutOldPwd,
                                      @NonNull TextView tvConfirmlabel, @NonNull TextView tvOldPwdLabel,
                                      @NonNull TextView tvPrompt, @NonNull TextView tvPwdLabel) {
        this.rootView = rootView;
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
        this.tvConfirmlabel = tvConfirmlabel;
        this.tvOldPwdLabel = tvOldPwdLabel;
        this.tvPrompt = tvPrompt;
        this.tvPwdLabel = tvPwdLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root gets no layout params from a
        // container, and the caller must add it to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, even when a parent is given. The parent
        // only supplies layout params, and inflate then returns the layout's own root rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. After a break it still names the view that was not
        // found, and the error message below reports it.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw. Views are checked in field order, so only the first missing one is
        // reported.
        missingId: {
            id = R.id.btnForgot;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when nothing matches.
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

            // The cast assumes the layout's root element is a LinearLayout. A root of any other
            // type would throw ClassCastException here, after all lookups have passed.
            return new ActivitySetPasswordBinding((LinearLayout) rootView, btnForgot, btnNext,
                    divider, divider1, etConfirm, etOldPwd, etPwd, layoutInput, layoutLabel,
                    layoutOldPwd, tvConfirmlabel, tvOldPwdLabel, tvPrompt, tvPwdLabel);
        }
        // Example: if tvPrompt is absent, id still equals R.id.tvPrompt, and getResourceName turns
        // it into the package-qualified "package:id/tvPrompt" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
