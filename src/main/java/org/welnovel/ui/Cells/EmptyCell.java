package org.welnovel.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A blank row that only keeps space between other rows.
 */
public class EmptyCell extends FrameLayout {

    private int cellHeight;

    public EmptyCell(Context context) {
        this(context, 8);
    }

    /**
     * height is in pixels.
     */
    public EmptyCell(Context context, int height) {
        super(context);
        cellHeight = height;
    }

    /**
     * Height in pixels.
     */
    public void setHeight(int height) {
        if (cellHeight != height) {
            cellHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
