/*
 * Draws a 24dp icon of three strokes that start as horizontal bars and, as currentRotation moves
 * from 0 to 1, morph into a back arrow when rotateToBack is set and into an X otherwise.
 * setRotation and setType only record targets and invalidate. draw advances both animations from
 * elapsed clock time over 200 ms and calls invalidateSelf until they finish, so progress happens
 * only while the host keeps redrawing. A non-default type trims the middle bar and the upper
 * stroke; the trim follows typeAnimationProgress and fades as rotation grows.
 */
package org.welnovel.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import org.welnovel.messenger.AndroidUtilities;

public class BotMenuDrawable extends Drawable {
    private Paint paint = new Paint(1);
    private Paint backPaint = new Paint(1);

    /**
     * Chooses the target shape: true turns the bars into an arrow with a 180-degree turn, false
     * turns them into an X with a 135-degree turn.
     */
    private boolean rotateToBack = true;

    /**
     * Morph position, from 0 (bars) to 1 (arrow or X). draw eases it toward finalRotation.
     */
    private float currentRotation;
    /**
     * Milliseconds into the current 200 ms rotation. draw adds each frame's elapsed time.
     */
    private int currentAnimationTime;
    /**
     * Clock time of the last draw, or 0 after setRotation without animation. When it is 0, draw
     * does not advance the rotation on that frame.
     */
    private long lastFrameTime;
    /**
     * Picks the negative angle on the way back so the icon keeps turning clockwise. Going up it
     * turns from 0 to 180 degrees; coming back from 1 it turns from -180 to 0, so both runs
     * increase the angle.
     */
    private boolean reverseAngle;
    private float finalRotation;
    private int alpha = 255;
    private int backColor;
    private int iconColor;
    private boolean miniIcon;

    public static int TYPE_DEFAULT = 0;

    private int type;
    private int previousType;
    /**
     * Blend from previousType to type, from 0 to 1, advanced by draw over 200 ms.
     */
    private float typeAnimationProgress;

    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    private boolean roundCap;

    public BotMenuDrawable() {
        this(TYPE_DEFAULT);
    }

    /**
     * Progress starts at 1 so the first type shows with no transition. previousType is the
     * default, so a non-default value is drawn through the from-default branch at full strength.
     */
    public BotMenuDrawable(int value) {
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        backPaint.setStrokeWidth(AndroidUtilities.density * 1.66f);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStyle(Paint.Style.STROKE);

        previousType = TYPE_DEFAULT;
        type = value;
        typeAnimationProgress = 1;
    }

    public void setRotateToBack(boolean value) {
        rotateToBack = value;
    }

    public float getCurrentRotation() {
        return currentRotation;
    }

    /**
     * Seeds the animation clock from the current position. For example, going from 0 toward 1,
     * currentAnimationTime starts at 0, and 100 ms later draw computes 1 - (1 - 0.5)^2 = 0.75 with
     * the default decelerate curve.
     */
    public void setRotation(float rotation, boolean animated) {
        lastFrameTime = 0;
        // reverseAngle flips only at the end points. A call made mid-animation keeps the direction
        // already chosen.
        if (currentRotation == 1f) {
            reverseAngle = true;
        } else if (currentRotation == 0) {
            reverseAngle = false;
        }
        lastFrameTime = 0;
        if (animated) {
            if (currentRotation < rotation) {
                currentAnimationTime = (int) (200 * currentRotation);
            } else {
                currentAnimationTime = (int) (200 * (1.0f - currentRotation));
            }
            lastFrameTime = SystemClock.elapsedRealtime();
            finalRotation = rotation;
        } else {
            // Without animation lastFrameTime stays 0 and the target value is taken at once.
            currentRotation = rotation;
            finalRotation = rotation;
        }
        invalidateSelf();
    }

    public void setType(int value, boolean animated) {
        // Returning early on an unchanged type keeps a running transition from restarting at 0.
        if (type == value) {
            return;
        }
        previousType = type;
        type = value;
        if (animated) {
            typeAnimationProgress = 0;
        } else {
            typeAnimationProgress = 1;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        long newTime = SystemClock.elapsedRealtime();
        // dt is measured from the previous draw and feeds both the rotation and the type
        // animation.
        long dt = newTime - lastFrameTime;
        if (currentRotation != finalRotation) {
            if (lastFrameTime != 0) {
                currentAnimationTime += dt;
                // Past 200 ms the value is set to the target exactly, so easing never leaves it
                // short.
                if (currentAnimationTime >= 200) {
                    currentRotation = finalRotation;
                } else {
                    // A rising run scales the eased curve by the target; a falling run eases down
                    // from 1 as 1 minus the curve.
                    if (currentRotation < finalRotation) {
                        currentRotation = finalRotation * interpolator.getInterpolation(currentAnimationTime / 200.0f);
                    } else {
                        currentRotation = 1.0f - interpolator.getInterpolation(currentAnimationTime / 200.0f);
                    }
                }
            }
            // Each frame that has not reached the target requests another; this is what keeps the
            // animation going.
            invalidateSelf();
        }
        if (typeAnimationProgress < 1) {
            typeAnimationProgress += dt / 200.0f;
            if (typeAnimationProgress > 1) {
                typeAnimationProgress = 1;
            }
            invalidateSelf();
        }
        lastFrameTime = newTime;

        canvas.save();
        // Shifts the origin so the 18dp lines span the icon center ±9dp. Rotating about (9dp, 0)
        // then turns them around that center.
        canvas.translate(getIntrinsicWidth() / 2 - AndroidUtilities.dp(9), getIntrinsicHeight() / 2);
        // A zero color means none was set, so the theme color is used.
        int color = iconColor == 0 ? Theme.getColor("actionBarDefaultIcon") : iconColor;
        int back = backColor == 0 ? Theme.getColor("actionBarDefault") : backColor;

        float dx = 0;
        float patternCutoff = 0;
        // dx trims the upper stroke by up to 9dp and patternCutoff trims the middle bar by up to
        // 7dp. For a non-default type at rotation 0 with the transition done, and without round
        // caps, the bar ends at 11dp and the upper stroke at 9dp. Returning to the default type
        // shrinks both trims to 0 as progress reaches 1.
        if (type == TYPE_DEFAULT) {
            if (previousType != TYPE_DEFAULT) {
                dx = AndroidUtilities.dp(9) * (1.0f - typeAnimationProgress);
                patternCutoff = AndroidUtilities.dp(7) * (1.0f - typeAnimationProgress);
            }
        } else {
            if (previousType == TYPE_DEFAULT) {
                dx = AndroidUtilities.dp(9) * typeAnimationProgress * (1.0f - currentRotation);
                patternCutoff = AndroidUtilities.dp(7) * typeAnimationProgress * (1.0f - currentRotation);
            } else {
                dx = AndroidUtilities.dp(9) * (1.0f - currentRotation);
                patternCutoff = AndroidUtilities.dp(7) * (1.0f - currentRotation);
            }
        }

        float starty;
        float endy;
        float endx;
        float startx;
        if (rotateToBack) {
            int rotate = reverseAngle ? -180 : 180;
            canvas.rotate(rotate * currentRotation, AndroidUtilities.dp(9), 0);
            paint.setColor(color);
            paint.setAlpha(alpha);
            // Round caps reach half a stroke width past each end. At rotation 0 the ends are
            // pulled in by that amount to keep the same visible length.
            if (roundCap) {
                canvas.drawLine(0 + AndroidUtilities.dp(0.5f) * currentRotation + paint.getStrokeWidth() / 2 *(1.0f - currentRotation), 0, AndroidUtilities.dp(18) - AndroidUtilities.dp(3) * currentRotation - patternCutoff - paint.getStrokeWidth() / 2 * (1.0f - currentRotation), 0, paint);
            } else {
                canvas.drawLine(0, 0, AndroidUtilities.dp(18) - AndroidUtilities.dp(3) * currentRotation - patternCutoff, 0, paint);
            }
            // At rotation 1 the outer strokes run from x 7.5dp at y ±7dp to x 15.5dp near y 0,
            // just past the bar's 15dp tip. This forms an arrowhead, which the 180-degree turn
            // points the other way.
            starty = (AndroidUtilities.dp(5) * (1.0f - Math.abs(currentRotation)) - AndroidUtilities.dp(0.5f) * Math.abs(currentRotation));
            endy = AndroidUtilities.dp(5) + AndroidUtilities.dp(2) * Math.abs(currentRotation);
            endx = AndroidUtilities.dp(18) - AndroidUtilities.dp(2.5f) * Math.abs(currentRotation);
            startx = AndroidUtilities.dp(7.5f) * Math.abs(currentRotation);
            if (roundCap) {
                startx += paint.getStrokeWidth() / 2 * (1.0f - currentRotation);
                starty += AndroidUtilities.dp(0.5F) * currentRotation;
                endx -= (AndroidUtilities.dp(0.5F) * currentRotation + paint.getStrokeWidth() / 2 * (1.0f - currentRotation));
                endy -= AndroidUtilities.dp(0.25F) * currentRotation;
                starty += AndroidUtilities.dp(0.25F) * currentRotation;
            }
        } else {
            // -225 and 135 degrees end at the same angle, so both directions land on the same X.
            int rotate = reverseAngle ? -225 : 135;
            canvas.rotate(rotate * currentRotation, AndroidUtilities.dp(9), 0);
            if (miniIcon) {
                paint.setColor(color);
                paint.setAlpha(alpha);
                canvas.drawLine(AndroidUtilities.dpf2(2f) * (1.0f - Math.abs(currentRotation)) + AndroidUtilities.dp(1) * (currentRotation), 0, AndroidUtilities.dp(17) * (currentRotation) + AndroidUtilities.dpf2(16) * (1.0f - currentRotation) - patternCutoff, 0, paint);
                starty = AndroidUtilities.dpf2(5) * (1.0f - Math.abs(currentRotation)) - AndroidUtilities.dpf2(0.5f) * Math.abs(currentRotation);
                endy = AndroidUtilities.dpf2(5) + AndroidUtilities.dpf2(3) * Math.abs(currentRotation);
                endx = AndroidUtilities.dpf2(16) * (1.0f - Math.abs(currentRotation)) + AndroidUtilities.dpf2(9) * Math.abs(currentRotation);
                startx = AndroidUtilities.dpf2(2) + AndroidUtilities.dpf2(7) * Math.abs(currentRotation);
            } else {
                int defaultColor = Theme.getColor("actionBarActionModeDefaultIcon");
                int defaultBack = Theme.getColor("actionBarActionModeDefault");
                // In this variant the colors also blend toward the action-mode theme colors as
                // rotation grows.
                color = AndroidUtilities.getOffsetColor(color, defaultColor, currentRotation, 1.0f);
                back = AndroidUtilities.getOffsetColor(back, defaultBack, currentRotation, 1.0f);
                paint.setColor(color);
                paint.setAlpha(alpha);
                canvas.drawLine(AndroidUtilities.dp(1) * (currentRotation), 0, AndroidUtilities.dp(18) - AndroidUtilities.dp(1) * (currentRotation) - patternCutoff, 0, paint);
                // At rotation 1 both outer strokes become vertical at x 9dp, spanning y -8dp to
                // 8dp. They cross the bar at its middle, and the 135-degree turn makes that cross
                // an X.
                starty = AndroidUtilities.dp(5) * (1.0f - Math.abs(currentRotation)) - AndroidUtilities.dp(0.5f) * Math.abs(currentRotation);
                endy = AndroidUtilities.dp(5) + AndroidUtilities.dp(3) * Math.abs(currentRotation);
                endx = AndroidUtilities.dp(18) - AndroidUtilities.dp(9) * Math.abs(currentRotation);
                startx = AndroidUtilities.dp(9) * Math.abs(currentRotation);
            }
        }
        // The mini icon skips the dx trim on the upper stroke.
        if (miniIcon) {
            canvas.drawLine(startx, -endy, endx, -starty, paint);
            canvas.drawLine(startx, endy, endx, starty, paint);
        } else {
            canvas.drawLine(startx, -endy, endx - dx, -starty, paint);
            canvas.drawLine(startx, endy, endx, starty, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int value) {
        // Only a changed value touches the paints and triggers a redraw.
        if (alpha != value) {
            alpha = value;
            paint.setAlpha(value);
            backPaint.setAlpha(value);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reports transparency because the strokes cover only part of the bounds.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }

    public void setIconColor(int value) {
        iconColor = value;
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    /**
     * Also switches draw to its end-inset geometry. Once set, this stays on, since no call clears
     * it.
     */
    public void setRoundCap() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        roundCap = true;
    }

    public void setMiniIcon(boolean mini) {
        miniIcon = mini;
    }
}
