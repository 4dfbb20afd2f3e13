/*
 * Binds the views of R.layout.layout_twostep_pwd_set, a LinearLayout root, to typed final fields
 * grouped into three rows, each with its own layout, label and EditTextBoldCursor input, plus a
 * divider and a hint title. The inflate overloads build the tree and pass the root to bind, which
 * can also be used on a tree inflated elsewhere. bind resolves the eleven child IDs in a fixed
 * order and either returns an instance with every field set or throws naming the first missing ID.
 * The fields are final and set only through the private constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

/**
 * A view binding linked to {@code R.layout.layout_twostep_pwd_set}
 */
public final class TwoStepPwdSetBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Typed as plain View, so the layout may use any view class at R.id.dividerView without
     * breaking bind.
     */
    @androidx.annotation.NonNull
    public final View dividerView;

    /**
     * This field, pwdHintEditView and pwdSetEditView all require the app's EditTextBoldCursor
     * class, or a subclass, at their IDs; a plain EditText there would fail the cast in bind.
     */
    @androidx.annotation.NonNull
    public final EditTextBoldCursor pwdConfirmEditView;

    @androidx.annotation.NonNull
    public final LinearLayout pwdConfirmLayout;

    @androidx.annotation.NonNull
    public final TextView pwdConfirmTextView;

    @androidx.annotation.NonNull
    public final EditTextBoldCursor pwdHintEditView;

    @androidx.annotation.NonNull
    public final LinearLayout pwdHintLayout;

    @androidx.annotation.NonNull
    public final TextView pwdHintTextView;

    @androidx.annotation.NonNull
    public final TextView pwdHintTitleView;

    @androidx.annotation.NonNull
    public final EditTextBoldCursor pwdSetEditView;

    @androidx.annotation.NonNull
    public final LinearLayout pwdSetLayout;

    @androidx.annotation.NonNull
    public final TextView pwdSetTextView;

    /**
     * Parameter and field names match one to one here, and the argument order in bind's
     * constructor call must match this order, because the fields of the same type could be swapped
     * without a compile error.
     */
    private TwoStepPwdSetBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull View dividerView,
            @androidx.annotation.NonNull EditTextBoldCursor pwdConfirmEditView,
            @androidx.annotation.NonNull LinearLayout pwdConfirmLayout, @androidx.annotation.NonNull TextView pwdConfirmTextView,
            @androidx.annotation.NonNull EditTextBoldCursor pwdHintEditView, @androidx.annotation.NonNull LinearLayout pwdHintLayout,
            @androidx.annotation.NonNull TextView pwdHintTextView, @androidx.annotation.NonNull TextView pwdHintTitleView,
            @androidx.annotation.NonNull EditTextBoldCursor pwdSetEditView, @androidx.annotation.NonNull LinearLayout pwdSetLayout,
            @androidx.annotation.NonNull TextView pwdSetTextView) {
        this.root = rootView;
        this.dividerView = dividerView;
        this.pwdConfirmEditView = pwdConfirmEditView;
        this.pwdConfirmLayout = pwdConfirmLayout;
        this.pwdConfirmTextView = pwdConfirmTextView;
        this.pwdHintEditView = pwdHintEditView;
        this.pwdHintLayout = pwdHintLayout;
        this.pwdHintTextView = pwdHintTextView;
        this.pwdHintTitleView = pwdHintTitleView;
        this.pwdSetEditView = pwdSetEditView;
        this.pwdSetLayout = pwdSetLayout;
        this.pwdSetTextView = pwdSetTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TwoStepPwdSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned unattached and without LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TwoStepPwdSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root view, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.layout_twostep_pwd_set, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent here throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TwoStepPwdSetBinding bind(@androidx.annotation.NonNull View rootView) {
        // Assigned before each lookup so the error path below can report the exact ID whose lookup
        // returned null.
        int id;
        // The first null ends the block, so with both R.id.pwdHintLayout and R.id.pwdSetLayout
        // missing, only pwdHintLayout appears in the message.
        missingId: {
            id = R.id.dividerView;
            // No cast is applied because the field is a plain View, so this lookup fails only when
            // the ID is absent.
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dividerView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.pwdConfirmEditView;
            // The lookup searches the views under rootView; a view with this ID that is not an
            // EditTextBoldCursor throws ClassCastException rather than the missing-view error.
            EditTextBoldCursor pwdConfirmEditView = (EditTextBoldCursor) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    R.id.pwdConfirmEditView);
            if (pwdConfirmEditView == null) {
                break missingId;
            }

            id = R.id.pwdConfirmLayout;
            LinearLayout pwdConfirmLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdConfirmLayout);
            if (pwdConfirmLayout == null) {
                break missingId;
            }

            id = R.id.pwdConfirmTextView;
            TextView pwdConfirmTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdConfirmTextView);
            if (pwdConfirmTextView == null) {
                break missingId;
            }

            id = R.id.pwdHintEditView;
            EditTextBoldCursor pwdHintEditView = (EditTextBoldCursor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdHintEditView);
            if (pwdHintEditView == null) {
                break missingId;
            }

            id = R.id.pwdHintLayout;
            LinearLayout pwdHintLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdHintLayout);
            if (pwdHintLayout == null) {
                break missingId;
            }

            id = R.id.pwdHintTextView;
            TextView pwdHintTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdHintTextView);
            if (pwdHintTextView == null) {
                break missingId;
            }

            id = R.id.pwdHintTitleView;
            TextView pwdHintTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdHintTitleView);
            if (pwdHintTitleView == null) {
                break missingId;
            }

            id = R.id.pwdSetEditView;
            EditTextBoldCursor pwdSetEditView = (EditTextBoldCursor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdSetEditView);
            if (pwdSetEditView == null) {
                break missingId;
            }

            id = R.id.pwdSetLayout;
            LinearLayout pwdSetLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdSetLayout);
            if (pwdSetLayout == null) {
                break missingId;
            }

            id = R.id.pwdSetTextView;
            TextView pwdSetTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pwdSetTextView);
            if (pwdSetTextView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; the root must be a LinearLayout
            // or this cast throws ClassCastException.
            return new TwoStepPwdSetBinding((LinearLayout) rootView, dividerView,
                    pwdConfirmEditView, pwdConfirmLayout, pwdConfirmTextView, pwdHintEditView,
                    pwdHintLayout, pwdHintTextView, pwdHintTitleView, pwdSetEditView, pwdSetLayout,
                    pwdSetTextView);
        }
        // getResourceName turns id into a package:type/entry string, so a missing
        // R.id.pwdSetTextView yields a message ending in ":id/pwdSetTextView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
