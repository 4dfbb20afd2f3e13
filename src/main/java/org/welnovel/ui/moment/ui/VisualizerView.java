/*
 * Draws an audio level display as a row of vertical lines centred on the view's middle height, all
 * sized from one amplitude value. setWaveform stores a tiled sample array. setProgress picks the
 * sample at the playback fraction, turns it into an amplitude between 0 and 1 and requests a
 * redraw. onDraw recomputes the geometry from the current size before drawing, and lines are
 * damped toward both horizontal edges.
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

public class VisualizerView extends View {

    private byte[] bytes;
    private float[] points;
    private Paint paint = new Paint();
    private int width; // width of this View
    private int width_2;
    private int width_4;

    private int height; // height of this View
    private int height_2;

    private Rect rect = new Rect();

    /**
     * Half the view height, the largest half-length a line can reach.
     */
    private float MAX;
    private float speed; // speed of phase change
    private float amplitude; // amplitude of waves
    private int frequency; // frequency of waves
    private byte type = 1; // type of visualizer
    private ValueAnimator animator; // animators for waves
    private double phase = 0; // phase of waves
    private int ratio;

    private boolean run = false; // ValueAnimator is running?

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwritten by init(int, int) on every draw.
        width = getMeasuredWidth();
    }

    public void init() {
        paint.setStrokeWidth(5f);
        paint.setAntiAlias(true);
        paint.setColor(Theme.getColor(Theme.key_momentAudioWave));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * Recomputes geometry from the given size; ratio is fixed at 1, so the width is used as is.
     */
    public void init(int width, int height) {
        this.ratio=1;
        this.width = ratio * width;
        this.height = height;
        width_2 = this.width / 2;
        width_4 = this.width / 4;
        height_2 = this.height / 2;
        this.MAX = height_2;
        this.speed = 0.2f;
        this.frequency = 9;
    }

    /**
     * 设置当前音频播放的进度
     */
    public void setProgress(float progress){
        if(bytes==null||bytes.length==0){
            return;
        }
        // Progress is a fraction of the array: with 200 bytes, 0.5 picks index 100, and 1.0 is
        // clamped to the last index.
        int byteindex= (int) (bytes.length*progress);
        if (byteindex >= bytes.length) {
            byteindex = bytes.length - 1;
        }
        // Maps a signed byte to 0..1: -128 gives 0, 0 gives 0.5, and 127 gives about 0.996.
        float curamplitude= (float) (((bytes[byteindex] + 128) * 1.0f) / 256);
        amplitude=curamplitude;
        if(amplitude<0){
            amplitude=0.1f;
        }
        if (amplitude > 1) {
            amplitude = 1;
        }
        invalidate();
    }

    /**
     * 设置音频播放的音频byte[]数组
     */
    public void setWaveform(byte[] waveform,int duration) {
        if(waveform==null||waveform.length==0){
            return;
        }
        if(duration<5){
            duration=5;
        }
        boolean over=false;

        // Holds one copy of the waveform per five units of duration, rounded down; for example,
        // 100 samples with duration 12 give 12/5 = 2 copies, or 200 bytes.
        byte[] waveBytes=new byte[duration/5*waveform.length];

        int startIndex=0;
        while (!over){
            // The last pass copies whatever fits; when the length is an exact multiple, it copies
            // nothing and just ends the loop.
            if(waveBytes.length<(startIndex+waveform.length)){
                System.arraycopy(waveform,0,waveBytes,startIndex,(waveBytes.length-startIndex));
                over=true;
            }else {
                System.arraycopy(waveform,0,waveBytes,startIndex,waveform.length);
                startIndex+=waveform.length;
            }
        }
        this.bytes = waveBytes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init(getWidth(),getHeight());

        phase = (phase + Math.PI * speed) % (2 * Math.PI);
        _drawLine(canvas);
    }

    public void _drawLine(Canvas canvas) {
        // i runs from -0.8 toward 0.9 in float steps of 0.1, one line per step; accumulated float
        // error decides whether the final step lands.
        for (float i = (float) (-0.9f + 0.1); i <= 0.9f; i = (float) (i + 0.1)) {

            float y = _ypos(i);
            int top=(int)(height_2- Math.abs(y));
            int bottom=(int)(height_2+Math.abs(y));
            canvas.drawLine(_xpos(i), top, _xpos(i), bottom, paint);
        }
    }


    public float _xpos(float i) {
        // width / 18 is integer division, then scaled by (i + 0.9) * 10: for width 360 the step is
        // 20, so i = -0.8 gives 20 and i = 0.9 gives 360.
        return width / 18 * (i + 0.9f) * 10;
    }

    public float _ypos(float i) {

        // Half-length is MAX times amplitude times a damping factor times sin(amplitude * 10 * i);
        // _drawLine takes its absolute value on both sides of the centre, so a line near i = 0 is
        // almost zero long.
        float att = MAX * amplitude;
        return (float) (att * _globAttFunc(i) * Math.sin(amplitude * 10 * i));
    }
    public double _globAttFunc(float x) {
        // (4 / (4 + x^4))^4 is 1 at x = 0 and about 0.54 at x = ±0.9, shrinking lines toward both
        // ends.
        return Math.pow(4 / (4 + Math.pow(x, 4)), 4);
    }

}
