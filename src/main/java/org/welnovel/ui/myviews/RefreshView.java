/*
 * Shows a loading indicator: a gradient ring spins around a small icon at the bottom of an inner
 * frame, driven by two ValueAnimators built once in initV2Animator. start() resets everything
 * through stop() and runs the spin animator, which sets isRunning when it starts. The spin
 * accelerates for several turns and then reconfigures itself into a fast constant loop. The exit
 * animator fades the ring while lifting the icon by the frame's height. When it ends, it cancels
 * both animators, restores the views and runs the Callback.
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
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;

public class RefreshView extends FrameLayout {
    /**
     * Inner frame holding both views; its measured height sets how far the icon rises on exit.
     */
    private FrameLayout view;
    private Paint xzPaint;
    private View viewXZ;
    private View viewHJ;
    public boolean isRunning;
    public ValueAnimator startAnimator;
    public ValueAnimator stopAnimator;
    public Callback callback;

    public RefreshView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackground(null);
        view = new FrameLayout(getContext());
        addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        xzPaint = new Paint();
        xzPaint.setAntiAlias(true);
        viewXZ = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                // The colours run from 1 to 2 over each half, with a hard step at 0.5, so the
                // stroke shows two matching gradient arcs; the shader is rebuilt on every draw
                // from the current size and theme colours.
                xzPaint.setShader(new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, new int[]{Theme.getColor("key_loading_circle_color_1"), Theme.getColor("key_loading_circle_color_2"), Theme.getColor("key_loading_circle_color_1"), Theme.getColor("key_loading_circle_color_2")}, new float[]{0f, 0.5f, 0.5f, 1f}));
                int cx = getMeasuredWidth() / 2;
                int cy = getMeasuredHeight() / 2;

                xzPaint.setStyle(Paint.Style.STROKE);
                int ringWidth = AndroidUtilities.dp(1.5f);
                xzPaint.setStrokeWidth(ringWidth);
                // Subtracting the full stroke width keeps the centred stroke inside the view: a 56
                // px view with a 3 px ring gets radius 25, so the stroke spans 23.5 to 26.5
                // against a half-width of 28.
                canvas.drawCircle(cx, cy, Math.min(cx, cy) - ringWidth, xzPaint);
                super.onDraw(canvas);
            }
        };
        view.addView(viewXZ, LayoutHelper.createFrame(28, 28, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewHJ = new View(getContext());
        Drawable hjDrawable = getContext().getResources().getDrawable(R.drawable.icon_chat_loading_hj_x);
        hjDrawable.setColorFilter(Theme.getColor("key_loading_rocket_color"), PorterDuff.Mode.MULTIPLY);
        viewHJ.setBackgroundDrawable(hjDrawable);
        // Both views are bottom-centred, and the icon, 20 tall and lifted 4.5, lies within the
        // 28-tall ring.
        view.addView(viewHJ, LayoutHelper.createFrame(12, 20, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 4.5f));

        initV2Animator();
    }

    public void initV2Animator() {
        // Seven turns over 1400 ms on an accelerating curve; the update listener cuts over at five
        // turns, before the animation reaches its end.
        startAnimator = ValueAnimator.ofFloat(0f, 360f * 7);
        startAnimator.setDuration(1400);
        startAnimator.setInterpolator(new AccelerateInterpolator());
        startAnimator.setRepeatCount(ValueAnimator.INFINITE);
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The cutover runs once per listener, and because startAnimator keeps the new values,
            // later start() calls go straight to the constant loop.
            boolean acc = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                viewXZ.setRotation(value);
                // After the accelerating spin-up, switch to a constant-speed loop
                if (acc && value >= 360f * 5) {
                    acc = false;
                    // Reconfigures and restarts the same animator from inside its own update,
                    // turning it into one turn per 200 ms on a linear curve; the value restarts at
                    // 0, the same angle as 1800 modulo 360, so the ring stays close to where it
                    // was.
                    startAnimator.setFloatValues(0f, 360f);
                    startAnimator.setDuration(200);
                    startAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    startAnimator.setInterpolator(new LinearInterpolator());
                    startAnimator.start();
                }
            }
        });
        startAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isRunning is set only here, so it turns true once the animator actually starts.
                isRunning = true;
                super.onAnimationStart(animation);
            }
        });

        stopAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Over 500 ms the value goes from 0 to 1, fading the ring out and raising the icon by up
        // to the frame's height; at 0.5 the ring is half transparent and the icon is halfway up.
        stopAnimator.setDuration(500);
        stopAnimator.setInterpolator(new AccelerateInterpolator());
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                viewXZ.setAlpha(1 - value);
                viewHJ.setTranslationY(-(view.getMeasuredHeight() * value));
            }
        });
        stopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both animators are cancelled and the views restored before the callback runs, so
                // the indicator is at rest by then.
                startAnimator.cancel();
                stopAnimator.cancel();
                isRunning = false;
                viewHJ.setTranslationY(0);
                viewXZ.setAlpha(1);
                if (callback != null)
                    callback.callback();
            }
        });
    }

    public void stop() {
        // Immediate stop: cancels both animators and undoes any exit offsets, without running the
        // callback.
        startAnimator.cancel();
        stopAnimator.cancel();
        isRunning = false;
        viewHJ.setTranslationY(0);
        viewXZ.setAlpha(1);
    }

    public void stop(boolean hasAnimate) {
        // Cancels only the spin; stopAnimator and the view offsets are left as they are, so an
        // exit animation that is already running finishes and resets them itself.
        if (hasAnimate) {
            startAnimator.cancel();
            isRunning = false;
        } else {
            stop();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // Resets both animators and the views first, so start() from any state begins from the
        // rest pose.
        this.stop();
        startAnimator.start();
    }

}
