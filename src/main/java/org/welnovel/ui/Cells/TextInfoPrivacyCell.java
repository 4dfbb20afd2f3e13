/*
 * Shows a block of grey, possibly multi-line text whose height follows its content; setText takes
 * a CharSequence, so spans such as links are kept.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Grey explanatory text under a group of rows; links in it can be tapped.
 */
public class TextInfoPrivacyCell extends FrameLayout {

    private final TextView textView;

    public TextInfoPrivacyCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // 10dp above and 17dp below space the text from the rows around it.
        textView.setPadding(0, AndroidUtilities.dp(10), 0, AndroidUtilities.dp(17));
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText4"));
        textView.setLinkTextColor(Theme.getColor("windowBackgroundWhiteLinkText"));
        // WRAP_CONTENT height lets the row grow with wrapped lines, with 17dp on each side.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 17, 0, 17, 0));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
