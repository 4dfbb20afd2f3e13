package org.welnovel.ui.components;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

/**
 * A text view as wide as its widest line, not as the width it was offered, so a wrapped tooltip
 * has no empty space at its end.
 */
public class CorrectlyMeasuringTextView extends TextView {

    public CorrectlyMeasuringTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= 1) {
            return;
        }
        float width = 0;
        for (int a = 0; a < layout.getLineCount(); a++) {
            width = Math.max(width, layout.getLineWidth(a));
        }
        int measured = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        if (measured < getMeasuredWidth()) {
            setMeasuredDimension(measured, getMeasuredHeight());
        }
    }
}
