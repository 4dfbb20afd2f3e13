/*
 * Draws a circular progress ring: a full white circle as the track, with an arc in the accent
 * colour over it. The arc starts at the top and sweeps clockwise by progress times 360 degrees.
 * onMeasure fits the ring to the view's smaller side, and setProgress stores the angle and
 * redraws.
 */
package org.welnovel.ui.myviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

@SuppressLint("DrawAllocation")
public class CircleProgress extends View {
    private final Paint paint;

    private int borderWidth = AndroidUtilities.dp(1.5f);
    private int color = 0xFF007EE5;
    private float progress;
    private float angle;
    private RectF rectF;

    public CircleProgress(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStrokeWidth(borderWidth);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Subtracting the stroke width keeps the outer half of the stroke inside the view; for
        // example, a 40-pixel view with a 3-pixel border gives a radius of 18.5.
        float radius = (Math.min(getMeasuredWidth(), getMeasuredHeight()) - borderWidth) / 2.0f;
        rectF = new RectF(getMeasuredWidth() / 2.0f - radius, getMeasuredHeight() / 2.0f - radius, getMeasuredWidth() / 2.0f + radius, getMeasuredHeight() / 2.0f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The one paint is recoloured for each arc, so the accent colour is restored before the
        // progress arc is drawn.
        paint.setColor(0xffffffff);
        canvas.drawArc(rectF, 0, 360, false, paint);
        paint.setColor(color);

        // A start of -90 degrees begins the arc at the top; progress 0.25 sweeps 90 degrees,
        // ending at the right side.
        canvas.drawArc(rectF, -90, angle, false, paint);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        paint.setStrokeWidth(borderWidth);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress is expected in the range 0 to 1; values outside it are not clamped.
        angle = 360 * progress;
        invalidate();
    }
}
