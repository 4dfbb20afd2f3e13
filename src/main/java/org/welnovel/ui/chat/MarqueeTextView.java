/*
 * A single-line text view that draws optional left and right drawables beside its text and, in
 * marquee mode, scrolls the text left once when it is wider than the room left over. onMeasure
 * calls buildLayout to make a StaticLayout, then computeLineMetrics fills textWidth, textHeight
 * and textOffsetX, and updateOverflow decides whether scrolling is needed. onDraw places the
 * drawables and shifts the canvas by those offsets minus scrollOffset. Setters that change
 * geometry call relayoutIfLaidOut, which rebuilds at once after onLayout has run and otherwise
 * asks for a layout pass. setMarqueeEnabled triggers nothing itself, so it must be called before
 * the text is set for scrolling to start.
 */
package org.welnovel.ui.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;


import org.welnovel.messenger.AndroidUtilities;

public class MarqueeTextView extends View implements Drawable.Callback {


    /**
     * Single-line layout drawn in onDraw; null when there is no text or building it threw.
     */
    private Layout layout;
    private SpannableStringBuilder spannableText;
    private CharSequence text;

    private Drawable leftDrawable;
    private Drawable rightDrawable;

    /**
     * Width (rounded up) and bottom of the first line, and the horizontal shift applied before
     * drawing it, left padding included.
     */
    private int textWidth;
    private int textHeight;
    private int textOffsetX;

    private TextPaint textPaint;

    private int drawablePadding;
    /**
     * Added to the vertically centred top of the left and right drawable respectively.
     */
    private int drawableOffsetY = 0;
    private int rightDrawableOffsetY = 0;

    /**
     * Set by onLayout and cleared on detach; decides whether relayoutIfLaidOut rebuilds now or
     * only requests layout.
     */
    private boolean laidOut;

    private int gravity = Gravity.TOP | Gravity.LEFT;
    //marquee selected.
    private boolean marqueeEnabled;
    /**
     * overflows is true when the full text is wider than the available width; scrollDistance is
     * that excess in pixels, and scrollOffset runs from 0 up to it while scrolling.
     */
    private boolean overflows;
    private float scrollOffset;
    private float scrollDistance;
    private ValueAnimator scrollAnimator;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawablePadding = AndroidUtilities.dp(4);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * With left gravity the offset cancels the line's left edge. Otherwise a line starting at 0 is
     * pushed right so it ends at w, e.g. w=200 and textWidth=150 give 50 before padding, and a
     * line not starting at 0 is pulled back by the same 8dp that buildLayout adds to the layout
     * width.
     */
    private void computeLineMetrics(int w) {
        // An empty layout leaves the previous metrics in place.
        if (layout.getLineCount() <= 0) {
            return;
        }
        textWidth = (int) Math.ceil(layout.getLineWidth(0));
        textHeight = layout.getLineBottom(0);
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            textOffsetX = -(int) layout.getLineLeft(0);
        } else {
            if (layout.getLineLeft(0) == 0) {
                textOffsetX = w - textWidth;
            } else {
                textOffsetX = -AndroidUtilities.dp(8);
            }
        }
        textOffsetX += getPaddingLeft();
    }

    /**
     * Subtracts the drawable widths from the width; e.g. 300 px with a 24 px left drawable and 8
     * px padding leaves 268. Any exception, or null text, clears the layout and zeroes the
     * metrics. Always returns true.
     */
    private boolean buildLayout(int widthSize) {
        if (text != null) {
            try {
                if (leftDrawable != null) {
                    widthSize -= (leftDrawable.getIntrinsicWidth() + drawablePadding);
                }
                if (rightDrawable != null) {
                    widthSize -= (rightDrawable.getIntrinsicWidth() + drawablePadding);
                }

                // Without marquee the text is ellipsized to the room left; with marquee it is laid
                // out at its full measured width so it stays on one line and can be translated.
                if (!marqueeEnabled) {
                    CharSequence text = TextUtils.ellipsize(this.text, textPaint, widthSize,
                            TextUtils.TruncateAt.END);
                    layout = new StaticLayout(text, 0, text.length(), textPaint,
                            widthSize + AndroidUtilities.dp(8), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                } else {
                    // the whole text is laid out on one line so it can scroll
                    layout = new StaticLayout(text, 0, text.length(), textPaint,
                            (int) textPaint.measureText(text.toString()) + AndroidUtilities.dp(8),
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                // The metrics use the width after drawables are removed, so right-aligned text
                // ends before the right drawable.
                computeLineMetrics(widthSize);
            } catch (Exception e) {
                layout = null;
                textWidth = 0;
                textHeight = 0;
            }
        } else {
            layout = null;
            textWidth = 0;
            textHeight = 0;
        }
        requestLayout();
        return true;
    }

    /**
     * Nothing happens when both old and new text are null, or when they are equal and force is
     * false. In marquee mode the scroll is reset before the relayout so a running animation does
     * not move the new text.
     */
    public void setTextInternal(CharSequence tv, boolean force) {
        if (this.text == null && tv == null) {
            return;
        }
        if (!force && (text != null && tv != null && text.equals(tv))) {
            return;
        }
        this.text = tv;
        if (marqueeEnabled) {
            resetScroll();
        }
        relayoutIfLaidOut();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setMarqueeEnabled(boolean enabled) {
        this.marqueeEnabled = enabled;
    }

    public void setText(CharSequence tv) {
        setTextInternal(tv, false);
    }

    /**
     * The dp value is converted to pixels before comparing with the current size, so repeating the
     * same dp size is a no-op.
     */
    public void setTextSizeDp(int dp) {
        float sp = textPaint.getTextSize();
        float size = AndroidUtilities.dp(dp);
        if (size == sp) {
            return;
        }
        textPaint.setTextSize(size);
        if (!relayoutIfLaidOut()) {
            invalidate();
        }
    }

    public void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    /**
     * Same sum that buildLayout subtracts: each present drawable counts its intrinsic width plus
     * drawablePadding.
     */
    public int getDrawablesWidth() {
        int width = 0;
        if (leftDrawable != null) {
            width += leftDrawable.getIntrinsicWidth() + drawablePadding;
        }
        if (rightDrawable != null) {
            width += rightDrawable.getIntrinsicWidth() + drawablePadding;
        }
        return width;
    }

    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Returns an empty string instead of null.
     */
    public CharSequence getText() {
        return this.text == null ? "" : this.text;
    }

    public int getTextHeight() {
        return this.textHeight;
    }

    public int getTextWidth() {
        return this.textWidth;
    }

    public void setDrawablePadding(int padding) {
        if (drawablePadding == padding) {
            return;
        }
        drawablePadding = padding;
        if (!relayoutIfLaidOut()) {
            invalidate();
        }
    }

    public void setTextGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Clearing the flag makes later setters request layout instead of rebuilding against a stale
     * measured width.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        laidOut = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // prevOffsetX is how far the text sits right of the left drawable; it only grows under
        // left gravity.
        int prevOffsetX = 0;
        if (leftDrawable != null) {
            // Centres the drawable on the text line, e.g. textHeight 40, drawable height 24 and
            // offset 0 give a top of 8.
            int drawableTop = drawableOffsetY + (textHeight - leftDrawable.getIntrinsicHeight()) / 2;
            // A drawable taller than the view is drawn from the top with its height cut to the
            // measured height plus drawableTop.
            if (leftDrawable.getIntrinsicHeight() > getMeasuredHeight()) {
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), getMeasuredHeight() + drawableTop);
            } else {
                leftDrawable.setBounds(prevOffsetX, drawableTop, prevOffsetX + leftDrawable.getIntrinsicWidth(), drawableTop + leftDrawable.getIntrinsicHeight());
            }
            leftDrawable.draw(canvas);

            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                prevOffsetX += (leftDrawable.getIntrinsicWidth() + drawablePadding);
            }
        }
        if (rightDrawable != null) {
            // The right drawable follows the text: left offset, plus text width, plus padding.
            int offsetX = prevOffsetX + textWidth + drawablePadding;
            int drawableTop = rightDrawableOffsetY + (textHeight - rightDrawable.getIntrinsicHeight()) / 2;
            rightDrawable.setBounds(offsetX, drawableTop, offsetX + rightDrawable.getIntrinsicWidth(), drawableTop + rightDrawable.getIntrinsicHeight());
            rightDrawable.draw(canvas);
        }
        if (layout != null) {
            // The canvas is saved only when a shift is needed; the marquee branch saves only if no
            // save happened yet, so the single restore below always matches.
            if (textOffsetX + prevOffsetX != 0) {
                canvas.save();
                canvas.translate(textOffsetX + prevOffsetX, 0);
            }
            if (marqueeEnabled) {
                if (textOffsetX + prevOffsetX == 0) {
                    canvas.save();
                }
                // Moves the text left by the current scroll amount.
                canvas.translate(-scrollOffset, 0);
            }

            layout.draw(canvas);
            if (textOffsetX + prevOffsetX != 0 || marqueeEnabled) {
                canvas.restore();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        laidOut = true;
    }

    /**
     * Builds the layout for the width inside the padding; the height becomes the text height
     * unless the parent fixes it exactly.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        buildLayout(widthSize - getPaddingLeft() - getPaddingRight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightSize = textHeight;
        }
        // Overflow is judged against the width left after padding and drawable widths are
        // removed.
        updateOverflow(widthSize - getPaddingLeft() - getPaddingRight() - getDrawablesWidth());

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * A resource id of 0 removes the drawable.
     */
    public void setLeftDrawableRes(int resId) {
        setLeftDrawable(resId != 0 ? getContext().getResources().getDrawable(resId) : null);
    }

    /**
     * The old drawable's callback is cleared so it stops invalidating this view, and the new one
     * registers this view so invalidateDrawable can repaint it.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (leftDrawable == drawable) {
            return;
        }
        if (leftDrawable != null) {
            leftDrawable.setCallback(null);
        }
        leftDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        if (!relayoutIfLaidOut()) {
            invalidate();
        }
    }

    public void setDrawableOffsetY(int offset) {
        drawableOffsetY = offset;
    }

    public void setLinkColor(int color) {
        textPaint.linkColor = color;
        invalidate();
    }

    public void setRightDrawableRes(int resId) {
        setRightDrawable(resId != 0 ? getContext().getResources().getDrawable(resId) : null);
    }

    public void setRightDrawable(Drawable drawable) {
        if (rightDrawable == drawable) {
            return;
        }
        if (rightDrawable != null) {
            rightDrawable.setCallback(null);
        }
        rightDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        if (!relayoutIfLaidOut()) {
            invalidate();
        }
    }

    public void setRightDrawableOffsetY(int offset) {
        rightDrawableOffsetY = offset;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == leftDrawable) {
            invalidate(leftDrawable.getBounds());
        } else if (who == rightDrawable) {
            invalidate(rightDrawable.getBounds());
        }
    }

    /**
     * Once laid out, rebuilds with the current measured width; before that, waits for onMeasure.
     * Returns true on both paths.
     */
    private boolean relayoutIfLaidOut() {
        if (laidOut) {
            return buildLayout(getMeasuredWidth());
        } else {
            requestLayout();
            return true;
        }
    }

    public void setTextShadow(float radius, float dx, float dy, int color) {
        if (textPaint != null) {
            textPaint.setShadowLayer(radius, dx, dy, color);
        }
    }

    /**
     * E.g. text measuring 500 px in 300 px of room gives scrollDistance 200 and overflows true.
     * Outside marquee mode, or with no text, both fields keep their previous values.
     */
    private void updateOverflow(int availableWidth) {
        if (text == null || !marqueeEnabled) {
            return;
        }

        scrollDistance = textPaint.measureText(text.toString()) - availableWidth;
        overflows = scrollDistance > 0;
    }

    /**
     * Cancels any earlier animator, then animates a fraction up to 1 at a linear rate over 7 ms
     * per excess pixel, e.g. 200 px takes 1400 ms. Each frame sets scrollOffset to scrollDistance
     * times the fraction and redraws, so the scroll stops with the text's end in view and does not
     * repeat.
     */
    private void startScroll() {
        if (!marqueeEnabled || !overflows) {
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofFloat(1);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setDuration((long) (scrollDistance * 7));
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                scrollOffset = scrollDistance * fraction;
                invalidate();
            }
        });
        scrollAnimator.start();
    }

    /**
     * Stops the scroll, zeroes the offset and distance, and requests layout so onMeasure
     * recomputes the overflow for the new text.
     */
    private void resetScroll() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollOffset = 0;
        scrollDistance = 0;
        requestLayout();
        // restart scrolling once the new text has been measured
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                startScroll();
            }
        }, 500);
    }

}
