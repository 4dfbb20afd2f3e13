package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * An endless spinner: an arc turning around the middle of the view while it is shown. Style 1
 * draws it in the colour of the action bar's icons, for a spinner placed in the bar; style 0 in
 * the accent colour.
 */
public class RadialProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long lastUpdateTime;
    private float angle;
    /** The arc's diameter in px; 0 fits the arc to the view. */
    private int size;

    public RadialProgressView(Context context) {
        this(context, 0);
    }

    public RadialProgressView(Context context, int style) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        paint.setColor(style == 1 ? Theme.getColor(Theme.key_actionBarDefaultIcon) : 0xff007ee5);
    }

    public void setSize(int value) {
        size = value;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (lastUpdateTime != 0) {
            angle = (angle + 360f * (now - lastUpdateTime) / 1000f) % 360f;
        }
        lastUpdateTime = now;
        int diameter = size > 0 ? size : Math.min(getWidth(), getHeight()) - AndroidUtilities.dp(8);
        float x = (getWidth() - diameter) / 2f;
        float y = (getHeight() - diameter) / 2f;
        rect.set(x, y, x + diameter, y + diameter);
        canvas.drawArc(rect, angle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
