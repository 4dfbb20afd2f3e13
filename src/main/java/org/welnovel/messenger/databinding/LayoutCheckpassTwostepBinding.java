/*
 * Binds the views of the two-step password check layout. inflate builds the tree from
 * R.layout.layout_checkpass_twostep, may add it to a parent, and passes it to bind. bind looks up
 * seven views by ID beneath a LinearLayout root and stores them in final fields, including an
 * EditText and several TextViews. A missing view makes bind throw, naming the first ID it could
 * not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutCheckpassTwostepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout checkPassContainer;

    @NonNull
    public final TextView checkPassDescriptionView;

    @NonNull
    public final EditText etTwopass;

    @NonNull
    public final TextView passTitleView;

    @NonNull
    public final TextView passwordHint;

    @NonNull
    public final TextView tvForgotpass;

    @NonNull
    public final TextView tvPassHint;

    /**
     * Private, so instances come only from bind. Five of the parameters are TextViews, so their
     * order must match the call in bind exactly.
     */
    private LayoutCheckpassTwostepBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout checkPassContainer, @NonNull TextView checkPassDescriptionView,
            @NonNull EditText etTwopass, @NonNull TextView passTitleView,
            @NonNull TextView passwordHint, @NonNull TextView tvForgotpass,
            @NonNull TextView tvPassHint) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCheckpassTwostepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned LinearLayout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheckpassTwostepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated LinearLayout is returned rather than the parent. Attaching
        // is done below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_checkpass_twostep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a LinearLayout, since it is cast when the binding is built, and must
     * contain all seven IDs among its descendants.
     */
    @NonNull
    public static LayoutCheckpassTwostepBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks to the code after this block with id still set. Only a full pass
        // through the lookups reaches the return.
        missingId: {
            id = R.id.checkPassContainer;
            LinearLayout checkPassContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkPassContainer == null) {
                break missingId;
            }

            id = R.id.checkPassDescriptionView;
            TextView checkPassDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (checkPassDescriptionView == null) {
                break missingId;
            }

            // The snake_case resource ID et_twopass maps to the camelCase field etTwopass;
            // password_hint, tv_forgotpass and tv_pass_hint follow the same rule.
            id = R.id.et_twopass;
            EditText etTwopass = ViewBindings.findChildViewById(rootView, id);
            if (etTwopass == null) {
                break missingId;
            }

            id = R.id.passTitleView;
            TextView passTitleView = ViewBindings.findChildViewById(rootView, id);
            if (passTitleView == null) {
                break missingId;
            }

            id = R.id.password_hint;
            TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.tv_forgotpass;
            TextView tvForgotpass = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotpass == null) {
                break missingId;
            }

            id = R.id.tv_pass_hint;
            TextView tvPassHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPassHint == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a missing view is reported before
            // a wrong root type would be.
            return new LayoutCheckpassTwostepBinding((LinearLayout) rootView, checkPassContainer,
                    checkPassDescriptionView, etTwopass, passTitleView, passwordHint, tvForgotpass,
                    tvPassHint);
        }
        // Example: if tvForgotpass is absent, id holds R.id.tv_forgotpass, and the message carries
        // its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
