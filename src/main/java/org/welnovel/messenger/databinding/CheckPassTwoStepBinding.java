package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * View binding for R.layout.layout_checkpass_twostep. It holds the root and seven required child
 * views, each looked up once by id.
 */
public final class CheckPassTwoStepBinding implements f1.c_2 {

    @c.m0_2
    private final LinearLayout rootView;
    @c.m0_2
    public final LinearLayout checkPassContainer;
    @c.m0_2
    public final TextView checkPassDescriptionView;
    @c.m0_2
    public final EditText etTwopass;
    @c.m0_2
    public final TextView passTitleView;
    @c.m0_2
    public final TextView passwordHint;
    @c.m0_2
    public final TextView tvForgotpass;
    @c.m0_2
    public final TextView tvPassHint;

    private CheckPassTwoStepBinding(@c.m0_2 LinearLayout rootView, @c.m0_2 LinearLayout checkPassContainer,
            @c.m0_2 TextView checkPassDescriptionView, @c.m0_2 EditText etTwopass,
            @c.m0_2 TextView passTitleView, @c.m0_2 TextView passwordHint, @c.m0_2 TextView tvForgotpass,
            @c.m0_2 TextView tvPassHint) {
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
    @c.m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @c.m0_2
    public static CheckPassTwoStepBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static CheckPassTwoStepBinding inflate(@c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_checkpass_twostep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static CheckPassTwoStepBinding bind(@c.m0_2 View rootView) {
        int id;
        // Every break lands on the error path with id still holding the id that failed.
        missingId: {
            id = R.id.checkPassContainer;
            LinearLayout checkPassContainer = (LinearLayout) f1.d_2.a(rootView, id);
            if (checkPassContainer == null) {
                break missingId;
            }

            id = R.id.checkPassDescriptionView;
            TextView checkPassDescriptionView = (TextView) f1.d_2.a(rootView, id);
            if (checkPassDescriptionView == null) {
                break missingId;
            }

            id = R.id.et_twopass;
            EditText etTwopass = (EditText) f1.d_2.a(rootView, id);
            if (etTwopass == null) {
                break missingId;
            }

            id = R.id.passTitleView;
            TextView passTitleView = (TextView) f1.d_2.a(rootView, id);
            if (passTitleView == null) {
                break missingId;
            }

            id = R.id.password_hint;
            TextView passwordHint = (TextView) f1.d_2.a(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.tv_forgotpass;
            TextView tvForgotpass = (TextView) f1.d_2.a(rootView, id);
            if (tvForgotpass == null) {
                break missingId;
            }

            id = R.id.tv_pass_hint;
            TextView tvPassHint = (TextView) f1.d_2.a(rootView, id);
            if (tvPassHint == null) {
                break missingId;
            }

            return new CheckPassTwoStepBinding((LinearLayout) rootView, checkPassContainer, checkPassDescriptionView,
                    etTwopass, passTitleView, passwordHint, tvForgotpass, tvPassHint);
        }
        // Turns the numeric id into its resource name for the message. An id unknown to the
        // resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
