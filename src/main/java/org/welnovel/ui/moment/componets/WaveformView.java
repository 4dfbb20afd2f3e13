/*
 * Draws an audio waveform by handing all drawing and state to a WaveformSeekBar. onLayout must
 * give the bar the view's size before onDraw can draw it to scale, and each setter calls
 * invalidate so the change is redrawn.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WaveformView extends View {

    private WaveformSeekBar seekBar;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        seekBar = new WaveformSeekBar(context);
        // The colours are set once here, and nothing in this view changes them later.
        seekBar.setColors(0xffa2cef8, 0xffffffff, 0xffa2cef8);

    }

    /**
     * Answers from the seek bar's dragging flag.
     */
    public boolean isPlaying() {
        return seekBar.isDragging();
    }

    public void setProgress(float progress) {
        seekBar.setProgress(progress);
        // Redraw so the new progress shows.
        invalidate();
    }

    public void setWaveform(byte[] bytes) {
        seekBar.setWaveform(bytes);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        seekBar.drawWaveform(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // right minus left and bottom minus top are the view's width and height in pixels.
        seekBar.setSize(right - left, bottom - top);
    }


}
