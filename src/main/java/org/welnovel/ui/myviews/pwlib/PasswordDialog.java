/*
 * Builds a pay-password dialog in code from a Builder's settings. The Builder only collects
 * values; create() hands it to the private constructor, which reads most of them once while
 * building a vertical layout. The OK click reads builder.positiveListener at tap time. It passes
 * the input through EmptyCheckFilter and calls the listener only when the check passes.
 */
package org.welnovel.ui.myviews.pwlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.pwlib.abs.OnPositiveButtonListener;
import org.welnovel.ui.myviews.pwlib.check.EmptyCheckFilter;

/**
 * Pay-password dialog: an optional line of text and an amount above a {@link PasswordInput},
 * then a "forgot password" link and an OK button when their listeners are set. Made by
 * {@link Builder#create()}.
 */
public class PasswordDialog extends Dialog {

    /**
     * The OK click reads its text, and the focus setting gives it focus.
     */
    private final PasswordInput input;

    private PasswordDialog(Context context, Builder builder) {
        super(context);
        // Must run before setContentView, because Android does not accept window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = AndroidUtilities.dp(16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Theme.getColor("dialogBackground"));
        if (builder.text != null) {
            layout.addView(createText(context, builder.text, 15));
        }
        if (builder.amount != null) {
            layout.addView(createText(context, builder.amount, 24));
        }
        input = new PasswordInput(context);
        // Replaces the input's own length filter, so input is capped at boxCount characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.boxCount)});
        // Can be null; PasswordInput checks for null before calling it.
        input.setTextLenChangeListener(builder.textLenChangeListener);
        layout.addView(input, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 56, 0, 12, 0, 12));
        if (builder.forgetPayListener != null) {
            TextView forget = createText(context, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), 14);
            forget.setTextColor(Theme.getColor("dialogTextBlue2"));
            forget.setOnClickListener(builder.forgetPayListener);
            layout.addView(forget);
        }
        if (builder.positiveListener != null) {
            TextView ok = createText(context, LocaleController.getString("OK", R.string.OK), 16);
            ok.setTextColor(Theme.getColor("dialogTextBlue2"));
            // Nothing here dismisses the dialog. The listener gets the dialog as its first
            // argument and the password as its last.
            ok.setOnClickListener(v -> {
                // An empty password is not handed on.
                if (new EmptyCheckFilter().onCheckPassword(getContext(), input.getText())) {
                    builder.positiveListener.onPositiveClick(this, DialogInterface.BUTTON_POSITIVE, input.getText().toString());
                }
            });
            layout.addView(ok, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        }
        setContentView(layout);
        // getWindow() can be null, so the keyboard request is skipped in that case.
        if (builder.focus && getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            input.requestFocus();
        }
    }

    /**
     * Centred text in the dialog's text color. size is in dp, because of COMPLEX_UNIT_DIP.
     */
    private static TextView createText(Context context, String text, int size) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setTextColor(Theme.getColor("dialogTextBlack"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The defaults give six boxes, a cancelable dialog, no keyboard request and no optional rows,
     * so a bare create() shows only the input.
     */
    public static class Builder {
        private final Context context;
        /**
         * Equals PasswordInput's own six-cell limit.
         */
        private int boxCount = 6;
        private boolean cancelable = true;
        private boolean focus;
        private String amount;
        private String text;
        private OnPositiveButtonListener positiveListener;
        private PasswordInput.TextLenChangeListener textLenChangeListener;
        private View.OnClickListener forgetPayListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The number of digits the password has.
         */
        public Builder setBoxCount(int count) {
            boxCount = count;
            return this;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder setAmount(String value) {
            amount = value;
            return this;
        }

        public Builder setText(String value) {
            text = value;
            return this;
        }

        /**
         * Opens the keyboard on the password field when the dialog shows.
         */
        public Builder setFoucus() {
            focus = true;
            return this;
        }

        public Builder setPositiveListener(OnPositiveButtonListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setTextLenChangeListener(PasswordInput.TextLenChangeListener listener) {
            textLenChangeListener = listener;
            return this;
        }

        public Builder setForgetPayListener(View.OnClickListener listener) {
            forgetPayListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values.
         */
        public PasswordDialog create() {
            return new PasswordDialog(context, this);
        }
    }
}
