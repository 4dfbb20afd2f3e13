/*
 * Draws a check box whose look follows one progress value, from 0 (outline only) to 1 (filled box
 * with a tick). setChecked either sets progress at once or animates it over 300 ms through
 * setProgress. onDraw reads progress, the round, border and disabled flags and the theme colours
 * each time it draws. Every setter only stores its value and invalidates, so a change shows on the
 * next draw.
 */
package org.welnovel.ui.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Keep;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A square check box: an outlined box that fills and shows a tick when checked. A disabled box is
 * drawn faded.
 */
public class CheckBoxSquare extends View {

    private final RectF rectF = new RectF();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private ObjectAnimator checkAnimator;
    /**
     * Runs from 0 to 1 and fades in the fill and the tick; only setProgress writes it, whether
     * called directly or by the animator.
     */
    private float progress;
    private boolean isChecked;
    private boolean isDisabled;
    private boolean isAlert;
    private boolean round;
    private boolean alwaysBorder;
    private int borderColor;

    public CheckBoxSquare(Context context) {
        this(context, false);
    }

    /**
     * alert picks the colours used inside dialogs.
     */
    public CheckBoxSquare(Context context, boolean alert) {
        super(context);
        isAlert = alert;
        boxPaint.setStrokeWidth(AndroidUtilities.dp(2));
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(AndroidUtilities.dp(2));
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        // The outline colour is read from the theme once, here, while onDraw reads the fill and
        // tick colours on every draw; setBorderColor replaces this value.
        borderColor = Theme.getColor(isAlert ? "dialogCheckboxSquareUnchecked" : "checkboxSquareUnchecked");
    }

    @Keep
    public void setProgress(float value) {
        if (progress == value) {
            return;
        }
        progress = value;
        invalidate();
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    /**
     * Round draws a circle instead of a square.
     */
    public void setRound(boolean value) {
        round = value;
        invalidate();
    }

    /**
     * Keeps the unchecked outline drawn around the filled box too.
     */
    public void setAlwaysBorder(boolean value) {
        alwaysBorder = value;
        invalidate();
    }

    public void setThinStyle(boolean value) {
        boxPaint.setStrokeWidth(AndroidUtilities.dp(value ? 1 : 2));
        checkPaint.setStrokeWidth(AndroidUtilities.dp(value ? 1.5f : 2));
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
        invalidate();
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * An unchanged state returns at once, so an animation already heading there keeps running.
     * Otherwise any running animation is cancelled first. The new one is given only an end value,
     * so it starts from the current progress: unchecking at 0.6 animates 0.6 to 0. A view that is
     * not attached jumps straight to the end value.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checked == isChecked) {
            return;
        }
        isChecked = checked;
        if (checkAnimator != null) {
            checkAnimator.cancel();
            checkAnimator = null;
        }
        if (animated && isAttachedToWindow()) {
            checkAnimator = ObjectAnimator.ofFloat(this, "progress", checked ? 1 : 0);
            checkAnimator.setDuration(300);
            checkAnimator.start();
        } else {
            setProgress(checked ? 1 : 0);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        int checkedColor = Theme.getColor(isAlert ? "dialogCheckboxSquareBackground" : "checkboxSquareBackground");
        int tickColor = Theme.getColor(isAlert ? "dialogCheckboxSquareCheck" : "checkboxSquareCheck");
        // The square is inset by the stroke width so the outline is not clipped. For example, a 24
        // by 20 view with a 2 px stroke gives size 20 - 4 = 16, left (24 - 16) / 2 = 4 and top (20
        // - 16) / 2 = 2.
        float inset = boxPaint.getStrokeWidth();
        float size = Math.min(getMeasuredWidth(), getMeasuredHeight()) - inset * 2;
        float left = (getMeasuredWidth() - size) / 2f;
        float top = (getMeasuredHeight() - size) / 2f;
        rectF.set(left, top, left + size, top + size);
        // A radius of half the side turns the rounded square into a circle.
        float corner = round ? size / 2 : AndroidUtilities.dp(2);
        // A disabled box is drawn at about half opacity (0x80 of 0xff).
        int alpha = isDisabled ? 0x80 : 0xff;

        // The outline shows until the box is fully checked, or all the time with alwaysBorder. The
        // fill and tick alpha scale with progress: enabled at progress 0.5 gives (int) (255 * 0.5)
        // = 127.
        if (progress < 1 || alwaysBorder) {
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setColor(borderColor);
            boxPaint.setAlpha(alpha);
            canvas.drawRoundRect(rectF, corner, corner, boxPaint);
        }
        if (progress > 0) {
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(checkedColor);
            boxPaint.setAlpha((int) (alpha * progress));
            canvas.drawRoundRect(rectF, corner, corner, boxPaint);

            // The tick's three points are fractions of the side, so the tick scales with the box.
            // With size 16 and left 4, it goes from x 7.52 at the vertical centre, down to (10.72,
            // top + 11.2), then up to (16.48, top + 4.8).
            checkPath.reset();
            checkPath.moveTo(rectF.left + size * 0.22f, rectF.centerY());
            checkPath.lineTo(rectF.left + size * 0.42f, rectF.top + size * 0.7f);
            checkPath.lineTo(rectF.left + size * 0.78f, rectF.top + size * 0.3f);
            checkPaint.setColor(tickColor);
            checkPaint.setAlpha((int) (alpha * progress));
            canvas.drawPath(checkPath, checkPaint);
        }
    }
}
