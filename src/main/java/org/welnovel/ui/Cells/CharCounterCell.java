/*
 * Lays out a borderless, multi-line text field across the row with a small grey counter pinned to
 * its top end corner. The field's end margin leaves room for the counter, so typed text never runs
 * under it. The cell does no counting itself; the owner reads the field and sets the counter text.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A text field with a small counter at its end, such as the characters still allowed.
 */
public class CharCounterCell extends FrameLayout {

    private final EditText editText;
    private final TextView counterView;

    public CharCounterCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        editText.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        // Multi-line input lets the field grow in height as the user types, with each sentence
        // started in capitals.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        editText.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12));
        // 56dp on the end side is kept free for the counter and 20dp on the start side; the two
        // margins swap in right-to-left layouts.
        addView(editText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, LocaleController.isRTL ? 56 : 20, 0, LocaleController.isRTL ? 20 : 56, 0));

        counterView = new TextView(context);
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        counterView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText4"));
        // Placed at the end corner with a 14dp top margin, which puts it on the first line of text
        // inside the field's 12dp top padding.
        addView(counterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 20, 14, 20, 0));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The caller decides what the counter shows, for example how many characters remain.
     */
    public void setCounterText(String text) {
        counterView.setText(text);
    }
}
