package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.welnovel.ui.ActionBar.Theme;

/**
 * A one-pixel line across the view, for layouts; the padding insets it and the paint can be
 * shared with the screen's other dividers.
 */
public class DividerCell2 extends View {

    private Paint paint;

    public DividerCell2(Context context) {
        this(context, null);
    }

    public DividerCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Theme.getColor("divider"));
    }

    public void setDividerPaint(Paint dividerPaint) {
        paint = dividerPaint;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(1 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 0.5f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
