/*
 * Draws a thin horizontal bar centred vertically in the view. A full-width track is drawn with one
 * paint, and a part filled from the left is drawn with another; its length is width times
 * progress. The one-argument setProgress clamps progress to 0..1. The animated overload replaces
 * any running animator with a 200 ms one that feeds clamped values back and redraws on each frame.
 */
package org.welnovel.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A thin horizontal progress bar: a track with the done part filled from the left.
 */
public class LineProgressView extends View {

	/**
	 * Fraction of the width that is filled. setProgress keeps it in 0..1, but writing the public
	 * field directly skips that clamp.
	 */
	public float progress = 0;
	public int width;
	public int height;
	public float strokeWidth = AndroidUtilities.dp(2);

	private Paint backgroundPaint = new Paint();

	private Paint progressPaint = new Paint();

	private ValueAnimator animator;

	public LineProgressView(Context context) {
		super(context);
		setColors(Theme.getColor("divider"), Theme.getColor("key_global_light_color"));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width takes whatever the spec offers. Height resolves to ceil(strokeWidth) unless the
		// parent fixes it, so a 2dp stroke of 5.25px asks for 6px.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) Math.ceil(strokeWidth), heightMeasureSpec));
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(0, height / 2 - strokeWidth / 2, width, (height / 2) + strokeWidth / 2, backgroundPaint);
		// Same band as the track, cut at width * progress: a 300px view at 0.25 fills from 0 to
		// 75.
		canvas.drawRect(0, height / 2 - strokeWidth / 2, width * progress, (height / 2) + strokeWidth / 2, progressPaint);
	}

	public void setProgress(float progress) {
		// Clamps without invalidating, so callers of this overload must redraw themselves; the
		// two-argument form does it for them.
		this.progress = progress;
		if (progress < 0) {
			this.progress = 0;
		} else if (progress > 1f) {
			this.progress = 1f;
		}
	}

	/**
	 * animated slides the filled part from where it is to the new value.
	 */
	public void setProgress(float value, boolean animated) {
		// Cancelling first keeps two animators from writing progress in turn.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (!animated) {
			setProgress(value);
			invalidate();
			return;
		}
		// Starts from the current, possibly mid-animation, progress, so a new target continues
		// from where the bar is now.
		animator = ValueAnimator.ofFloat(progress, value);
		animator.setDuration(200);
		animator.addUpdateListener(animation -> {
			setProgress((Float) animation.getAnimatedValue());
			invalidate();
		});
		animator.start();
	}

	/**
	 * inner colours the track and out colours the filled part.
	 */
	public void setColors(int inner, int out){
		backgroundPaint.setColor(inner);
		progressPaint.setColor(out);
	}

}
