package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A field that shows the layout of what is still to be typed after the text, such as the rest of
 * "––– –––– ––––" for a phone number, in the hint colour.
 */
public class HintEditText extends EditTextBoldCursor {

    private String hintText;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animateHint;
    private long hintChangeTime;

    public HintEditText(Context context) {
        super(context);
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout whose characters past the text are shown; its spaces are where the number's
     * parts are split.
     */
    public void setHintText(String value) {
        hintText = value;
        hintChangeTime = SystemClock.elapsedRealtime();
        invalidate();
    }

    /**
     * With true, a new layout fades in over 150 ms instead of showing at once.
     */
    public void setAnimateHint(boolean value) {
        animateHint = value;
    }

    public String getHintText() {
        return hintText == null ? "" : hintText;
    }

    /**
     * Shows the rest of the layout again after the text was rewritten from code.
     */
    public void updateCursor() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        int length = length();
        if (hintText == null || layout == null || length >= hintText.length()) {
            return;
        }
        hintPaint.set(getPaint());
        hintPaint.setColor(getCurrentHintTextColor());
        if (animateHint) {
            float progress = Math.min(1f, (SystemClock.elapsedRealtime() - hintChangeTime) / 150f);
            hintPaint.setAlpha((int) (hintPaint.getAlpha() * progress));
            if (progress < 1f) {
                invalidate();
            }
        }
        float x = getCompoundPaddingLeft() + layout.getPrimaryHorizontal(length);
        canvas.drawText(hintText, length, hintText.length(), x, getBaseline(), hintPaint);
    }
}
