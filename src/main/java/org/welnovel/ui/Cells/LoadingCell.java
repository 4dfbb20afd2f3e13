package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The last row of a list while more rows load: a spinner in the middle.
 */
public class LoadingCell extends FrameLayout {

    private final int cellHeight;

    public LoadingCell(Context context) {
        this(context, (Integer) null);
    }

    /** Inflated from a layout: the standard height. */
    public LoadingCell(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    /**
     * height is in pixels; null gives the standard 54dp.
     */
    public LoadingCell(Context context, Integer height) {
        this(context, null, height);
    }

    private LoadingCell(Context context, AttributeSet attrs, Integer height) {
        super(context, attrs);
        cellHeight = height != null ? height : AndroidUtilities.dp(54);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, LayoutHelper.createFrame(28, 28, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
