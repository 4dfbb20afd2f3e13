/*
 * Binds the password retrieval layout: a LinearLayout root with twenty child views for email and
 * phone input, the nation code, warnings, tips and action texts. inflate expands
 * R.layout.layout_retrieve_password, adds the root to a parent when asked, and passes it to bind.
 * bind resolves the twenty ids one after another and calls the private constructor only when all
 * are found, so every public field of a returned binding is non-null. The binding holds references
 * only; showing, hiding or filling these views is left to the code that holds it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.HintEditText;

public final class LayoutRetrievePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * dev1 and dev2 are typed as plain View, so only base View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View dev1;

    @NonNull
    public final View dev2;

    @NonNull
    public final EditTextBoldCursor editEmail;

    /**
     * editNationCode is a plain EditText, while editEmail and editPhone use the program's
     * EditTextBoldCursor and HintEditText types; code that needs those classes' own methods must
     * go through the matching field.
     */
    @NonNull
    public final EditText editNationCode;

    @NonNull
    public final HintEditText editPhone;

    @NonNull
    public final FrameLayout frameEmail;

    @NonNull
    public final FrameLayout framePhone;

    /**
     * A LinearLayout nested below the root, not the root itself, because the child lookup in bind
     * skips the view it starts from.
     */
    @NonNull
    public final LinearLayout llResetSuccess;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvEmailTip;

    @NonNull
    public final TextView tvEmailWarning;

    @NonNull
    public final TextView tvLoginWarning;

    @NonNull
    public final TextView tvNationName;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPwdTip;

    @NonNull
    public final TextView tvRestTip;

    @NonNull
    public final TextView tvRetrieveMode;

    @NonNull
    public final TextView tvTipText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has checked all twenty views for null
     * before calling it.
     */
    private LayoutRetrievePasswordBinding(@NonNull LinearLayout rootView, @NonNull View dev1,
            @NonNull View dev2, @NonNull EditTextBoldCursor editEmail,
            @NonNull EditText editNationCode, @NonNull HintEditText editPhone,
            @NonNull FrameLayout frameEmail, @NonNull FrameLayout framePhone,
            @NonNull LinearLayout llResetSuccess, @NonNull TextView tvAdd,
            @NonNull TextView tvContinue, @NonNull TextView tvEmailTip,
            @NonNull TextView tvEmailWarning, @NonNull TextView tvLoginWarning,
            @NonNull TextView tvNationName, @NonNull TextView tvNext, @NonNull TextView tvPwdTip,
            @NonNull TextView tvRestTip, @NonNull TextView tvRetrieveMode,
            @NonNull TextView tvTipText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dev1 = dev1;
        this.dev2 = dev2;
        this.editEmail = editEmail;
        this.editNationCode = editNationCode;
        this.editPhone = editPhone;
        this.frameEmail = frameEmail;
        this.framePhone = framePhone;
        this.llResetSuccess = llResetSuccess;
        this.tvAdd = tvAdd;
        this.tvContinue = tvContinue;
        this.tvEmailTip = tvEmailTip;
        this.tvEmailWarning = tvEmailWarning;
        this.tvLoginWarning = tvLoginWarning;
        this.tvNationName = tvNationName;
        this.tvNext = tvNext;
        this.tvPwdTip = tvPwdTip;
        this.tvRestTip = tvRestTip;
        this.tvRetrieveMode = tvRetrieveMode;
        this.tvTipText = tvTipText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the addView below attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_retrieve_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRetrievePasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A break skips the return and reaches the throw with id holding the failed lookup. For
        // example, if every view up to tv_email_tip is present but tvEmailWarning is absent, id is
        // R.id.tvEmailWarning, the eleven views already found are discarded, and the remaining
        // eight are never searched.
        missingId: {
            id = R.id.dev1;
            View dev1 = ViewBindings.findChildViewById(rootView, id);
            if (dev1 == null) {
                break missingId;
            }

            id = R.id.dev2;
            View dev2 = ViewBindings.findChildViewById(rootView, id);
            if (dev2 == null) {
                break missingId;
            }

            // The id names mix snake_case and camelCase while the fields are all camelCase, so
            // search the layout by the id written here, not by the field name.
            id = R.id.edit_email;
            EditTextBoldCursor editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_nation_code;
            EditText editNationCode = ViewBindings.findChildViewById(rootView, id);
            if (editNationCode == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            HintEditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.frame_email;
            FrameLayout frameEmail = ViewBindings.findChildViewById(rootView, id);
            if (frameEmail == null) {
                break missingId;
            }

            id = R.id.frame_phone;
            FrameLayout framePhone = ViewBindings.findChildViewById(rootView, id);
            if (framePhone == null) {
                break missingId;
            }

            id = R.id.ll_reset_success;
            LinearLayout llResetSuccess = ViewBindings.findChildViewById(rootView, id);
            if (llResetSuccess == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_email_tip;
            TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTip == null) {
                break missingId;
            }

            id = R.id.tvEmailWarning;
            TextView tvEmailWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailWarning == null) {
                break missingId;
            }

            id = R.id.tvLoginWarning;
            TextView tvLoginWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginWarning == null) {
                break missingId;
            }

            id = R.id.tv_nation_name;
            TextView tvNationName = ViewBindings.findChildViewById(rootView, id);
            if (tvNationName == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_pwd_tip;
            TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdTip == null) {
                break missingId;
            }

            id = R.id.tv_rest_tip;
            TextView tvRestTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRestTip == null) {
                break missingId;
            }

            id = R.id.tv_retrieve_mode;
            TextView tvRetrieveMode = ViewBindings.findChildViewById(rootView, id);
            if (tvRetrieveMode == null) {
                break missingId;
            }

            id = R.id.tv_tip_text;
            TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
            if (tvTipText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast requires a LinearLayout
            // root. The arguments are positional and twelve of them are TextViews, so a misordered
            // pair would still compile; keep this list in the constructor's parameter order.
            return new LayoutRetrievePasswordBinding((LinearLayout) rootView, dev1, dev2, editEmail,
                    editNationCode, editPhone, frameEmail, framePhone, llResetSuccess, tvAdd,
                    tvContinue, tvEmailTip, tvEmailWarning, tvLoginWarning, tvNationName, tvNext,
                    tvPwdTip, tvRestTip, tvRetrieveMode, tvTipText, tvTitle);
        }
        // The numeric id is turned into its package:type/entry name, so the exception shows which
        // of the twenty views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
