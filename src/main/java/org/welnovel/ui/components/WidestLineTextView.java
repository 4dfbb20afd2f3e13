/*
 * Shrinks a multi-line TextView to its widest rendered line plus padding by measuring once
 * normally, then again with exact width and height.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

public class WidestLineTextView extends TextView {
    public WidestLineTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any exception, such as a null layout, leaves the first measurement in place.
        try {
            Layout layout = getLayout();
            // Multi-line text: shrink the width to the widest line
            if (layout.getLineCount() > 1) {
                int maxLen = 0;
                for (int a = layout.getLineCount() - 1; a >= 0; a--) {
                    // Each line is measured with the layout's paint and rounded to whole pixels,
                    // so lines of 120.4 and 88.6 px give 120.
                    maxLen = Math.max(maxLen, Math.round(layout.getPaint().measureText(getText(), layout.getLineStart(a), layout.getLineEnd(a))));
                }
                maxLen += getPaddingLeft() + getPaddingRight();
                // Capping at the first pass's width stops the view from growing, and the second
                // pass keeps the first height.
                maxLen = Math.min(maxLen, getMeasuredWidth());
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxLen, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        } catch (Exception ignore) {

        }
    }
}
