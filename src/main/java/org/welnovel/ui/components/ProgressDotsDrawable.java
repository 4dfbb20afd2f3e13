/*
 * Draws three dots whose radii pulse one after another. start() sets the animating flag and
 * requests a redraw. Each draw() paints the dots and calls scheduleFrame(). That either advances
 * the timing at once or retries after 100 ms while the selected account's notification center
 * reports an animation in progress. advance() updates the per-dot timers and scales and
 * invalidates again, so the draw and advance cycle keeps itself going until stop() resets the
 * timers and clears the flag.
 */
package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.view.animation.DecelerateInterpolator;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.Theme;

public class ProgressDotsDrawable extends StatusDrawable {

    private boolean compact = false;

    private float[] dotScales = new float[3];
    /**
     * Start offsets in milliseconds that stagger the dots by 150 ms; advance() zeroes each one
     * after its first cycle, and stop() restores them.
     */
    private float[] dotDelays = new float[]{0, 150, 300};
    private float[] dotElapsed = new float[]{0, 0, 0};
    private long lastFrameTime = 0;
    private boolean animating = false;

    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    private void scheduleFrame() {
        if (!animating) {
            return;
        }
        // Postpone the frame while other animations are running
        if (!NotificationCenter.getInstance(UserConfig.selectedAccount).isAnimationInProgress()) {
            advance();
        } else {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    scheduleFrame();
                }
            },100);
        }
    }

    private void advance() {
        long now = System.currentTimeMillis();
        long elapsedSinceLastFrame = now - lastFrameTime;
        lastFrameTime = now;
        // Caps each step at 50 ms, so a long gap between frames moves a dot forward by at most one
        // short step instead of skipping a phase.
        if (elapsedSinceLastFrame > 50) {
            elapsedSinceLastFrame = 50;
        }
        for (int i = 0; i < 3; i++) {
            dotElapsed[i] += elapsedSinceLastFrame;
            // Each dot's cycle after its delay grows the scale from 1.33 to 2.33 over 320 ms,
            // shrinks it back over 320 ms, rests for 160 ms, then restarts. For example, f = 480
            // gives (480 - 320) / 320 = 0.5, which falls in the shrink phase.
            float f = dotElapsed[i] - dotDelays[i];
            if (f > 0) {
                if (f <= 320) {
                    float scaleProgress = f / 320.0f;
                    float bounceProgress = interpolator.getInterpolation(scaleProgress);
                    dotScales[i] = bounceProgress + 1.33f;
                } else if (f <= 320 + 320) {
                    float scaleProgress = (f - 320) / 320.0f;
                    float bounceProgress = interpolator.getInterpolation(scaleProgress);
                    dotScales[i] = 1.0f - bounceProgress + 1.33f;
                } else if (f < 320 + 320 + 160) {
                    dotScales[i] = 1.33f;
                } else {
                    // Zeroing the delay here keeps the phase offset the dots already have, since
                    // each dot reaches this branch at its own time.
                    dotDelays[i] = dotElapsed[i] = 0;
                    dotScales[i] = 1.33f;
                }
            } else {
                dotScales[i] = 1.33f;
            }
        }
        invalidateSelf();
    }

    @Override
    public void setIsChat(boolean value) {
        compact = value;
    }

    @Override
    public void start() {
        lastFrameTime = System.currentTimeMillis();
        animating = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        for (int i = 0; i < 3; i++) {
            dotElapsed[i] = 0;
            dotScales[i] = 1.33f;
        }
        dotDelays[0] = 0;
        dotDelays[1] = 150;
        dotDelays[2] = 300;
        animating = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Dot centers sit 6 dp apart at 3, 9 and 15 dp. Each scale is multiplied by density, so a
        // resting scale of 1.33 gives a 1.33 dp radius.
        int cy = (compact ? AndroidUtilities.dp(8.5f) : AndroidUtilities.dp(9.3f)) + getBounds().top;
        Theme.chat_statusPaint.setAlpha(255);

        int cx = AndroidUtilities.dp(3);
        canvas.drawCircle(cx, cy, dotScales[0] * AndroidUtilities.density, Theme.chat_statusPaint);
        cx = AndroidUtilities.dp(9);
        canvas.drawCircle(cx, cy, dotScales[1] * AndroidUtilities.density, Theme.chat_statusPaint);
        cx = AndroidUtilities.dp(15);
        canvas.drawCircle(cx, cy, dotScales[2] * AndroidUtilities.density, Theme.chat_statusPaint);
        scheduleFrame();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(18);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(18);
    }
}
