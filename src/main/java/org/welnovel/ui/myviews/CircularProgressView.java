/*
 * Draws a progress ring: a full white circle as the track, then an arc in the progress colour from
 * the top, sweeping clockwise in proportion to the progress. onMeasure computes square arc bounds
 * from the measured size. setProgress turns the fraction into a sweep angle and requests a redraw.
 * onDraw paints both passes with one shared stroke paint, switching its colour between them.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

public class CircularProgressView extends View {
    private int           borderWidth   = AndroidUtilities.dp(1.5f);
    private int           progressColor = 0xff007ee5;
    private final Paint   paint         = new Paint();
    private float         progress;
    private float         sweepAngle;
    private RectF arcBounds;

    public CircularProgressView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        paint.setStrokeWidth(width);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress is used as a fraction without clamping: 0.25 gives a 90 degree sweep and 1
        // gives the full circle.
        sweepAngle = progress * 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        paint.setColor(this.progressColor);
        // A start angle of -90 puts the arc's origin at the top, since 0 degrees on the canvas
        // points right.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The stroke is centred on the path, so subtracting its width keeps it inside the view: a
        // 100x80 view with a 3 px border gives radius 38.5, centred at 50,40.
        float radius = (Math.min(getMeasuredWidth(), getMeasuredHeight()) - borderWidth) / 2f;
        arcBounds = new RectF(getMeasuredWidth() / 2f - radius, getMeasuredHeight() / 2f - radius, getMeasuredWidth() / 2f + radius,
                getMeasuredHeight() / 2f + radius);
    }
}
