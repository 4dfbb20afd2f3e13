/*
 * Draws a one-pixel line across the row, inset by the left and right padding, at dp(8) from the
 * top of a row dp(16) plus 1 pixel tall, so about dp(8) of space sits on each side of it.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A row holding only a thin line between two groups; the padding insets the line.
 */
public class DividerCell extends View {

    private final Paint paint = new Paint();

    public DividerCell(Context context) {
        super(context);
        paint.setColor(Theme.getColor("divider"));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra pixel leaves room for the 1-wide stroke below the dp(16) of spacing.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(16) + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(getPaddingLeft(), AndroidUtilities.dp(8), getWidth() - getPaddingRight(), AndroidUtilities.dp(8), paint);
    }
}
