/*
 * Shows a loading indicator: a 28dp ring with a sweep gradient, placed at the bottom of a
 * container with a tinted rocket icon inside it. start() resets the views and runs rotateAnimator,
 * which spins the ring with acceleration and then switches to a fast constant spin. fadeAnimator
 * is a public field that this class never starts. When run, it fades the ring while lifting the
 * rocket by the container's height, and its end listener restores the initial look and calls the
 * callback. The loading flag is set when rotation starts and lets the spin resume on reattach.
 */
package org.welnovel.ui.myviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.LayoutHelper;

public class LoadingView2 extends FrameLayout {
    private Paint paint;
    private View rocketView, spinnerView;
    private FrameLayout container;
    public ValueAnimator rotateAnimator, fadeAnimator;
    public boolean loading;
    public ActionCallback callback;

    public LoadingView2(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setBackground(null);
        container = new FrameLayout(getContext());
        addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        paint = new Paint();
        paint.setAntiAlias(true);

        // draw spinner circle
        spinnerView = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Four colors at stops 0, .5, .5 and 1 make two identical color_1-to-color_2
                // sweeps, each over half the circle, with a hard edge where they meet. The shader
                // is rebuilt on each draw from the current measured size.
                paint.setShader(new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                        new int[]{
                            Theme.getColor("key_loading_circle_color_1"),
                            Theme.getColor("key_loading_circle_color_2"),
                            Theme.getColor("key_loading_circle_color_1"),
                            Theme.getColor("key_loading_circle_color_2"),
                        }, new float[]{
                            0, .5f, .5f, 1f
                        }));

                int cx = getMeasuredWidth() / 2, cy = getMeasuredHeight() / 2;
                paint.setStyle(Paint.Style.STROKE);
                int w = AndroidUtilities.dp(1.5f);
                paint.setStrokeWidth(w);
                // Subtracting the full stroke width keeps the stroke, which is centered on the
                // path, inside the view: at 28dp the radius is 14 - 1.5 = 12.5dp.
                canvas.drawCircle(cx, cy, Math.min(cx, cy) - w, paint);
                super.onDraw(canvas);
            }
        };
        container.addView(spinnerView, LayoutHelper.createFrame(28, 28, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // draw spaceship
        rocketView = new View(getContext());
        Drawable bg = getContext().getResources().getDrawable(R.drawable.icon_chat_loading_hj_x);
        bg.setColorFilter(Theme.getColor("key_loading_rocket_color"), PorterDuff.Mode.MULTIPLY);
        rocketView.setBackgroundDrawable(bg);
        // A 12 x 20dp icon with a 4.5dp bottom margin sits inside the 28dp ring, and both are
        // centered horizontally on the bottom edge.
        container.addView(rocketView, LayoutHelper.createFrame(12, 20, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 4.5f));

        initAnimators();
    }

    public void initAnimators() {
        // The first phase is seven turns in 1400 ms with an accelerating interpolator.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f * 7);
        rotateAnimator.setDuration(1400);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean switchToFast = true;
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float r = (Float) valueAnimator.getAnimatedValue();
                spinnerView.setRotation(r);
                // 360 x 5 = 1800 degrees is a whole number of turns, so restarting from 0 lands
                // near the same angle. The flag limits this switch to one time per listener.
                // Calling start() on the running animator restarts it with the 200 ms, one-turn,
                // linear, repeating setup.
                if (switchToFast && r >= 360f * 5) { // switch to fast linear rotation
                    switchToFast = false;
                    rotateAnimator.setFloatValues(0f, 360f);
                    rotateAnimator.setDuration(200);
                    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    rotateAnimator.setInterpolator(new LinearInterpolator());
                    rotateAnimator.start();
                }
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                loading = true;
                super.onAnimationStart(animation);
            }
        });

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f); // hide spinner, play Spaceship out
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new AccelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f = (Float) valueAnimator.getAnimatedValue();
                spinnerView.setAlpha(1f - f);
                // A negative translation moves the rocket up: in a 100px container, f = 0.5 puts
                // it 50px higher and f = 1 lifts it by the full height.
                rocketView.setTranslationY(-container.getMeasuredHeight() * f);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotateAnimator.cancel();
                fadeAnimator.cancel();
                loading = false;
                rocketView.setTranslationY(0);
                spinnerView.setAlpha(1f);

                if (callback != null)
                    callback.onResult();
            }
        });
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // loading stays true after onDetachedFromWindow cancels the rotation, so the spin restarts
        // here; isStarted() keeps an already running spin from being restarted.
        if (loading && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateAnimator.cancel();
    }
    
    public void start() {
        reset();

        rotateAnimator.start();
    }

    public void reset() {
        rotateAnimator.cancel();
        fadeAnimator.cancel();
        loading = false;
        rocketView.setTranslationY(0);
        spinnerView.setAlpha(1f);
    }

    public void stop(boolean animator) {
        if (animator) {
            // Only the rotation stops here. Spinner alpha and rocket position keep their current
            // values, and a running fadeAnimator still reaches its end listener and callback.
            rotateAnimator.cancel();
            loading = false;
        } else {
            reset();
        }
    }
}
