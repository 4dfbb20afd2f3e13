/*
 * Draws a checkable heart at the centre of the view and animates checking with a burst of dots.
 * The heart is a cubic Bézier path, or one of two drawables when both are set. Checking through
 * setChecked or toggle runs one 0..1200 value animator; its listener maps value ranges to a draw
 * state, progress and radius, and onDraw calls the matching draw routine. The draw routines
 * themselves advance offsets and radii held in fields on every frame, so how far the burst grows
 * depends on how often the view redraws. Unchecking plays a short scale animation, while
 * setCheckedInternal and toggleChecked switch state with no animation.
 */
package org.welnovel.ui.moment.view.likeView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

/**
 * Like animation with bursting ring & dots
 */
public class LikeView extends View implements Checkable {

    private static final int DEFAULT_CHECKED_COLOR = 0xFF657487;
    private static final int DEFAULT_UNCHECKED_COLOR = 0xFFE53A42;
    /**
     * Well-known ratio for approximating a quarter circle with one cubic Bézier; control points
     * sit this fraction of the radius away from each end point.
     */
    private static final float BEZIER_KAPPA = 0.55191505f;

    /**
     * One colour per burst dot; the draw loop reads indices 0..6, so the array needs at least
     * seven entries.
     */
    private static final int[] dotColors = new int[]{0xFFDAA9FA, 0xFFDAA9FA, 0xFFDAA9FA, 0xFFDAA9FA,
        0xFFDAA9FA, 0xFFDAA9FA, 0xFFDAA9FA};

    /**
     * Draw states read by onDraw; any other value draws nothing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_BURST_RING = 3;
    private static final int STATE_BURST_DOTS = 4;
    /**
     * checkedColor is the resting colour of an unchecked heart and the start of the colour sweep;
     * uncheckedColor fills the heart during the burst and once checked.
     */
    private final int checkedColor;
    private final int uncheckedColor;
    private ValueAnimator colorAnimator;
    private ValueAnimator checkAnimator;
    private boolean checked;
    private Drawable defaultIcon;
    private Drawable checkedIcon;
    /**
     * Progress from 0 to 1 within the current burst stage, set by the listener; drawBurstRing
     * rewrites it in place as a ring width factor.
     */
    private float animationProgress;
    private int currentRadius;
    private int currentColor;
    private int animationState;
    private float iconSize;
    private float strokeUnit;
    private int animationDuration;
    private float controlOffset;
    private Paint paint;
    private PointF topLeftControl;
    private PointF topCenterPoint;
    private PointF topRightControl;
    private PointF rightTopControl;
    private PointF rightPoint2;
    private PointF rightBottomControl;
    private PointF bottomRightControl;
    private PointF bottomLeftPoint;
    private PointF bottomRightPoint;
    private PointF leftPoint;
    private PointF rightPoint;
    private PointF topLeftPoint;
    /**
     * Offsets grow by a fixed step on each burst frame and are zeroed by resetAnimationValues
     * before each check animation.
     */
    private float ringOffsetX, ringOffsetY;
    private float dotRadius;
    private float dotOffsetX;

    private float centerX;
    private float centerY;

    /**
     * Latches once the heart in the dots stage grows past 1.1 times iconSize; after that the heart
     * shrinks back toward iconSize.
     */
    private boolean burstStarted;

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
    private ObjectAnimator scaleAnimator;
    private OnClickListener checkedListener;

    public LikeView(Context context) {
        this(context, null, 0);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LikeView,
                defStyleAttrs, 0);

        // Defaults are 10dp for iconSize and 500 ms for the animation; the values below all derive
        // from iconSize.
        iconSize = array.getDimension(2, dpToPx(10));
        animationDuration = array.getInt(3, 500);
        checkedColor = array.getColor(4, DEFAULT_CHECKED_COLOR);
        uncheckedColor = array.getColor(0, DEFAULT_UNCHECKED_COLOR);

        if (array.hasValue(5)) {
            defaultIcon = array.getDrawable(5);
        }

        if (array.hasValue(1)) {
            checkedIcon = array.getDrawable(1);
        }

        array.recycle();

        controlOffset = iconSize * BEZIER_KAPPA;
        // The centre starts at iconSize until onSizeChanged moves it to the middle of the view.
        centerX = iconSize;
        centerY = iconSize;

        paint = new Paint();

        currentRadius = (int) iconSize;
        currentColor = checkedColor;
        // Base step for dot size and per-frame offsets; for example, an iconSize of 20 px gives a
        // strokeUnit of about 3.33 px.
        strokeUnit = iconSize / 6;
    }

    /**
     * Returns to the idle unchecked look: a full-size heart in checkedColor.
     */
    private void resetCircle() {
        currentColor = checkedColor;
        currentRadius = (int) iconSize;
        animationState = STATE_IDLE;
        invalidate();
    }

    /**
     * Checking restarts the burst from the beginning. Unchecking resets at once only if no check
     * animation is running; otherwise the listener resets the heart at value 1200, because checked
     * is false by then.
     */
    private void applyCheckedAnimated(boolean newChecked) {
        checked = newChecked;
        if (checked) {
            cancelCheckAnimator();
            startCheckAnimator();

        } else if (!isCheckAnimatorRunning()) {
            resetCircle();
            startScaleAnimator();
        }
    }

    /**
     * Sets the final look at once: any running check animation is cancelled, and a checked heart
     * is drawn full size in uncheckedColor, the colour the burst ends on.
     */
    private void applyCheckedState(boolean newChecked) {

        checked = newChecked;
        cancelCheckAnimator();
        if (checked) {
            currentColor = uncheckedColor;
            currentRadius = (int) iconSize;
            animationState = STATE_IDLE;
            invalidate();

        } else {
            resetCircle();
        }
    }

    private void startCheckAnimator() {
        // Offsets are zeroed first because the draw routines add to them on every frame.
        resetAnimationValues();
        // The animator is built on first use with the duration read in the constructor, then
        // reused.
        if (checkAnimator == null) {
            checkAnimator = ValueAnimator.ofInt(0, 1200);
            checkAnimator.setDuration(animationDuration);
            checkAnimator.setInterpolator(new LinearInterpolator());

        }

        // The null check keeps a single listener attached across restarts.
        if (animatorUpdateListener == null) {
            animatorUpdateListener = new LikeAnimatorListener();
            checkAnimator.addUpdateListener(animatorUpdateListener);
        }

        checkAnimator.start();
    }

    /**
     * Linear position of state between min and max; for example, progressOf(340, 480, 410) is 0.5.
     */
    private float progressOf(float min, float max, float state) {
        return (state - min) / (max - min);
    }

    private void startScaleAnimator() {
        // Built once: 60 ms with an overshoot, with width going 0 to 1.3 to 1 and height 0 to 1.8
        // to 1 through the view's scale properties.
        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 0f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.8f, 1f))
                    .setDuration(60);
            scaleAnimator.setInterpolator(new OvershootInterpolator());
        }
        scaleAnimator.start();
    }

    private void cancelCheckAnimator() {
        if (isCheckAnimatorRunning()) {
            checkAnimator.cancel();
        }
    }

    private float dpToPx(int dps) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    private void drawBurstDots(Canvas canvas, int radius, int color) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The dot circle expands by strokeUnit/14 per frame until it reaches 2.6 times iconSize,
        // the extent that onMeasure leaves room for.
        if (dotRadius < iconSize * 2.6) {
            dotOffsetX += (strokeUnit / 17);
            dotRadius += (strokeUnit / 14);
        }

        // The heart grows from iconSize/3 plus four times ringOffsetY; once it passes 1.1 times
        // iconSize, burstStarted latches and the shrink below takes over.
        if (!burstStarted && currentRadius <= iconSize * 1.1) {

            ringOffsetY += (strokeUnit / 14);
            currentRadius = (int) (iconSize / 3 + ringOffsetY * 4);

        } else {
            burstStarted = true;

        }

        // Shrinks by strokeUnit/16 per frame until back at iconSize, which ends the bounce.
        if (burstStarted && currentRadius > iconSize) {
            currentRadius = (int) (currentRadius - strokeUnit / 16);

        }

        // draw the heart
        drawHeartShape(canvas, currentRadius, uncheckedColor);

        paint.setAlpha((int) (255 * (1 - animationProgress)));
        // Dots keep the full strokeUnit radius while progress is below 0.75, then shrink to
        // strokeUnit*(1-progress)*3; for example, progress 0.9 gives 0.3 strokeUnit.
        float radius1 = strokeUnit * (1 - animationProgress) * 4f > strokeUnit ? strokeUnit : strokeUnit * (1 -
                animationProgress) * 3f;

        double angle = -Math.PI / 20; // rotate angle

        // Seven dots spaced PI/3.5 apart, a seventh of a full turn; sin gives x and cos gives y,
        // so the first dot sits slightly off the downward axis.
        for (int i = 0; i < 7; i++) {
            paint.setColor(dotColors[i]);
            // Alpha is set again after setColor because setColor replaces it with the colour's own
            // alpha; this fades the dots out as progress reaches 1.
            paint.setAlpha((int) (255 * (1 - animationProgress)));
            float centerX = (float) (dotRadius * Math.sin(angle));
            float centerY = (float) (dotRadius * Math.cos(angle));
            canvas.drawCircle(centerX, centerY, radius1, paint);
            angle += Math.PI / 3.5;

        }

    }

    private void drawBurstRing(Canvas canvas, int radius, int color) {

        paint.setColor(color);
        paint.setAntiAlias(true);
        // Rewrites the shared progress as (1 - progress) * 0.2; for example, 0.5 becomes 0.1, so
        // the factor falls from 0.2 to 0 across the ring stage.
        animationProgress = ((1 - animationProgress > 1) ? 1 : 1 - animationProgress) * 0.2f;
        float ringWidth = animationProgress;
        paint.setStrokeWidth(iconSize * 2 * ringWidth);// adaptive width
        float alphaRadius = radius - iconSize * animationProgress;
        float splitRadius = radius;
        // Offsets step on each frame; dotRadius places the seven dots just outside the passed
        // radius, which the listener sets to 2 * iconSize in this stage.
        ringOffsetX += (strokeUnit / 17);
        ringOffsetY += (strokeUnit / 14);
        dotOffsetX = splitRadius - iconSize / 12 / 2 + ringOffsetX;
        dotRadius = alphaRadius + strokeUnit + ringOffsetY;
        paint.setStyle(Paint.Style.FILL);

        double angle = -Math.PI / 20;
        for (int i = 0; i < 7; i++) {
            float centerX = (float) (dotRadius * Math.sin(angle));
            float centerY = (float) (dotRadius * Math.cos(angle));
            canvas.drawCircle(centerX, centerY, strokeUnit, paint);
            angle += Math.PI / 3.5;
        }
        // Sets the heart's starting size for the dots stage, which keeps growing it; the listener
        // overwrites currentRadius on every ring frame, so only the last ring frame's value
        // carries over.
        currentRadius = (int) (iconSize / 3 + ringOffsetY * 4);

        // draw the heart
        drawHeartShape(canvas, (int) iconSize, uncheckedColor);
    }

    private boolean isCheckAnimatorRunning() {
        return checkAnimator != null && checkAnimator.isRunning();
    }

    /**
     * radius is the half width of the drawn shape. When both custom icons are set, checkedIcon is
     * drawn while checked and defaultIcon otherwise, and color is ignored.
     */
    private void drawHeartShape(Canvas canvas, int radius, int color) {
        if (hasCustomIcons()) {
            Drawable icon = checked ? checkedIcon : defaultIcon;
            // The bounds form a square of side 2 * radius around the origin, which onDraw has
            // moved to the view centre.
            icon.setBounds(-radius, -radius, radius, radius);
            icon.draw(canvas);
            return;
        }

        // The path starts at a dip at (0, -0.5r), goes over the right lobe to (r, 0), down to the
        // tip at (0, r), up to (-r, 0), and over the left lobe back to the start.
        computeControlPoints(radius);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        Path mPath = new Path();
        mPath.moveTo(topCenterPoint.x, topCenterPoint.y);

        mPath.cubicTo(topRightControl.x, topRightControl.y, rightTopControl.x, rightTopControl.y,
                rightPoint2.x, rightPoint2.y);

        mPath.cubicTo(rightBottomControl.x, rightBottomControl.y, bottomRightPoint.x, bottomRightPoint.y,
                bottomLeftPoint.x, bottomLeftPoint.y);

        mPath.cubicTo(bottomRightControl.x, bottomRightControl.y, topLeftPoint.x, topLeftPoint.y,
                rightPoint.x, rightPoint.y);

        mPath.cubicTo(leftPoint.x, leftPoint.y, topLeftControl.x, topLeftControl.y,
                topCenterPoint.x, topCenterPoint.y);

        canvas.drawPath(mPath, paint);
    }

    /**
     * Points are rebuilt for each radius: the lobe tops reach y = -r, the centre dip sits at -0.5r
     * and the bottom tip at r.
     */
    private void computeControlPoints(int radius) {
        controlOffset = BEZIER_KAPPA * radius;


        topLeftControl = new PointF(-controlOffset, -radius);
        topCenterPoint = new PointF(0, -0.5f * radius);
        topRightControl = new PointF(controlOffset, -radius);

        rightTopControl = new PointF(radius, -controlOffset);
        rightPoint2 = new PointF(radius, 0);
        rightBottomControl = new PointF(radius * 0.9f, controlOffset);

        bottomRightControl = new PointF(-controlOffset, 0.7f * radius);
        bottomLeftPoint = new PointF(0, radius);
        bottomRightPoint = new PointF(controlOffset, 0.7f * radius);

        leftPoint = new PointF(-radius, -controlOffset);
        rightPoint = new PointF(-radius, 0);
        topLeftPoint = new PointF(-radius * 0.9f, controlOffset);
    }

    /**
     * Custom drawing needs both drawables; with only one set, the Bézier heart is drawn.
     */
    private boolean hasCustomIcons() {
        return checkedIcon != null && defaultIcon != null;
    }

    /**
     * Values are interpolated through ArgbEvaluator, and the listener reads the result into
     * currentColor as a colour int.
     */
    private ValueAnimator createColorAnimator(int... values) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(values);
        valueAnimator.setEvaluator(ArgbEvaluator.getInstance());
        return valueAnimator;
    }

    /**
     * Animator listeners are removed before cancelling; update listeners such as
     * LikeAnimatorListener stay attached to checkAnimator.
     */
    private void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Also zeroes currentRadius, so the heart is drawn at radius 0 until the ring stage sets it to
     * 2 * iconSize.
     */
    private void resetAnimationValues() {
        animationProgress = 0;
        currentRadius = 0;
        burstStarted = false;
        dotOffsetX = 0;
        dotRadius = 0;
        dotOffsetX = ringOffsetY = ringOffsetX = 0;
    }

    public void setCheckedInternal(boolean isChecked) {
        applyCheckedState(isChecked);
    }

    /**
     * Only the first drawable is kept; once one is set here or from the XML attribute, later calls
     * are ignored.
     */
    public void setCheckedIcon(Drawable checkedIcon) {
        if (this.checkedIcon == null) {
            this.checkedIcon = checkedIcon;
        }
    }

    /**
     * Does not invalidate; the new radius shows at the next redraw.
     */
    public void setCurrentRadius(int mRadius) {
        this.currentRadius = mRadius;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        if (this.defaultIcon == null) {
            this.defaultIcon = defaultIcon;
        }
    }

    @Override
    public void toggle() {
        applyCheckedAnimated(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean newChecked) {
        applyCheckedAnimated(newChecked);
    }

    /**
     * Flips state without the burst or the scale animation.
     */
    public void toggleChecked() {
        applyCheckedState(!checked);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops all three animators so none keeps updating a detached view.
        cancelAnimator(checkAnimator);
        cancelAnimator(colorAnimator);
        cancelAnimator(scaleAnimator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All draw routines work around the origin, so the canvas is moved to the centre first.
        canvas.translate(centerX, centerY);
        switch (animationState) {
            case STATE_IDLE:
                drawHeartShape(canvas, currentRadius, currentColor);
                break;
            case STATE_BURST_RING:
                drawBurstRing(canvas, currentRadius, currentColor);
                break;
            case STATE_BURST_DOTS:
                drawBurstDots(canvas, currentRadius, currentColor);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs: dots reach 2.6 times iconSize from the centre, so
        // the side is 5.2 iconSize plus one strokeUnit dot radius on each side; for example, an
        // iconSize of 20 px gives 110 px.
        int side = (int) (iconSize * 5.2 + strokeUnit * 2);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division keeps the centre on a whole pixel; for example, a width of 111 gives
        // 55.
        centerX = w / 2;
        centerY = h / 2;

    }

    // Drives the like animation over the 0..1200 value range
    private class LikeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatedValue = (int) animation.getAnimatedValue();

            // At value 0 a colour sweep starts from checkedColor through two fixed colours,
            // lasting 28/120 of the duration (116 ms for 500 ms, with integer division); the heart
            // is not redrawn on this frame.
            if (animatedValue == 0) {
                if (colorAnimator == null || !colorAnimator.isRunning()) {
                    colorAnimator = createColorAnimator(checkedColor, 0xFFF74769, 0xFFDE7BCC);
                    colorAnimator.setDuration(animationDuration * 28 / 120);
                    colorAnimator.setInterpolator(new LinearInterpolator());
                    colorAnimator.start();
                }

            } else if (animatedValue <= 100) {
                // Up to value 100, the heart takes the sweep's current colour in the idle state.
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                animationState = STATE_IDLE;
                invalidate();

            } else if (animatedValue <= 280) {
                invalidate();

            } else if (animatedValue <= 340) {

                invalidate();

            } else if (animatedValue <= 480) {
                // From 340 to 480 is the ring stage: the radius is fixed at 2 * iconSize and
                // progress runs from 0 to 1 across the range.
                float progress = progressOf(340, 480, animatedValue);
                animationProgress = progress;
                currentRadius = (int) (iconSize * 2);
                animationState = STATE_BURST_RING;
                invalidate();

            } else if (animatedValue <= 1200) {
                // From 480 to 1200 is the dots stage; drawBurstDots manages currentRadius here.
                float progress = progressOf(480, 1200, animatedValue);
                animationProgress = progress;
                animationState = STATE_BURST_DOTS;
                invalidate();
                // At the last value the animator is cancelled, and a heart unchecked during the
                // burst returns to the idle look.
                if (animatedValue == 1200) {
                    checkAnimator.cancel();

                    if (!checked) {
                        resetCircle();
                    }
                }
            }
        }

    }

}
