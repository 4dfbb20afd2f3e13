/*
 * Draws a row of vertical bars mirrored about the middle line, whose heights follow a level taken
 * from a byte waveform. setWaveform stores the bytes tiled to a length set by duration.
 * setProgress picks the byte for a point in playback, turns it into level and asks for a redraw.
 * Each onDraw recomputes the layout from the current view size and then draws the bars.
 */
package org.welnovel.ui.moment.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.welnovel.ui.ActionBar.Theme;

public class WaveformView extends View {
    private Paint paint = new Paint();
    private Rect bounds = new Rect();

    private int width;
    private int height;
    private int centerY;
    private float amplitude;
    private byte defaultLevel = 1;
    private byte[] waveform;
    private float[] levels;
    private ValueAnimator animator;
    private int step;
    private double phase;
    private int barGap;
    private float speed;
    private float level;
    private int quarterWidth;
    private int halfWidth;


    private boolean dirty =false;

    public void initPaint() {
        // A round cap with stroke width 5 gives each bar rounded ends. The colour is read from the
        // theme whenever this method runs; the constructor calls it once.
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setColor(Theme.getColor(Theme.key_waveformColor));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }

    public WaveformView(Context context) {
        this(context, null);
    }
    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * step is fixed at 1, so width is kept as given. amplitude equals centerY, so a level of 1
     * lets a bar span from the top edge to the bottom edge.
     */
    public void layoutBars(int width, int height) {
        step = 1;
        this.width = width * step;
        this.height = height;
        halfWidth = this.width / 2;
        quarterWidth = this.width / 4;
        centerY = height / 2;
        amplitude = centerY;
        speed = 0.2f;
        barGap = 9;
    }

    public float barX(float t) {
        // Integer division by 18 sets the spacing. For example, with width 360 the interval is 20:
        // t = -0.8 gives x = 20, t = 0 gives x = 180 (the middle), and t = 0.9 gives x = 360 (the
        // right edge).
        int barInterval = width / 18;
        return (t + 0.9f) * barInterval * 10;
    }
    public float barOffset(float t) {
        // The height scales with level times amplitude, is tapered by waveWeight, and has a sine
        // whose frequency also grows with level.
        float l = level * amplitude;
        return (float) (l * waveWeight(t) * Math.sin(level * 10 * t));
    }
    public double waveWeight(float x) {
        // This equals 1 at x = 0 and falls off towards the ends. For example, at x = 0.8, x^4 is
        // 0.4096, 4 / 4.4096 is about 0.907, and that to the fourth power is about 0.68.
        return (Math.pow(4 / (Math.pow(x, 4) + 4), 4));
    }
    public void drawBars(Canvas canvas) {
        float i = -0.9f;
        // the step is applied before each bar, so the first bar is at -0.8
        while ((i += 0.1) <= 0.9f) {
            float offset = barOffset(i);
            // Taking the absolute value makes each bar symmetric about centerY, whatever the sign
            // of the sine.
            int startY = (int) (centerY - Math.abs(offset));
            int endY = (int) (centerY + Math.abs(offset));
            canvas.drawLine(barX(i), startY, barX(i), endY, paint);
        }
    }



    public void setProgress(float progress) {
        if (waveform != null && waveform.length != 0) {
            // progress lies in [0, 1]; a progress of 1 maps onto the last byte.
            int position = Math.min((int) (progress * waveform.length), waveform.length - 1);
            // This maps the signed byte range -128..127 onto 0..255/256. For example, a byte of 0
            // gives a level of 0.5.
            level = ((float) (waveform[position] + 128)) * 1 / 256.0f;
            if (level < 0) {
                level = 0.1f;
            }
            if (level > 1) {
                level = 1;
            }
            invalidate();
        }
    }

    public void setWaveform(byte[] data, int duration) {
        if (data != null && data.length != 0) {
            if (duration < 5) {
                duration = 5;
            }
            // Holds duration / 5 whole copies of data; integer division drops the remainder, and a
            // duration below 5 is raised to 5, so at least one copy is made. For example, 4 bytes
            // with duration 12 give 2 copies, 8 bytes in all. Null or empty data leaves the
            // previous waveform in place.
            byte[] resample = new byte[duration / 5 * data.length];
            boolean done = false;
            int index = 0;
            while (!done) {
                if (resample.length < data.length + index) {
                    System.arraycopy(data, 0, resample, index, resample.length - index);
                    done = true;
                } else {
                    System.arraycopy(data, 0, resample, index, data.length);
                    index += data.length;
                }
            }
            waveform = resample;

        }
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutBars(getWidth(), getHeight());
        // Each draw advances phase by 0.2π, wrapped back into [0, 2π).
        phase += speed * Math.PI;
        phase = phase % (2 * Math.PI);
        drawBars(canvas);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stored width is replaced by layoutBars on the next draw.
        width = getMeasuredWidth();

    }
}
