/*
 * Fixed 84 dp round button. It draws a translucent outer circle and a shadowed white inner circle,
 * plus a progress arc while pressed in RECORDING. ACTION_DOWN arms a long-press timer; if the
 * timer fires and the delegate is not ready, the pending click is dropped, so the later release
 * calls no onRelease(). setProgress() derives the arc angle from elapsed over maximum time. It
 * also starts a self-reposting UI-thread tick that adds one degree every 167 ms. The tick stops at
 * the maximum, or on release, cancel, or leaving the bounds while recording.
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

import androidx.annotation.Nullable;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.AndroidUtilities;

/**
 * A round shutter button that draws the recording progress as an arc and reports presses to its
 * {@link ShutterButton.ShutterButtonDelegate}.
 */
public class ShutterButton extends View {

	private static final int LONG_PRESS_DELAY = 800;

	private static final float OUTER_RADIUS_DP = 36.0f;

	private static final float INNER_RADIUS_DP = 28.0f;
	private static final String TAG = ShutterButton.class.getSimpleName();

	private static final float RECORDING_RADIUS_DP = 16.0f;
	private final int animationSteps = 6;
	private Paint progressPaint;
	private Paint backgroundPaint;
	private Paint shadowPaint;
	/**
	 * Inner circle radius in dp. onDraw() shrinks it to RECORDING_RADIUS_DP while pressed in
	 * RECORDING, and the release, cancel and leave paths restore it.
	 */
	private float innerRadius = INNER_RADIUS_DP;
	private boolean pendingClick;
	private int progressAngle;
	private ShutterButtonDelegate delegate;
	private State state;
	private RectF progressBounds = new RectF();

	private boolean pressed;

	private Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			// A click is dropped only when a delegate exists and reports it is not ready; with no
			// delegate the click stays pending.
			if(delegate != null && !delegate.isReady()){
				pendingClick = false;
			}
		}
	};

	private Runnable progressRunnable;

	private void cancelProgressRunnable(){
		if(progressRunnable != null){
			AndroidUtilities.cancelRunOnUIThread(progressRunnable);
			progressRunnable = null;
		}
	}

	private void initPaints() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setDither(true);
		backgroundPaint.setColor(0xFFFFFFFF);
		backgroundPaint.setAlpha(102);

		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setStyle(Paint.Style.FILL);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setDither(true);
		shadowPaint.setColor(0xFFFFFFFF);
		shadowPaint.setShadowLayer(AndroidUtilities.dp(3),0,0,0xff8a8a8a);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(0xff007ee5);
		progressPaint.setStrokeWidth(AndroidUtilities.dp(6));

		progressPaint.setDither(true);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(Paint.Cap.SQUARE);
		progressPaint.setStrokeJoin(Paint.Join.ROUND);
		progressPaint.setPathEffect(new CornerPathEffect(30));

		// Arc rectangle from 9 dp to 75 dp, a 66 dp square whose center at 42 dp matches the
		// center of the 84 dp measured size.
		progressBounds.set(AndroidUtilities.dp(9), AndroidUtilities.dp(9), AndroidUtilities.dp(72) + AndroidUtilities.dp(3), AndroidUtilities.dp(72) + AndroidUtilities.dp(3));

		state = State.DEFAULT;
	}

	public ShutterButton(final Context context) {
		super(context);
		initPaints();
	}


	public ShutterButton(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ShutterButtonDelegate getDelegate() {
		return delegate;
	}

	public State getState() {
		return state;
	}

	public void setDelegate(final ShutterButtonDelegate shutterButtonDelegate) {
		delegate = shutterButtonDelegate;
	}

	public void setState(final State value, boolean animated) {
		if(state != value){
			state = value;
			invalidate();
		}
	}

	public void setProgress(int updateTime,int maxDuration) {
		// The angle is the elapsed fraction of the maximum times 360; for example, 1500 of 6000
		// gives 90 degrees.
		progressAngle = (int) (updateTime * 1.0f / maxDuration * 360);
		// Only one tick runnable exists at a time. Later calls just overwrite the angle, which the
		// running tick keeps incrementing.
		if(progressRunnable == null){
			AndroidUtilities.runOnUIThread(progressRunnable = new Runnable() {
				@Override
				public void run() {
					progressAngle++;
					invalidate();
					FileLog.d(TAG + ":" + progressAngle);
					// cancelProgressRunnable() removes the queued tick and nulls this field, so a
					// tick already running does not repost itself.
					if(progressRunnable != null){
						AndroidUtilities.runOnUIThread(progressRunnable,167);
					}
				}
			});
		}

		// Reaching the maximum stops the ticking, and the angle computed above stays, for example
		// 360 when both times are equal.
		if(updateTime >= maxDuration){

			cancelProgressRunnable();
		}
	}
	@Override
	protected void onDraw(final Canvas canvas) {
		int centerX = (getMeasuredWidth() / 2);
		int centerY = (getMeasuredHeight() / 2);
		canvas.drawCircle(centerX, centerY, AndroidUtilities.dp(OUTER_RADIUS_DP), backgroundPaint);
		canvas.drawCircle(centerX,centerY,AndroidUtilities.dp(innerRadius),shadowPaint);


		// The shrunken inner radius set here takes effect only on the next draw, because the inner
		// circle is already painted above.
		if(pressed) {
			if(state == State.RECORDING){
				innerRadius = RECORDING_RADIUS_DP;
				canvas.drawArc(progressBounds,-90.0f,progressAngle,false,progressPaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs and always takes an 84 dp square, which is twice
		// OUTER_RADIUS_DP plus 12 dp.
		setMeasuredDimension(AndroidUtilities.dp(84), AndroidUtilities.dp(84));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Leaving the bounds leaves pendingClick set, so an ACTION_UP back inside the view
				// can still reach onRelease().
				if(x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight()){
					AndroidUtilities.cancelRunOnUIThread(longPressRunnable);
					if(state == State.RECORDING) {
						delegate.onCancel();
						innerRadius = INNER_RADIUS_DP;
						invalidate();
						setState(State.DEFAULT,true);
						cancelProgressRunnable();
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// ACTION_UP later tests pendingClick, which the long-press check may clear before
				// then.
				AndroidUtilities.runOnUIThread(longPressRunnable, LONG_PRESS_DELAY);
				pressed = true;
				pendingClick = true;
				break;
			case MotionEvent.ACTION_UP:
				AndroidUtilities.cancelRunOnUIThread(longPressRunnable);
				pressed = false;
				if(pendingClick) {
					// A release outside the view bounds delivers no callback, though pressed is
					// still cleared.
					if (x >= 0 && y >= 0 && x <= getMeasuredWidth() && y <= getMeasuredHeight()) {
						delegate.onRelease();
						innerRadius = INNER_RADIUS_DP;
						invalidate();
						cancelProgressRunnable();
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				pressed = false;
				innerRadius = INNER_RADIUS_DP;
				invalidate();
				cancelProgressRunnable();
				break;
		}
		// Consuming every event keeps the following MOVE, UP and CANCEL events coming to this
		// view.
		return true;
	}

	/**
	 * Callbacks for the presses of a {@link ShutterButton}.
	 */
	public interface ShutterButtonDelegate {

		/**
		 * Called when the touch leaves the button while it is recording.
		 */
		public void onCancel();

		/**
		 * Called when the button is released inside its bounds while a click is still pending.
		 */
		public void onRelease();

		/**
		 * Queried after a long press; returning false drops the pending click.
		 */
		public boolean isReady();

	}

	public enum State {

		DEFAULT,
		/**
		 * The button shows a smaller inner circle and the recording progress arc.
		 */
		RECORDING
	}

	@Override
	public void setScaleX(float value) {
		super.setScaleX(value);
		invalidate();
	}
}
