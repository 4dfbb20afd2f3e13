/*
 * Lets the user pick an automatic download size limit on a slider whose positions index a fixed
 * table of byte sizes. The slider's progress is the table index. A user drag stores that step's
 * size, updates the label and calls didChangedSizeValue, while setSize places the slider from code
 * without that callback. currentSize holds the value getSize reports.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The largest file to download automatically, picked on a slider of steps from 100 KB to
 * 1.5 GB, with the size shown above it.
 */
public class MaxFileSizeCell extends FrameLayout {

    /**
     * Kept in ascending order so setSize can take the first entry at or above a size. The largest,
     * 1536 MB, is 1,610,612,736 bytes and still fits the int passed to didChangedSizeValue.
     */
    private static final long[] SIZES = {
            100 * 1024L, 512 * 1024L, 1024 * 1024L, 5 * 1024 * 1024L, 10 * 1024 * 1024L,
            50 * 1024 * 1024L, 100 * 1024 * 1024L, 512 * 1024 * 1024L, 1536 * 1024 * 1024L};

    private final TextView sizeTextView;
    private final SeekBar seekBar;
    /**
     * Starts at the largest step until setSize is called.
     */
    private long currentSize = SIZES[SIZES.length - 1];

    public MaxFileSizeCell(Context context) {
        super(context);
        sizeTextView = new TextView(context);
        sizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sizeTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        sizeTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(sizeTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 20, 12, 20, 0));

        seekBar = new SeekBar(context);
        // Progress runs from 0 to 8, one position per table entry.
        seekBar.setMax(SIZES.length - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress from setSize also lands here; skipping changes not made by the user
                // keeps those from reporting a size.
                if (!fromUser) {
                    return;
                }
                currentSize = SIZES[progress];
                updateText();
                didChangedSizeValue((int) currentSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Keeps the scrolling parent from taking over the drag while the thumb moves. The
                // next callback releases it.
                bar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                bar.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });
        addView(seekBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 38, Gravity.TOP, 10, 40, 10, 0));
        // Runs after the listener is attached, but setProgress here does not come from the user,
        // so no size is reported during construction.
        setSize(currentSize);
    }

    /**
     * Told of every size the user picks, in bytes; the value is already shown.
     */
    protected void didChangedSizeValue(int value) {
        // Subclasses can override this to store the value. The default only reads the new label
        // aloud for accessibility services.
        announceForAccessibility(sizeTextView.getText());
    }

    public long getSize() {
        return currentSize;
    }

    /**
     * Bytes; the slider goes to the first step at or above the size.
     */
    public void setSize(long size) {
        // A size larger than every step leaves the slider on the last one.
        int step = SIZES.length - 1;
        for (int a = 0; a < SIZES.length; a++) {
            if (SIZES[a] >= size) {
                step = a;
                break;
            }
        }
        // The exact size is kept and shown, not rounded to the step: 2 MB puts the slider on the 5
        // MB step, yet the label shows the 2 MB value.
        currentSize = size;
        seekBar.setProgress(step);
        updateText();
    }

    private void updateText() {
        sizeTextView.setText(AndroidUtilities.formatFileSize(currentSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed at 80dp high, with the label from 12dp down and the 38dp slider from 40dp down.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(80), MeasureSpec.EXACTLY));
    }
}
