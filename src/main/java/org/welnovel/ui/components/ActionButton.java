package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

/**
 * A round button drawn by its parent view: an icon centred in the bounds the parent gives, with an
 * optional ring around it. The parent draws it from onDraw and is invalidated while a new icon fades in.
 * DEFAULT_STYLE draws the icon at its own size; FILL_STYLE stretches it over the bounds.
 */
public class ActionButton {

    public static final int DEFAULT_STYLE = 0;
    public static final int FILL_STYLE = 1;

    private static final long FADE_TIME = 200;

    private final View parent;
    private final Rect bounds = new Rect();
    private final Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = DEFAULT_STYLE;
    private Drawable icon;
    private Drawable previousIcon;
    private boolean withRound;
    private long fadeStart;

    public ActionButton(View parent) {
        this.parent = parent;
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeWidth(AndroidUtilities.dp(2));
        roundPaint.setColor(0xffbabae2);
    }

    public void setStyle(int style) {
        this.style = style;
        parent.invalidate();
    }

    /** Shows icon; withRound adds the ring, animated fades the old icon out and the new one in. */
    public void setIcon(Drawable icon, boolean withRound, boolean animated) {
        previousIcon = animated ? this.icon : null;
        fadeStart = animated ? System.currentTimeMillis() : 0;
        this.icon = icon;
        this.withRound = withRound;
        parent.invalidate();
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void draw(Canvas canvas) {
        float fade = 1f;
        if (previousIcon != null) {
            fade = Math.min(1f, (System.currentTimeMillis() - fadeStart) / (float) FADE_TIME);
            if (fade < 1f) {
                drawIcon(canvas, previousIcon, 1f - fade);
                parent.invalidate();
            } else {
                previousIcon = null;
            }
        }
        if (icon != null) {
            drawIcon(canvas, icon, fade);
        }
        if (withRound) {
            float radius = Math.min(bounds.width(), bounds.height()) / 2f - roundPaint.getStrokeWidth();
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, roundPaint);
        }
    }

    private void drawIcon(Canvas canvas, Drawable drawable, float alpha) {
        if (style == FILL_STYLE) {
            drawable.setBounds(bounds);
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            int x = bounds.centerX() - w / 2;
            int y = bounds.centerY() - h / 2;
            drawable.setBounds(x, y, x + w, y + h);
        }
        drawable.setAlpha((int) (255 * alpha));
        drawable.draw(canvas);
    }
}
