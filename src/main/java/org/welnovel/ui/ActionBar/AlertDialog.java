/*
 * Builds a dialog from settings stored first and turns them into views only in onCreate. The views
 * are stacked top to bottom in this order: title, progress row or scrolling message, items, custom
 * view, divider and buttons. Builder and its AlertDialogBuilder subclass only pass settings to one
 * AlertDialog instance, and show() triggers the build. Setters that also touch views after
 * onCreate (message, colours, background) take effect on a shown dialog. The others are read only
 * while building, so they must be called before the first show.
 */
package org.welnovel.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

/**
 * The app's dialog: a title, a message or a custom view or a list of items, and up to three
 * buttons. With progress style 1 it shows a spinner beside the message instead, and 3 a spinner
 * alone.
 */
public class AlertDialog extends Dialog {

    /**
     * Lets a caller change the margins of the custom view.
     */
    public interface CustomViewMarginListener {
        /**
         * Called in onCreate with the layout params just before the custom view is added, after
         * the default 8dp side margins, so it can replace them.
         */
        void onCustomViewMargin(LinearLayout.LayoutParams layoutParams);
    }

    /**
     * Any value other than 1 or 3 gives the normal layout, with the message in a scroll view.
     */
    private final int progressStyle;
    private CharSequence title;
    private CharSequence message;
    /**
     * Gravity, boldness and colour are read by createMessageView when the view is built; only
     * colour is also pushed to a live view later.
     */
    private int messageGravity = Gravity.START;
    private boolean messageBold;
    private int messageColor;
    private View customView;
    /**
     * When true, onCreate gives the custom view 8dp left and right margins.
     */
    private boolean customViewAligned = true;
    private CharSequence[] items;
    private int[] itemIcons;
    private DialogInterface.OnClickListener onItemClickListener;
    /**
     * The three button arrays share slots: 0 positive, 1 negative, 2 neutral, mapped from
     * DialogInterface constants by indexOf.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    /**
     * Filled only in addButton, so a slot stays null before onCreate or when its text is null.
     */
    private final TextView[] buttonViews = new TextView[3];
    private int positiveButtonColor;
    private int negativeButtonColor;
    private int backgroundColor;
    private int dividerColor;
    private boolean transparentBackground;
    private boolean backCancelable = true;
    private boolean dismissDialogByButtons = true;
    private boolean applyTopPadding = true;
    private boolean applyBottomPadding = true;
    /**
     * -1 keeps the default 20dp top padding; any value of 0 or more replaces it, but only while
     * applyTopPadding is true.
     */
    private int marginTop = -1;
    private CustomViewMarginListener customViewMarginListener;

    /**
     * These views exist only after onCreate, which is why the setters check them for null.
     */
    private LinearLayout containerView;
    private TextView messageTextView;
    private LinearLayout itemsLayout;
    private LinearLayout buttonsLayout;

    public AlertDialog(Context context, int progressStyle) {
        super(context);
        this.progressStyle = progressStyle;
        // Both button colours start from the same theme key until setButtonColors separates them.
        positiveButtonColor = Theme.getColor(Theme.key_dialogButton);
        negativeButtonColor = Theme.getColor(Theme.key_dialogButton);
        backgroundColor = Theme.getColor("dialogBackground");
        messageColor = Theme.getColor("dialogTextBlack");
        dividerColor = Theme.getColor(Theme.key_divider);
    }

    // ---------------------------------------------------------------- building the view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole hierarchy is built here from the stored fields, and the platform runs onCreate
        // once for a dialog, so later changes to title, items, custom view or buttons are not
        // shown.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        int padding = AndroidUtilities.dp(24);
        // Top padding: applyTopPadding with marginTop -1 gives 20dp, with marginTop 0 gives 0, and
        // without applyTopPadding it is 0. Bottom padding is 8dp or 0.
        containerView.setPadding(0, applyTopPadding ? (marginTop >= 0 ? marginTop : AndroidUtilities.dp(20)) : 0, 0, applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        if (!transparentBackground) {
            containerView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), backgroundColor));
        }

        // A null or empty title adds no title row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Theme.getColor("dialogTextBlack"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, 0, padding, AndroidUtilities.dp(12));
            containerView.addView(titleView);
        }

        if (progressStyle == 1 || progressStyle == 3) {
            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setGravity(Gravity.CENTER_VERTICAL | (progressStyle == 3 ? Gravity.CENTER_HORIZONTAL : Gravity.START));
            progressLayout.setPadding(padding, AndroidUtilities.dp(8), padding, AndroidUtilities.dp(16));
            progressLayout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(AndroidUtilities.dp(36), AndroidUtilities.dp(36)));
            if (progressStyle == 1) {
                messageTextView = createMessageView(context);
                messageTextView.setPadding(AndroidUtilities.dp(16), 0, 0, 0);
                if (message == null) {
                    // The default text is written back into message, so the field is non-null from
                    // here on.
                    message = LocaleController.getString("Loading", R.string.Loading);
                }
                messageTextView.setText(message);
                progressLayout.addView(messageTextView);
            }
            containerView.addView(progressLayout);
        } else if (message != null) {
            messageTextView = createMessageView(context);
            messageTextView.setText(message);
            // Bottom padding is 12dp when items or a custom view follow and 20dp when the message
            // is the last content row.
            messageTextView.setPadding(padding, 0, padding, AndroidUtilities.dp(customView != null || items != null ? 12 : 20));
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(messageTextView);
            // Weight 1 lets the message take the height the other rows leave, and the ScrollView
            // lets longer text scroll.
            containerView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        if (items != null) {
            itemsLayout = new LinearLayout(context);
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            for (int a = 0; a < items.length; a++) {
                // Null entries get no row, but which keeps the array index: for {"A", null, "C"},
                // tapping C reports 2.
                if (items[a] == null) {
                    continue;
                }
                final int which = a;
                TextView itemView = new TextView(context);
                itemView.setText(items[a]);
                itemView.setTextColor(Theme.getColor("dialogTextBlack"));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setPadding(padding, 0, padding, 0);
                itemView.setBackground(Theme.getSelectorDrawable(false));
                // Rows past the end of a shorter icons array, or with icon 0, get no icon.
                if (itemIcons != null && a < itemIcons.length && itemIcons[a] != 0) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(itemIcons[a], 0, 0, 0);
                    itemView.setCompoundDrawablePadding(AndroidUtilities.dp(16));
                }
                // An item tap always dismisses after the listener runs, whatever
                // dismissDialogByButtons says.
                itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(this, which);
                    }
                    dismiss();
                });
                itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
            }
            containerView.addView(itemsLayout);
        }

        if (customView != null) {
            // A View can have only one parent, and addView would throw IllegalStateException for a
            // view still attached elsewhere.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (customViewAligned) {
                lp.leftMargin = lp.rightMargin = AndroidUtilities.dp(8);
            }
            // Runs after the default margins are set, so the listener's values win.
            if (customViewMarginListener != null) {
                customViewMarginListener.onCustomViewMargin(lp);
            }
            containerView.addView(customView, lp);
        }

        // The divider and button row appear only when at least one of the three button texts is
        // non-null.
        if (buttonTexts[0] != null || buttonTexts[1] != null || buttonTexts[2] != null) {
            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);
            // max keeps the divider at least one pixel high even where half a dp could round down
            // to zero.
            containerView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, AndroidUtilities.dp(0.5f))));
            buttonsLayout = new LinearLayout(context);
            buttonsLayout.setGravity(Gravity.END);
            buttonsLayout.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), 0);
            // Added neutral, negative, positive; with END gravity the positive button ends up
            // rightmost and the neutral one leftmost of the group.
            addButton(context, 2);
            addButton(context, 1);
            addButton(context, 0);
            containerView.addView(buttonsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        FrameLayout frame = new FrameLayout(context);
        frame.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Width is the smaller of 320dp and screen width minus 48dp. On a 360dp-wide screen
            // that is min(320, 312) = 312dp. A displaySize.x of 0 falls back to 320dp.
            window.setLayout(Math.min(AndroidUtilities.dp(320), AndroidUtilities.displaySize.x > 0 ? AndroidUtilities.displaySize.x - AndroidUtilities.dp(48) : AndroidUtilities.dp(320)), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Used by both message layouts, so progress style 1 and the plain message share colour, size,
     * gravity and boldness.
     */
    private TextView createMessageView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(messageColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(messageGravity);
        if (messageBold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    /**
     * Index 0 is the positive button, 1 the negative and 2 the neutral one.
     */
    private void addButton(Context context, int index) {
        if (buttonTexts[index] == null) {
            return;
        }
        TextView button = new TextView(context);
        // toUpperCase() with no argument uses the default locale.
        button.setText(buttonTexts[index].toString().toUpperCase());
        // Only the negative slot gets negativeButtonColor; the neutral button shares the positive
        // colour.
        button.setTextColor(index == 1 ? negativeButtonColor : positiveButtonColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(AndroidUtilities.dp(64));
        button.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        button.setBackground(Theme.getSelectorDrawable(false));
        button.setOnClickListener(v -> {
            if (buttonListeners[index] != null) {
                // The listener receives the DialogInterface constant, such as BUTTON_NEGATIVE for
                // slot 1, not the array index.
                buttonListeners[index].onClick(this, whichOf(index));
            }
            // When false, the dialog stays open after a button tap and closing it is left to the
            // listener.
            if (dismissDialogByButtons) {
                dismiss();
            }
        });
        buttonViews[index] = button;
        buttonsLayout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(36)));
    }

    private static int whichOf(int index) {
        // Inverse of indexOf for the three slots.
        return index == 0 ? BUTTON_POSITIVE : index == 1 ? BUTTON_NEGATIVE : BUTTON_NEUTRAL;
    }

    private static int indexOf(int which) {
        // Any value that is neither BUTTON_NEGATIVE nor BUTTON_NEUTRAL maps to slot 0, the
        // positive button.
        return which == BUTTON_NEGATIVE ? 1 : which == BUTTON_NEUTRAL ? 2 : 0;
    }

    // ---------------------------------------------------------------- settings

    @Override
    public void setTitle(CharSequence value) {
        // Only stored for onCreate; super.setTitle is not called, so setting a title on a shown
        // dialog changes nothing visible.
        title = value;
    }

    public void setMessage(CharSequence value) {
        message = value;
        // Before onCreate only the field changes; after it the live text changes too.
        if (messageTextView != null) {
            messageTextView.setText(value);
        }
    }

    public void setMessageGravity(int gravity) {
        messageGravity = gravity;
    }

    public void setView(View view) {
        // Resets the alignment to true, which undoes an earlier setCustomViewFullWidth(true).
        customView = view;
        customViewAligned = true;
    }

    public void setCustomViewWithoutAlign(View view) {
        customView = view;
        customViewAligned = false;
    }

    public void setItems(CharSequence[] values, int[] icons, DialogInterface.OnClickListener listener) {
        items = values;
        itemIcons = icons;
        onItemClickListener = listener;
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // A null text leaves that slot without a button the next time the view is built.
        buttonTexts[indexOf(which)] = text;
        buttonListeners[indexOf(which)] = listener;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    /**
     * The button view once the dialog is shown, else null.
     */
    public View getButton(int which) {
        // Null before onCreate and for any slot whose text was null.
        return buttonViews[indexOf(which)];
    }

    public void setButtonColors(int positiveColor, int negativeColor) {
        positiveButtonColor = positiveColor;
        negativeButtonColor = negativeColor;
        // The neutral button keeps the colour it was built with.
        if (buttonViews[0] != null) {
            buttonViews[0].setTextColor(positiveColor);
        }
        if (buttonViews[1] != null) {
            buttonViews[1].setTextColor(negativeColor);
        }
    }

    public void setBackgroundColor(int color) {
        // Stored even while the background is transparent, so a later
        // setTransparentBackground(false) uses it.
        backgroundColor = color;
        if (containerView != null && !transparentBackground) {
            containerView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), color));
        }
    }

    public void setMessageColor(int color) {
        messageColor = color;
        if (messageTextView != null) {
            messageTextView.setTextColor(color);
        }
    }

    public void setMessageTextBold() {
        messageBold = true;
    }

    public void setDividerColor(int color) {
        // Read only when the button row is built, so it has no effect on a shown dialog.
        dividerColor = color;
    }

    public void setTransparentBackground(boolean value) {
        transparentBackground = value;
        if (containerView != null) {
            // Switches the live background both ways once the view exists.
            containerView.setBackground(value ? null : Theme.createRoundRectDrawable(AndroidUtilities.dp(10), backgroundColor));
        }
    }

    public void setBackCancelable(boolean value) {
        backCancelable = value;
    }

    public void setDismissDialogByButtons(boolean value) {
        dismissDialogByButtons = value;
    }

    public void setApplyTopPadding(boolean value) {
        applyTopPadding = value;
    }

    public void setApplyBottomPadding(boolean value) {
        applyBottomPadding = value;
    }

    public void setMarginTop(int value) {
        marginTop = value;
    }

    public void setCustomViewMarginListener(CustomViewMarginListener listener) {
        customViewMarginListener = listener;
    }

    public CustomViewMarginListener getCustomViewMarginListener() {
        return customViewMarginListener;
    }

    /**
     * Lays the item list out again after its rows changed.
     */
    public void adjustItemsLayout() {
        if (itemsLayout != null) {
            // A no-op before onCreate or when the dialog has no items.
            itemsLayout.requestLayout();
        }
    }

    /**
     * Gives the item list its own rounded back in the dialog's background colour.
     */
    public void setScrollContainerBackDrawable() {
        if (itemsLayout != null) {
            // Uses the background colour current at the time of the call; a later
            // setBackgroundColor does not repaint this back.
            itemsLayout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), backgroundColor));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back when backCancelable is false; this is separate from Dialog.setCancelable,
        // which governs other cancels.
        if (keyCode == KeyEvent.KEYCODE_BACK && !backCancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---------------------------------------------------------------- builders

    /**
     * Collects the dialog's parts; create() gives the dialog, show() shows it too.
     */
    public static class Builder {

        /**
         * The single dialog every setter writes to; create and show return this same instance.
         */
        protected AlertDialog alertDialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int progressStyle) {
            this(new AlertDialog(context, progressStyle));
        }

        public Builder(Context context, int progressStyle, int backgroundColor) {
            this(context, progressStyle);
            // Applied after construction, so it replaces the theme colour read in the AlertDialog
            // constructor.
            alertDialog.setBackgroundColor(backgroundColor);
        }

        /**
         * Builds on a dialog made by the caller, such as a subclass of AlertDialog.
         */
        protected Builder(AlertDialog dialog) {
            alertDialog = dialog;
        }

        public Context getContext() {
            return alertDialog.getContext();
        }

        public Builder setTitle(CharSequence title) {
            alertDialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertDialog.setMessage(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            alertDialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setMessageTextBold() {
            alertDialog.setMessageTextBold();
            return this;
        }

        public Builder setMessageColor(int color) {
            alertDialog.setMessageColor(color);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.setNeutralButton(text, listener);
            return this;
        }

        public Builder setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.setButton(which, text, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            alertDialog.setItems(items, null, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            alertDialog.setItems(items, icons, listener);
            return this;
        }

        public Builder setView(View view) {
            alertDialog.setView(view);
            return this;
        }

        public Builder setCustomView(View view) {
            alertDialog.setView(view);
            return this;
        }

        public Builder setCustomViewWithoutAlign(View view) {
            alertDialog.setCustomViewWithoutAlign(view);
            return this;
        }

        /** With true the custom view spans the dialog's full width, without side margins. */
        public Builder setCustomViewFullWidth(boolean value) {
            // Writes the field directly. It must follow setView or setCustomView, because they
            // reset alignment to true.
            alertDialog.customViewAligned = !value;
            return this;
        }

        public Builder setButtonColors(int positiveColor, int negativeColor) {
            alertDialog.setButtonColors(positiveColor, negativeColor);
            return this;
        }

        public Builder setCustomBunttonColor(int positiveColor, int negativeColor) {
            // Same as setButtonColors.
            return setButtonColors(positiveColor, negativeColor);
        }

        public Builder setBackgroundColor(int color) {
            alertDialog.setBackgroundColor(color);
            return this;
        }

        public Builder setDividerColor(int color) {
            alertDialog.setDividerColor(color);
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            alertDialog.setApplyTopPadding(value);
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            alertDialog.setApplyBottomPadding(value);
            return this;
        }

        public Builder setDisableExtraTopPadding(boolean value) {
            // Inverted: true removes the top padding.
            return setApplyTopPadding(!value);
        }

        public Builder setBottomTopMargin(boolean value) {
            // Passes the value through unchanged: true keeps the 8dp bottom padding.
            return setApplyBottomPadding(value);
        }

        public Builder setMarginTop(int value) {
            alertDialog.setMarginTop(value);
            return this;
        }

        public Builder setCancelable(boolean value) {
            alertDialog.setCancelable(value);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            alertDialog.setCanceledOnTouchOutside(value);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            alertDialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * The positive button of the created dialog, once it shows.
         */
        public TextView getPositiveButton() {
            // Null until the dialog's view has been built with a positive button.
            return (TextView) alertDialog.getButton(BUTTON_POSITIVE);
        }

        /**
         * Puts changed button colours on the shown dialog.
         */
        public void update() {
            // Pushes the stored colours onto the built positive and negative buttons; before show
            // there are no buttons to change.
            alertDialog.setButtonColors(alertDialog.positiveButtonColor, alertDialog.negativeButtonColor);
        }

        public void requestButtonLayout() {
            // Null before show or when no button text was set, hence the check.
            if (alertDialog.buttonsLayout != null) {
                alertDialog.buttonsLayout.requestLayout();
            }
        }

        public AlertDialog create() {
            // Returns the same dialog on each call without building views; that happens when it is
            // first shown.
            return alertDialog;
        }

        public AlertDialog show() {
            // The first show runs onCreate, which builds the views from everything set so far.
            alertDialog.show();
            return alertDialog;
        }
    }

    /**
     * The builder under the name most screens use.
     */
    public static class AlertDialogBuilder extends Builder {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        public AlertDialogBuilder(Context context, int progressStyle) {
            super(context, progressStyle);
        }
    }
}
