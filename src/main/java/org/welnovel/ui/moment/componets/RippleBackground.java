/*
 * Animates a progress value from 0 to 1 every three seconds, repeating without end and redrawing
 * on each frame. dispatchDraw turns that value into three rings before drawing the children. Start
 * and stop may be called repeatedly, since the animator field is null exactly while idle.
 */
package org.welnovel.ui.moment.componets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import org.welnovel.ui.ActionBar.Theme;

/**
 * Layout behind the record button: while recording, rings grow from its centre to its edge and
 * fade, one after another, under its children.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        if (animator != null) {
            return;
        }
        // The colour is read from the theme at every start.
        paint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        animator = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float maxRadius = Math.max(cx, cy);
            // The rings are spread evenly over one period; each fades as it grows.
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Each ring trails the next by a third of a period: at progress 0.5 the rings sit
                // at 0.5, 0.83 and 0.17 of the radius, and the first has alpha 128 * 0.5 = 64.
                float ring = (progress + i / (float) RIPPLE_COUNT) % 1f;
                paint.setAlpha((int) (128 * (1f - ring)));
                canvas.drawCircle(cx, cy, maxRadius * ring, paint);
            }
        }
        // Children are drawn after the rings, so they sit on top of them.
        super.dispatchDraw(canvas);
    }
}
