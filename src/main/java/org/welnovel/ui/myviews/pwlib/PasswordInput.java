/*
 * An EditText that hides its text, cursor and background and draws itself instead: one underline
 * per cell and a dot for each entered character. onTextChanged runs a grow animation for the
 * newest dot through lastDotScale and finished, and reports the length to its listener. onDraw
 * reads those fields and the focus state to choose line and dot colors. onSelectionChanged keeps
 * the caret at the end, and the measured size comes from the cell width and spacing rather than
 * from the text.
 */
package org.welnovel.ui.myviews.pwlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A six-digit password field drawn as six cells with a line under each; every entered digit shows
 * as a dot that grows in. The text itself is not drawn.
 */
public class PasswordInput extends EditText {

    /**
     * Sets how many cells are drawn and measured, and the default length filter. A filter set
     * later by a caller replaces that limit but not the cell count.
     */
    private static final int MAX_LENGTH = 6;

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int length);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor;
    private int focusedLineColor;
    private int hintColor;
    private int dotFocusedColor;
    private int dotNotFocusedColor;
    private int cellWidth = AndroidUtilities.dp(44);
    private final int cellSpacing = AndroidUtilities.dp(8);
    private final int dotRadius = AndroidUtilities.dp(6);

    private TextLenChangeListener textLenChangeListener;
    /**
     * At most one animator runs: each text change cancels the previous one.
     */
    private ValueAnimator dotAnimator;
    /**
     * Applies to the last dot only; 1 is full radius.
     */
    private float lastDotScale = 1f;
    private volatile boolean finished = true;

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = Theme.getColor("divider");
        focusedLineColor = Theme.getColor("key_global_light_color");
        // Equal to lineColor by default, so filled and empty cells share a line color until
        // setHintColor is called.
        hintColor = lineColor;
        dotFocusedColor = Theme.getColor("windowBackgroundWhiteBlackText");
        dotNotFocusedColor = dotFocusedColor;
        linePaint.setStrokeWidth(AndroidUtilities.dp(1));
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    /**
     * True once the dot of the last entered digit has finished growing in.
     */
    public boolean isFinsh() {
        return finished;
    }

    public void clear() {
        setText("");
    }

    public void clearDot() {
        clear();
    }

    public void clearInput() {
        clear();
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        textLenChangeListener = listener;
    }

    /**
     * The width of one cell, in pixels.
     */
    public void setBorderWidth(int width) {
        cellWidth = width;
        requestLayout();
        invalidate();
    }

    /**
     * The line under the cells that hold a digit.
     */
    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /**
     * The line under the cell that takes the next digit, while the field has focus.
     */
    public void setFocusedLineColor(int color) {
        focusedLineColor = color;
        invalidate();
    }

    /**
     * The line under the other empty cells.
     */
    public void setHintColor(int color) {
        hintColor = color;
        invalidate();
    }

    public void setDotFocusedColor(int color) {
        dotFocusedColor = color;
        invalidate();
    }

    public void setDotNotFocusedColor(int color) {
        dotNotFocusedColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotFocusedColor = color;
        dotNotFocusedColor = color;
        invalidate();
    }

    public void setInputTextColor(int color) {
        setDotColor(color);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Cancelling ends the old animator, and its end listener sets scale 1 and finished to true
        // before this method sets them again.
        if (dotAnimator != null) {
            dotAnimator.cancel();
            dotAnimator = null;
        }
        // Only added characters animate. Typing gives lengthBefore 0 and lengthAfter 1; a deletion
        // gives 1 and 0, and then every dot is shown at full size.
        if (lengthAfter > lengthBefore) {
            finished = false;
            lastDotScale = 0f;
            dotAnimator = ValueAnimator.ofFloat(0f, 1f);
            // The dot grows from 0 to full radius over 120 ms, redrawing on each frame.
            dotAnimator.setDuration(120);
            dotAnimator.addUpdateListener(animation -> {
                lastDotScale = (Float) animation.getAnimatedValue();
                invalidate();
            });
            dotAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lastDotScale = 1f;
                    finished = true;
                    invalidate();
                }
            });
            dotAnimator.start();
        } else {
            lastDotScale = 1f;
            finished = true;
        }
        if (textLenChangeListener != null) {
            // Reports the whole text and its length after every change, including deletions and
            // clear().
            textLenChangeListener.onTextLenChange(text, text.length());
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        int end = getText() != null ? getText().length() : 0;
        // A selection not collapsed at the end is moved there. setSelection calls back here with
        // the end, and that call reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six cells with five gaps: with the defaults, 6 × 44 + 5 × 8 = 304 dp plus padding.
        // resolveSize respects the parent's limits.
        int width = MAX_LENGTH * cellWidth + (MAX_LENGTH - 1) * cellSpacing + getPaddingLeft() + getPaddingRight();
        int height = AndroidUtilities.dp(48) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The field lays its text out on one very wide line, scrolled to its centre: the cells stay in its bounds.
        canvas.translate(getScrollX(), getScrollY());
        int length = getText() != null ? getText().length() : 0;
        int total = MAX_LENGTH * cellWidth + (MAX_LENGTH - 1) * cellSpacing;
        // Cells are centred in the content width. When the field is narrower than the cells, they
        // start at the left padding and run past the right edge.
        int left = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2);
        // The line sits 1 dp above the bottom padding, and the dots are centred between the top
        // padding and that line.
        int bottom = getHeight() - getPaddingBottom() - AndroidUtilities.dp(1);
        float centerY = getPaddingTop() + (bottom - getPaddingTop()) / 2f;
        boolean focused = isFocused();
        dotPaint.setColor(focused ? dotFocusedColor : dotNotFocusedColor);
        for (int a = 0; a < MAX_LENGTH; a++) {
            int x = left + a * (cellWidth + cellSpacing);
            // With length 2 and focus, cells 0 and 1 get lineColor, cell 2 gets focusedLineColor,
            // and cells 3 to 5 get hintColor. Without focus, cell 2 also gets hintColor.
            if (a < length) {
                linePaint.setColor(lineColor);
            } else if (a == length && focused) {
                linePaint.setColor(focusedLineColor);
            } else {
                linePaint.setColor(hintColor);
            }
            canvas.drawLine(x, bottom, x + cellWidth, bottom, linePaint);
            if (a < length) {
                // Only the newest dot grows: with length 3, cell 2 uses lastDotScale.
                float scale = a == length - 1 ? lastDotScale : 1f;
                canvas.drawCircle(x + cellWidth / 2f, centerY, dotRadius * scale, dotPaint);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Redraws so the next-cell line and the dot color follow the focus.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        invalidate();
    }
}
