package org.welnovel.ui.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.Keep;

import org.welnovel.messenger.AndroidUtilities;

/**
 * A round check box that fills with its background colour and shows a check mark, or a number
 * when one is given, as when picking media in order.
 */
public class CheckBox extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private Drawable checkDrawable;
    private ObjectAnimator checkAnimator;
    private float progress;
    private boolean isChecked;
    private boolean drawBackground;
    private boolean hasBorder = true;
    private int size = 22;
    private int checkDrawableSize;
    private int checkOffset;
    private int checkedNum = -1;
    private int color = 0xff5ec245;
    private int checkColor = 0xffffffff;

    public CheckBox(Context context) {
        this(context, 0);
    }

    /**
     * resId is the check mark drawable, tinted with the check colour; 0 draws a plain tick.
     */
    public CheckBox(Context context, int resId) {
        super(context);
        if (resId != 0) {
            checkDrawable = context.getResources().getDrawable(resId).mutate();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AndroidUtilities.dp(1.5f));
        borderPaint.setColor(0xffffffff);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        checkPaint.setStrokeWidth(AndroidUtilities.dp(2));
        textPaint.setTextSize(AndroidUtilities.dp(14));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setColor(color, checkColor);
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
     * Size in dp.
     */
    public void setSize(int value) {
        size = value;
        invalidate();
    }

    /**
     * Size of the check mark in pixels; 0 uses half the box.
     */
    public void setCheckDrawableSize(int value) {
        checkDrawableSize = value;
        invalidate();
    }

    public void setCheckOffset(int value) {
        checkOffset = value;
        invalidate();
    }

    public void setDrawBackground(boolean value) {
        drawBackground = value;
        invalidate();
    }

    public void setHasBorder(boolean value) {
        hasBorder = value;
        invalidate();
    }

    public void setTextSize(int value) {
        textPaint.setTextSize(value);
        invalidate();
    }

    public void setColor(int backgroundColor, int checkColor) {
        color = backgroundColor;
        this.checkColor = checkColor;
        backgroundPaint.setColor(backgroundColor);
        checkPaint.setColor(checkColor);
        textPaint.setColor(checkColor);
        if (checkDrawable != null) {
            checkDrawable.setColorFilter(new PorterDuffColorFilter(checkColor, PorterDuff.Mode.MULTIPLY));
        }
        invalidate();
    }

    /**
     * A number of 0 or more is shown instead of the check mark; -1 goes back to the mark.
     */
    public void setNum(int num) {
        checkedNum = num;
        invalidate();
    }

    public void setChecked(int num, boolean checked, boolean animated) {
        checkedNum = num;
        setChecked(checked, animated);
    }

    public void setChecked(boolean checked, boolean animated) {
        if (checked == isChecked && (checkAnimator == null || !checkAnimator.isRunning())) {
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
        float cx = getMeasuredWidth() / 2f;
        float cy = getMeasuredHeight() / 2f;
        float radius = Math.min(AndroidUtilities.dp(size), Math.min(getMeasuredWidth(), getMeasuredHeight())) / 2f;
        if (drawBackground || progress > 0) {
            backgroundPaint.setAlpha(drawBackground && progress == 0 ? 0x44 : (int) (255 * Math.max(progress, drawBackground ? 0.27f : 0)));
            canvas.drawCircle(cx, cy, radius * (drawBackground ? 1 : progress), backgroundPaint);
        }
        if (hasBorder) {
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
        if (progress <= 0) {
            return;
        }
        int alpha = (int) (255 * progress);
        if (checkedNum >= 0) {
            textPaint.setAlpha(alpha);
            canvas.drawText(String.valueOf(checkedNum + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            return;
        }
        int mark = checkDrawableSize > 0 ? checkDrawableSize : (int) radius;
        if (checkDrawable != null) {
            int left = (int) (cx - mark / 2f) + checkOffset;
            int top = (int) (cy - mark / 2f) + checkOffset;
            checkDrawable.setBounds(left, top, left + mark, top + mark);
            checkDrawable.setAlpha(alpha);
            checkDrawable.draw(canvas);
        } else {
            checkPath.reset();
            checkPath.moveTo(cx - mark * 0.5f, cy);
            checkPath.lineTo(cx - mark * 0.15f, cy + mark * 0.35f);
            checkPath.lineTo(cx + mark * 0.5f, cy - mark * 0.35f);
            checkPaint.setAlpha(alpha);
            canvas.drawPath(checkPath, checkPaint);
        }
    }
}
