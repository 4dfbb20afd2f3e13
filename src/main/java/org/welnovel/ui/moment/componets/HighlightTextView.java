/*
 * Holds a caller-supplied text builder and, on applyHighlight, bolds its start or all of it in the
 * theme's black text colour before showing it.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;

public class HighlightTextView extends TextView {
    private SpannableStringBuilder content;

    public HighlightTextView(Context context) {
        super(context);
    }

    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }

    /**
     * Adds the span to the stored builder itself, so setContent must come first and each call
     * layers another span. For example, "Hello" gets bold on "He" unless highlightWholeText is
     * set. Null or empty content is shown unstyled.
     */
    public void applyHighlight() {
        if (content != null && content.length() > 0) {
            TextAppearanceSpan thickSpan =
                    new TextAppearanceSpan(null, Typeface.BOLD, 0,
                            ColorStateList.valueOf(Theme.getColor("moment_blackTextColor")), null);
            content.setSpan(thickSpan, 0, LocaleController.highlightWholeText?content.length():Math.min(2, content.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setText(content);
        setTextColor(Theme.getColor("moment_blackTextColor"));
    }
}
