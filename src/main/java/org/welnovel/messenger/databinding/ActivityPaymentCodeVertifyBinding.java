/*
 * Binds the views of the payment code verification layout to typed fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up eight required children by id and calls the private constructor
 * only after all of them are found, so every public field is non-null once an instance exists. If
 * a child is missing, bind throws instead of returning a partial binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

/**
 * Instances are immutable: all nine references are final and are set once in the constructor.
 */
public final class ActivityPaymentCodeVertifyBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout codeContainer;

    @NonNull
    public final EditTextBoldCursor emailInput;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView emailPrompt;

    @NonNull
    public final TextView getCode;

    @NonNull
    public final EditTextBoldCursor inputVertifyCode;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView vertifyCode;

    private ActivityPaymentCodeVertifyBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout codeContainer, @NonNull EditTextBoldCursor emailInput,
            @NonNull LinearLayout emailLayout, @NonNull TextView emailPrompt,
            @NonNull TextView getCode, @NonNull EditTextBoldCursor inputVertifyCode,
            @NonNull TextView timeView, @NonNull TextView vertifyCode) {
        this.rootView = rootView;
        this.codeContainer = codeContainer;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.emailPrompt = emailPrompt;
        this.getCode = getCode;
        this.inputVertifyCode = inputVertifyCode;
        this.timeView = timeView;
        this.vertifyCode = vertifyCode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentCodeVertifyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater cannot take layout params from a parent, so the caller
        // decides where the root goes and how it is sized.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater returns the layout root itself rather than the parent,
        // which is the view bind expects. The parent is still passed so the root gets layout
        // params from it.
        View root = inflater.inflate(R.layout.activity_payment_code_vertify_layout, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps that return value. When attachToParent is true, parent
            // must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it on the first view
        // not found. For example, if emailInput is missing, codeContainer has already been found
        // and the error names emailInput.
        missingId: {
            id = R.id.codeContainer;
            FrameLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
            if (codeContainer == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditTextBoldCursor emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailPrompt;
            TextView emailPrompt = ViewBindings.findChildViewById(rootView, id);
            if (emailPrompt == null) {
                break missingId;
            }

            id = R.id.getCode;
            TextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.inputVertifyCode;
            EditTextBoldCursor inputVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (inputVertifyCode == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.vertifyCode;
            TextView vertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (vertifyCode == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, and it runs only after all eight
            // lookups succeed.
            return new ActivityPaymentCodeVertifyBinding((LinearLayout) rootView, codeContainer,
                    emailInput, emailLayout, emailPrompt, getCode, inputVertifyCode, timeView,
                    vertifyCode);
        }
        // getResourceName turns the int id into a package:type/entry name, so the message is
        // readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
