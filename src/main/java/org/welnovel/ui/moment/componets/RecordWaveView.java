package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The live wave of a voice recording: one bar per amplitude received, newest on the right, each as
 * tall as its share of the loudest input (amplitudes come as the recorder's 0..32767 divided by
 * 100). An amplitude of 0 means the recording stopped, and flattens the wave.
 */
public class RecordWaveView extends View {

    private static final float MAX_AMPLITUDE = 327.67f;
    private static final int BARS = 40;

    private final float[] levels = new float[BARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int next;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Theme.getColor(Theme.key_momentAudioWave));
    }

    public void setAmplitude(float amplitude) {
        if (amplitude <= 0) {
            Arrays.fill(levels, 0);
            next = 0;
        } else {
            levels[next] = Math.min(1f, amplitude / MAX_AMPLITUDE);
            next = (next + 1) % BARS;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = (float) getWidth() / BARS;
        float barWidth = step / 2;
        float centerY = getHeight() / 2f;
        float minHalf = AndroidUtilities.dp(1);
        for (int i = 0; i < BARS; i++) {
            float half = Math.max(minHalf, levels[(next + i) % BARS] * getHeight() / 2f);
            float left = i * step + (step - barWidth) / 2;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
