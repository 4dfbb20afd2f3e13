package org.welnovel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the small-call transition (layout dialog_phone_gotosamll): its children show through
 * a circle centred on it. Progress 1 is the circle round the whole frame (half its diagonal), so
 * width / diagonal is the circle the frame's width just fits in.
 */
public class RippleLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private float progress = 1f;
    /**
     * Set while a new animation waits for its first radius: the frame is drawn whole until
     * setProgress gives one.
     */
    private boolean redisIsFirst;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        redisIsFirst = false;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setRedisisFirst(boolean first) {
        redisIsFirst = first;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (redisIsFirst) {
            super.dispatchDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        float radius = (float) (Math.hypot(w, h) / 2 * progress);
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
