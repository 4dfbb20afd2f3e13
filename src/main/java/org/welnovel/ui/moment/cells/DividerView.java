/*
 * Draws a one-pixel horizontal divider between the left and right padding, using a Paint shared by
 * every instance.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.BaseCell;

public class DividerView extends BaseCell {

    /**
     * Static, so the theme color is read only on the first construction, and a color set through
     * setColor2 or setColorWithoutInvalidate changes every divider, though only the invalidated
     * one repaints at once.
     */
    private static Paint dividerPaint;

    public DividerView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(Theme.getColor("divider"));
            dividerPaint.setStrokeWidth(1);
        }
    }

    protected void onDraw(Canvas canvas) {
        // The y coordinate 2 / 4.0f evaluates to 0.5, the vertical center of the one-pixel-tall
        // view measured below.
        canvas.drawLine(getPaddingLeft(), 2 / 4.0f, getWidth() - getPaddingRight(), 2 / 4.0f, dividerPaint);
    }

    public void setColor2(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setColorWithoutInvalidate(int color) {
        dividerPaint.setColor(color);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent offers; height is fixed at 1 pixel whatever the height spec
        // says.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
    }
}
