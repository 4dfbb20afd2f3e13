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
public final class TwoStepPwdSetBinding implements f1.c_2 {
    @c.m0_2
    private final LinearLayout root;

    @c.m0_2
    public final View dividerView;

    @c.m0_2
    public final EditTextBoldCursor pwdConfirmEditView;

    @c.m0_2
    public final LinearLayout pwdConfirmLayout;

    @c.m0_2
    public final TextView pwdConfirmTextView;

    @c.m0_2
    public final EditTextBoldCursor pwdHintEditView;

    @c.m0_2
    public final LinearLayout pwdHintLayout;

    @c.m0_2
    public final TextView pwdHintTextView;

    @c.m0_2
    public final TextView pwdHintTitleView;

    @c.m0_2
    public final EditTextBoldCursor pwdSetEditView;

    @c.m0_2
    public final LinearLayout pwdSetLayout;

    @c.m0_2
    public final TextView pwdSetTextView;

    private TwoStepPwdSetBinding(@c.m0_2 LinearLayout rootView, @c.m0_2 View dividerView,
            @c.m0_2 EditTextBoldCursor pwdConfirmEditView,
            @c.m0_2 LinearLayout pwdConfirmLayout, @c.m0_2 TextView pwdConfirmTextView,
            @c.m0_2 EditTextBoldCursor pwdHintEditView, @c.m0_2 LinearLayout pwdHintLayout,
            @c.m0_2 TextView pwdHintTextView, @c.m0_2 TextView pwdHintTitleView,
            @c.m0_2 EditTextBoldCursor pwdSetEditView, @c.m0_2 LinearLayout pwdSetLayout,
            @c.m0_2 TextView pwdSetTextView) {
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
    @c.m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @c.m0_2
    public static TwoStepPwdSetBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static TwoStepPwdSetBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent only for layout params. Attaching is done separately so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.layout_twostep_pwd_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static TwoStepPwdSetBinding bind(@c.m0_2 View rootView) {
        int id;
        missingId: {
            id = R.id.dividerView;
            // No cast is applied here, since dividerView is typed as plain View. Any widget class
            // under this id is accepted.
            View dividerView = f1.d_2.a(rootView, R.id.dividerView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.pwdConfirmEditView;
            // The three edit fields are cast to EditTextBoldCursor. A layout that uses a different
            // EditText class under these ids throws ClassCastException.
            EditTextBoldCursor pwdConfirmEditView = (EditTextBoldCursor) f1.d_2.a(rootView,
                    R.id.pwdConfirmEditView);
            if (pwdConfirmEditView == null) {
                break missingId;
            }

            id = R.id.pwdConfirmLayout;
            LinearLayout pwdConfirmLayout = (LinearLayout) f1.d_2.a(rootView, R.id.pwdConfirmLayout);
            if (pwdConfirmLayout == null) {
                break missingId;
            }

            id = R.id.pwdConfirmTextView;
            TextView pwdConfirmTextView = (TextView) f1.d_2.a(rootView, R.id.pwdConfirmTextView);
            if (pwdConfirmTextView == null) {
                break missingId;
            }

            id = R.id.pwdHintEditView;
            EditTextBoldCursor pwdHintEditView = (EditTextBoldCursor) f1.d_2.a(rootView, R.id.pwdHintEditView);
            if (pwdHintEditView == null) {
                break missingId;
            }

            id = R.id.pwdHintLayout;
            LinearLayout pwdHintLayout = (LinearLayout) f1.d_2.a(rootView, R.id.pwdHintLayout);
            if (pwdHintLayout == null) {
                break missingId;
            }

            id = R.id.pwdHintTextView;
            TextView pwdHintTextView = (TextView) f1.d_2.a(rootView, R.id.pwdHintTextView);
            if (pwdHintTextView == null) {
                break missingId;
            }

            id = R.id.pwdHintTitleView;
            TextView pwdHintTitleView = (TextView) f1.d_2.a(rootView, R.id.pwdHintTitleView);
            if (pwdHintTitleView == null) {
                break missingId;
            }

            id = R.id.pwdSetEditView;
            EditTextBoldCursor pwdSetEditView = (EditTextBoldCursor) f1.d_2.a(rootView, R.id.pwdSetEditView);
            if (pwdSetEditView == null) {
                break missingId;
            }

            id = R.id.pwdSetLayout;
            LinearLayout pwdSetLayout = (LinearLayout) f1.d_2.a(rootView, R.id.pwdSetLayout);
            if (pwdSetLayout == null) {
                break missingId;
            }

            id = R.id.pwdSetTextView;
            TextView pwdSetTextView = (TextView) f1.d_2.a(rootView, R.id.pwdSetTextView);
            if (pwdSetTextView == null) {
                break missingId;
            }

            // Only reached after all eleven lookups are non-null. A root that is not a
            // LinearLayout throws ClassCastException on this cast.
            return new TwoStepPwdSetBinding((LinearLayout) rootView, dividerView,
                    pwdConfirmEditView, pwdConfirmLayout, pwdConfirmTextView, pwdHintEditView,
                    pwdHintLayout, pwdHintTextView, pwdHintTitleView, pwdSetEditView, pwdSetLayout,
                    pwdSetTextView);
        }
        // Runs only after a break, so id names the first view in the order above that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
