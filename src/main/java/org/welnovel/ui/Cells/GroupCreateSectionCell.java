/*
 * Shows one line of section text on a band in the theme's graySection colour, vertically centred
 * and aligned to the start side under the current locale direction. Callers change only the text,
 * through setSectionText; the colours are read once in the constructor.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The grey header over the members of a new group, such as "3 members".
 */
public class GroupCreateSectionCell extends FrameLayout {

    private final TextView textView;

    public GroupCreateSectionCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("graySection"));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(Theme.getColor("groupcreate_sectionText"));
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 16 inset is the same on both sides, so nothing needs swapping for RTL.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 16, 0, 16, 0));
    }

    public void setSectionText(String text) {
        textView.setText(text);
    }
}
