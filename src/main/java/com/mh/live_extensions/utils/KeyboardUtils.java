package com.mh.live_extensions.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helpers for the live dialogs.
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard of the dialog's focused view; a dialog without one is left alone.
     */
    public static void hideSoftInput(Dialog dialog) {
        View focus = dialog != null ? dialog.getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
