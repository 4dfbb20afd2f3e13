/*
 * Binds the payment code verification layout, a LinearLayout root, to eight child views: an email
 * input row with its prompt, a code container, a code input, and texts for getting the code, a
 * timer and verifying. inflate always passes the inflated root to bind, which looks up each id in
 * a fixed order and constructs the object only when all eight views exist. The first missing id
 * aborts the search with a NullPointerException naming it.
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

public final class ActivityPaymentCodeVertifyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout codeContainer;

    /**
     * EditTextBoldCursor is the app's own text input class; inputVertifyCode uses the same type.
     */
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

    /**
     * Private; bind is the only caller, and it supplies only views it has found.
     */
    private ActivityPaymentCodeVertifyLayoutBinding(@NonNull LinearLayout rootView,
                                                    @NonNull FrameLayout codeContainer,
                                                    @NonNull EditTextBoldCursor emailInput,
                                                    @NonNull LinearLayout emailLayout, @NonNull TextView emailPrompt,
                                                    @NonNull TextView getCode,
                                                    @NonNull EditTextBoldCursor inputVertifyCode,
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is this layout's LinearLayout, not
        // parent; parent, if given, only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.activity_payment_code_vertify_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks out of this block with id left on the failing view; a pass that
        // finds every view returns from inside and never reaches the throw.
        missingId:
        {
            // Assigning id first is what lets the exception name the missing view; for example, if
            // getCode is absent, id ends as R.id.getCode and inputVertifyCode, timeView and
            // vertifyCode are never looked up.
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

            // The cast requires the layout's root to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new ActivityPaymentCodeVertifyLayoutBinding((LinearLayout) rootView, codeContainer, emailInput,
                                                               emailLayout, emailPrompt, getCode, inputVertifyCode,
                                                               timeView, vertifyCode);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
