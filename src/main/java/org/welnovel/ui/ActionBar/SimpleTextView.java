package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text label, cut with an ellipsis when it does not fit. Sizes are given in dp.
 */
public class SimpleTextView extends TextView {

    private int layoutWidthOffset;

    public SimpleTextView(Context context) {
        this(context, null);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
    }

    public void setTextSize(int sizeDp) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    /**
     * Sets the text and tells whether it changed; the flag asks for a fade, which this view skips.
     */
    public boolean setText(CharSequence value, boolean animated) {
        if (TextUtils.equals(value, getText())) {
            return false;
        }
        setText(value);
        return true;
    }

    public int getTextHeight() {
        return getLineHeight();
    }

    /**
     * Extra width, in pixels, added to what the text measures.
     */
    public void setLayoutWidthOffset(int offset) {
        layoutWidthOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (layoutWidthOffset != 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth() + layoutWidthOffset;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
