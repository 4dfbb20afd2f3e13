/*
 * Wraps the alert builder so that its positive and negative buttons both send their taps to one
 * DialogButtonListener, which is set with setButtonListener. The click handlers read the listener
 * when a button is tapped, not when the button is added, so the listener can be set before or
 * after the buttons.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;

/**
 * An alert builder whose two buttons report to one DialogButtonListener; it also shows and
 * closes the dialog it built.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public interface DialogButtonListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private DialogButtonListener buttonListener;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setButtonListener(DialogButtonListener listener) {
        buttonListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text) {
        // With no listener set, a tap reaches neither callback.
        setPositiveButton(text, (dialog, which) -> {
            if (buttonListener != null) {
                buttonListener.onPositiveClick();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text) {
        setNegativeButton(text, (dialog, which) -> {
            if (buttonListener != null) {
                buttonListener.onNegativeClick();
            }
        });
        return this;
    }

    public AlertDialogBuilder setAccentColor(int color) {
        // Both arguments get the same colour, so the two buttons share one accent.
        setButtonColors(color, color);
        return this;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
