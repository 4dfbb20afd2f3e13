/*
 * Wraps the views of the layout_checkpass_twostep layout in typed fields: a container, an EditText
 * and five TextViews under a LinearLayout root. Both inflate methods end in bind, which looks each
 * view up once and throws if any is absent. A returned binding therefore holds a non-null
 * reference for every field.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

public final class CheckPassTwoStepBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed only through getRoot(); it is the same view that was passed to
     * bind.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout checkPassContainer;
    @androidx.annotation.NonNull
    public final TextView checkPassDescriptionView;
    @androidx.annotation.NonNull
    public final EditText etTwopass;
    @androidx.annotation.NonNull
    public final TextView passTitleView;
    @androidx.annotation.NonNull
    public final TextView passwordHint;
    @androidx.annotation.NonNull
    public final TextView tvForgotpass;
    @androidx.annotation.NonNull
    public final TextView tvPassHint;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so each field
     * is non-null.
     */
    private CheckPassTwoStepBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LinearLayout checkPassContainer,
            @androidx.annotation.NonNull TextView checkPassDescriptionView, @androidx.annotation.NonNull EditText etTwopass,
            @androidx.annotation.NonNull TextView passTitleView, @androidx.annotation.NonNull TextView passwordHint, @androidx.annotation.NonNull TextView tvForgotpass,
            @androidx.annotation.NonNull TextView tvPassHint) {
        this.rootView = rootView;
        this.checkPassContainer = checkPassContainer;
        this.checkPassDescriptionView = checkPassDescriptionView;
        this.etTwopass = etTwopass;
        this.passTitleView = passTitleView;
        this.passwordHint = passwordHint;
        this.tvForgotpass = tvForgotpass;
        this.tvPassHint = tvPassHint;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CheckPassTwoStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout parameters have no
        // container to be resolved against.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CheckPassTwoStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view afterwards, so parent supplies only
        // layout parameters here; when attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.layout_checkpass_twostep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CheckPassTwoStepBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup, so a break leaves id holding the first view
        // missing in this order; the lookups stop at that first failure.
        missingId: {
            id = R.id.checkPassContainer;
            LinearLayout checkPassContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkPassContainer == null) {
                break missingId;
            }

            id = R.id.checkPassDescriptionView;
            TextView checkPassDescriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkPassDescriptionView == null) {
                break missingId;
            }

            id = R.id.et_twopass;
            EditText etTwopass = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etTwopass == null) {
                break missingId;
            }

            id = R.id.passTitleView;
            TextView passTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passTitleView == null) {
                break missingId;
            }

            id = R.id.password_hint;
            TextView passwordHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.tv_forgotpass;
            TextView tvForgotpass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvForgotpass == null) {
                break missingId;
            }

            id = R.id.tv_pass_hint;
            TextView tvPassHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPassHint == null) {
                break missingId;
            }

            // The bound tree's root must be a LinearLayout, or this cast throws ClassCastException
            // even after every child was found.
            return new CheckPassTwoStepBinding((LinearLayout) rootView, checkPassContainer, checkPassDescriptionView,
                    etTwopass, passTitleView, passwordHint, tvForgotpass, tvPassHint);
        }
        // Reached only through a break; the numeric id is turned into its package:type/entry
        // resource name, so the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
