package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A badge: a round dot, or a pill with a number in it. A count of 0 hides it; counts over 99
 * show as 99+. The badge colour is set with setBackgroundColor, which here paints the badge and
 * not the whole view.
 */
public class DotCounterView extends View {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean dotStyle;
    private int size = AndroidUtilities.dp(18);
    private String text = "";

    public DotCounterView(Context context) {
        this(context, null);
    }

    public DotCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Theme.getColor("calls_callReceivedRedIcon"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(AndroidUtilities.dp(11));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        text = count > 99 ? "99+" : String.valueOf(count);
        setVisibility(count > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void setNumber(int count) {
        setCount(count);
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        requestLayout();
        invalidate();
    }

    /**
     * The number is drawn in the pill.
     */
    public void useCountStyle() {
        dotStyle = false;
        requestLayout();
        invalidate();
    }

    /**
     * A plain dot without the number; it shows even when the count is 0.
     */
    public void useDotStyle() {
        dotStyle = true;
        setVisibility(VISIBLE);
        requestLayout();
        invalidate();
    }

    /**
     * Back to a plain dot with no text; the visibility stays as it is.
     */
    public void reset() {
        text = "";
        dotStyle = true;
        refresh();
    }

    /**
     * Measures and draws the badge again from its current state.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void showDot() {
        useDotStyle();
    }

    public void dismissDot() {
        setVisibility(GONE);
    }

    /**
     * The dot's diameter, or the pill's height, in pixels.
     */
    public void setSize(int px) {
        size = px;
        requestLayout();
        invalidate();
    }

    public void setDotSize(int px) {
        setSize(px);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Size in pixels.
     */
    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setCountTextSize(int px) {
        setTextSize(px);
    }

    @Override
    public void setBackgroundColor(int color) {
        badgePaint.setColor(color);
        invalidate();
    }

    public void setDotToRedColorExt() {
        setBackgroundColor(Theme.getColor("calls_callReceivedRedIcon"));
    }

    private boolean showsText() {
        return !dotStyle && !TextUtils.isEmpty(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = size;
        int width = size;
        if (showsText()) {
            height = Math.max(size, (int) Math.ceil(textPaint.descent() - textPaint.ascent()) + AndroidUtilities.dp(2));
            width = Math.max(height, (int) Math.ceil(textPaint.measureText(text)) + AndroidUtilities.dp(10));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float height = Math.min(contentHeight, showsText() ? Math.max(size, textPaint.descent() - textPaint.ascent() + AndroidUtilities.dp(2)) : size);
        float width = showsText() ? Math.min(contentWidth, Math.max(height, textPaint.measureText(text) + AndroidUtilities.dp(10))) : height;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        rect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        canvas.drawRoundRect(rect, height / 2, height / 2, badgePaint);
        if (showsText()) {
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
