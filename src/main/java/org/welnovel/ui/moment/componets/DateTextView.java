/*
 * Shows a text whose leading part is recoloured with a span. A caller hands a
 * SpannableStringBuilder to setContent, then calls setDate, which styles that same builder in
 * place and displays it.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;

public class DateTextView extends TextView {
    private SpannableStringBuilder content;

    public DateTextView(Context context) {
        super(context);
    }

    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }

    /**
     * Call after setContent. If content is null or empty, no span is added, and a null content
     * clears the text. In Chinese locale the span covers the whole text; otherwise it covers at
     * most the first two characters, so "12 Mar" gets 0..2 and "5" gets 0..1.
     */
    public void setDate() {
        if (content != null && content.length() > 0) {
            TextAppearanceSpan span = new TextAppearanceSpan(null, 0, 0, ColorStateList.valueOf(Theme.getColor("moment_blackTextColor")), null);
            content.setSpan(span,0,LocaleController.isZH?content.length():Math.min(2, content.length()),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setText(content);
        setTextColor(Theme.getColor("moment_blackTextColor"));
    }
}
