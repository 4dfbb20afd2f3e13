package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.welnovel.ui.ActionBar.Theme;

/**
 * A horizontal divider: a one-pixel line across the view's width, between its paddings, in its own
 * colour (the theme's "divider" until set).
 */
public class DividerLine extends View {
    private final Paint paint = new Paint();

    public DividerLine(Context context) {
        super(context);
        paint.setColor(Theme.getColor("divider"));
        paint.setStrokeWidth(1);
    }

    public int getPaintColor() {
        return paint.getColor();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(1, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
