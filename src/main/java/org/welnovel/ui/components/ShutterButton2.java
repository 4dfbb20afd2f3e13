/*
 * Draws a round camera shutter button and turns touches into delegate callbacks. A press held for
 * LONG_PRESS_TIME ms fires shutterLongPressed, and a release inside the bounds fires
 * shutterReleased. Sliding outside while the state is RECORDING fires shutterCancel and resets the
 * state to DEFAULT. While pressed and recording, onDraw shrinks the inner circle and draws a
 * progress arc. The arc's sweep comes from updateVideoProgress and a self-rescheduling runnable
 * that adds one degree every 167 ms. Callers set RECORDING through setState; the view itself only
 * ever sets DEFAULT.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;

public class ShutterButton2 extends View {

    private final static String TAG = "ShutterButton2";

    /**
     * The radii are in dp and converted to pixels with AndroidUtilities.dp when drawn.
     */
    private static final float OUTER_CIRCLE_RADIUS = 36;
    private static final float INNER_CIRCLE_RADIUS = 28;
    private static final float INNER_CIRCLE_RADIUS_RECORD = 16;
    private static final int LONG_PRESS_TIME = 800;
    private State state;
    /**
     * Switched to the recording radius inside onDraw, and reset to INNER_CIRCLE_RADIUS on release,
     * on cancel, and when a recording press slides out.
     */
    private float innerCircleRadius = INNER_CIRCLE_RADIUS;
    private int sweepAngle;
    private Paint innerCirclePaint;
    private Paint outerCirclePaint;
    private Paint outerCircleBorderPaint;
    private ShutterButtonDelegate delegate;
    private boolean pressed;
    /**
     * Set on every press. It is cleared when shutterLongPressed returns false, which suppresses
     * shutterReleased on the following lift.
     */
    private boolean processRelease;
    private Runnable updateVideoProgressRunnable;
    private final int strokeWith = 6;
    private RectF rectF = new RectF();
    /**
     * Posted on touch-down and removed on lift or when the finger leaves the bounds, so it runs
     * only for a hold of at least LONG_PRESS_TIME ms.
     */
    private Runnable longPressed = new Runnable() {
        @Override public void run() {
            if (delegate != null) {
                if (!delegate.shutterLongPressed()) {
                    processRelease = false;
                }
            }
        }
    };

    public ShutterButton2(Context context) {
        super(context);
        init();
    }

    public ShutterButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setStyle(Paint.Style.FILL);
        outerCirclePaint.setAntiAlias(true);
        outerCirclePaint.setDither(true);
        outerCirclePaint.setColor(0xffffffff);
        // Alpha 102 out of 255 makes the outer disc translucent white.
        outerCirclePaint.setAlpha(102);

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setDither(true);
        innerCirclePaint.setColor(0xffffffff);
        innerCirclePaint.setShadowLayer(AndroidUtilities.dp(3), 0, 0, 0xff8a8a8a);

        //圆环边框
        outerCircleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCircleBorderPaint.setStyle(Paint.Style.STROKE);
        outerCircleBorderPaint.setColor(0xff007ee5);
        outerCircleBorderPaint.setStrokeWidth(AndroidUtilities.dp(strokeWith));
        outerCircleBorderPaint.setDither(true);
        outerCircleBorderPaint.setAntiAlias(true);
        outerCircleBorderPaint.setStrokeCap(Paint.Cap.SQUARE);
        outerCircleBorderPaint.setStrokeJoin(Paint.Join.ROUND);
        outerCircleBorderPaint.setPathEffect(new CornerPathEffect(30));

        // Bounds of the progress arc: from 9dp to dp(72)+dp(3) on each axis, inside the fixed 84dp
        // view.
        rectF.set(AndroidUtilities.dp(9),
                  AndroidUtilities.dp(9),
                  AndroidUtilities.dp(OUTER_CIRCLE_RADIUS * 2) + AndroidUtilities.dp((float) strokeWith / 2),
                  AndroidUtilities.dp(OUTER_CIRCLE_RADIUS * 2) + AndroidUtilities.dp((float) strokeWith / 2));

        state = State.DEFAULT;
    }

    //更新视频拍摄进度
    public void updateVideoProgress(int updateTime, int maxDuration) {
        // The sweep is elapsed time as a fraction of a full circle; 5000 of 10000 gives 180
        // degrees.
        sweepAngle = (int) (updateTime * 1F / maxDuration * 360F);
        if (updateVideoProgressRunnable == null) {
            // Only the first call starts the ticker. Later calls just reset sweepAngle, and the
            // ticker keeps adding a degree between reports.
            AndroidUtilities.runOnUIThread(updateVideoProgressRunnable = new Runnable() {
                @Override public void run() {
                    sweepAngle++;
                    invalidate();
                    FileLog.d(TAG + ":" + sweepAngle);
                    // Rescheduling stops once cancelRunnable has cleared the field.
                    if (null != updateVideoProgressRunnable) {
                        AndroidUtilities.runOnUIThread(updateVideoProgressRunnable, 167);
                    }
                }
            });
        }

        // Reaching the maximum duration stops the ticker, so the arc stops growing.
        if (updateTime >= maxDuration) {
            cancelRunnable();
        }
    }

    /**
     * Removes any pending tick and clears the field, so the next updateVideoProgress starts a
     * fresh ticker.
     */
    private void cancelRunnable() {
        if (null != updateVideoProgressRunnable) {
            AndroidUtilities.cancelRunOnUIThread(updateVideoProgressRunnable);
            updateVideoProgressRunnable = null;
        }
    }

    public void setDelegate(ShutterButtonDelegate shutterButtonDelegate) {
        delegate = shutterButtonDelegate;
    }

    public ShutterButtonDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void setScaleX(float scale) {
        super.setScaleX(scale);
        invalidate();
    }

    public State getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both circles are centred in the measured view.
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;

        //外圆
        canvas.drawCircle(cx, cy, AndroidUtilities.dp(OUTER_CIRCLE_RADIUS), outerCirclePaint);
        //内圆
        canvas.drawCircle(cx, cy, AndroidUtilities.dp(innerCircleRadius), innerCirclePaint);
        //如果是长按
        if (pressed && state == State.RECORDING) {
            // The inner circle has already been drawn with the old radius in this pass, so the
            // smaller radius shows from the next draw.
            innerCircleRadius = INNER_CIRCLE_RADIUS_RECORD;
            //视频拍摄进度
            canvas.drawArc(rectF, -90, sweepAngle, false, outerCircleBorderPaint);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed at 84dp square whatever the parent's measure specs ask for.
        setMeasuredDimension(AndroidUtilities.dp(84), AndroidUtilities.dp(84));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            AndroidUtilities.runOnUIThread(longPressed, LONG_PRESS_TIME);
            pressed = true;
            processRelease = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // Leaving the view's bounds cancels the pending long press. If recording, it also
            // notifies the delegate, resets the inner circle and state, and stops the progress
            // ticker.
            if (x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight()) {
                AndroidUtilities.cancelRunOnUIThread(longPressed);
                if (state == State.RECORDING) {
                    delegate.shutterCancel();
                    innerCircleRadius = INNER_CIRCLE_RADIUS;
                    invalidate();
                    setState(State.DEFAULT, true);
                    cancelRunnable();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            AndroidUtilities.cancelRunOnUIThread(longPressed);
            pressed = false;
            // A release counts only if no long press turned processRelease off and the finger
            // lifted inside the view.
            if (processRelease) {
                if (x >= 0 && y >= 0 && x <= getMeasuredWidth() && y <= getMeasuredHeight()) {
                    delegate.shutterReleased();
                    innerCircleRadius = INNER_CIRCLE_RADIUS;
                    invalidate();
                    cancelRunnable();
                }
            }
            break;
        // A cancelled gesture resets the drawing and ticker without calling the delegate.
        case MotionEvent.ACTION_CANCEL:
            pressed = false;
            innerCircleRadius = INNER_CIRCLE_RADIUS;
            invalidate();
            cancelRunnable();
            break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * Redraws only when the state actually changes.
     */
    public void setState(State value, boolean animated) {
        if (state != value) {
            state = value;
            invalidate();
        }
    }

    public interface ShutterButtonDelegate {
        void shutterCancel();

        boolean shutterLongPressed();

        void shutterReleased();
    }

    public enum State {
        DEFAULT,
        RECORDING
    }
}
