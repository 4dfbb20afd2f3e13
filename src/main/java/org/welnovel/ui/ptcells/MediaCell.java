/*
 * A square media thumbnail tile with a duration strip along the bottom and a check box in the
 * top-right corner. setChecked keeps the check box, a dark background and a shrunken image in
 * step, either animated or at once, while animateContentAlpha fades the strip and check box
 * together. The side length comes from the public size field, which onMeasure forces on both
 * dimensions, so callers must set it before layout; zero collapses the tile. Each animator field
 * holds at most one set, cancelled before a new one replaces it.
 */
package org.welnovel.ui.ptcells;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.AnimatorHelper;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

public class MediaCell extends FrameLayout {

	public BackupImageView image;
	public FrameLayout durationLayout;
	public TextView durationText;

	/**
	 * Side length in pixels, used as the exact width and height whatever the parent asks.
	 */
	public int size;
	public FrameLayout overlay;
	public CheckBox checkBox;

	private AnimatorSet selectAnimator;
	private AnimatorSet fadeAnimator;

	public MediaCell(Context context) {
		super(context);

		image = new BackupImageView(context);
		addView(image, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		overlay = new FrameLayout(context);
		addView(overlay, LayoutHelper.createFrame(42, 42, Gravity.RIGHT | Gravity.TOP));

		durationLayout = new FrameLayout(context);
		durationLayout.setBackgroundResource(R.drawable.phototime);
		durationLayout.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
		addView(durationLayout, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, 16, Gravity.BOTTOM | Gravity.LEFT));

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.ic_video);
		durationLayout.addView(imageView, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));

		durationText = new TextView(context);
		durationText.setTextColor(0xffffffff);
		durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		durationLayout.addView(durationText, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 18, -0.7f, 0, 0));

		checkBox = new CheckBox(context, R.drawable.checkbig);
		checkBox.setSize(30);
		checkBox.setCheckOffset(AndroidUtilities.dp(1));
		checkBox.setDrawBackground(true);
		checkBox.setColor(0xff3ccaef, 0xffffffff);
		addView(checkBox, LayoutHelper.createFrame(30, 30, Gravity.TOP | Gravity.RIGHT, 0, 4, 4, 0));
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * True makes the check box and overlay invisible, though they still take space; false shows
	 * them; neither case animates.
	 */
	public void setHideCheck(boolean instantly) {
		if (instantly) {
			checkBox.setVisibility(INVISIBLE);
			overlay.setVisibility(INVISIBLE);
		} else {
			checkBox.setVisibility(VISIBLE);
			overlay.setVisibility(VISIBLE);
		}
	}

	public void setChecked(final boolean value, boolean animated) {
		checkBox.setChecked(value, animated);
		// Cancelling runs the old set's callbacks while the field still points at it, so a
		// cancelled uncheck also clears the background before the new state is applied.
		if (selectAnimator != null) {
			selectAnimator.cancel();
			selectAnimator = null;
		}

		if (animated) {
			// The dark background appears at the start when checking but is cleared only at the
			// end when unchecking, so it stays behind the image while the image grows back from
			// 0.85 to full scale.
			if (value) {
				setBackgroundColor(0xff0a0a0a);
			}
			selectAnimator = new AnimatorSet();
			selectAnimator.playTogether(
					ObjectAnimator.ofFloat(image, "scaleX", value ? 0.85f : 1.0f),
					ObjectAnimator.ofFloat(image, "scaleY", value ? 0.85f : 1.0f)
			);
			selectAnimator.setDuration(200);
			selectAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					// The identity check makes callbacks from a superseded set leave the newer
					// set's field alone.
					if (selectAnimator != null && selectAnimator.equals(animation)) {
						selectAnimator = null;
					}
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (selectAnimator != null && selectAnimator.equals(animation)) {
						selectAnimator = null;
						if (!value) {
							setBackgroundColor(0);
						}
					}
				}
			});
			selectAnimator.start();
		} else {
			// Without animation, the final state is applied directly and any earlier animation has
			// already been cancelled.
			setBackgroundColor(value ? 0xff0a0a0a : 0);
			image.setScaleX(value ? 0.85f : 1.0f);
			image.setScaleY(value ? 0.85f : 1.0f);
		}
	}

	/**
	 * True fades both views to fully opaque and false to transparent over 180 ms; their visibility
	 * is not changed.
	 */
	public void animateContentAlpha(boolean alpha) {
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
			fadeAnimator = null;
		}

		fadeAnimator = new AnimatorSet();
		AnimatorHelper.prepare(fadeAnimator);
		fadeAnimator.setDuration(180);
		fadeAnimator.playTogether(ObjectAnimator.ofFloat(durationLayout, "alpha", alpha ? 1.0f : 0.0f), ObjectAnimator.ofFloat(checkBox, "alpha", alpha ? 1.0f : 0.0f));
		fadeAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// The field is cleared only if it still holds this set, so a stale callback cannot
				// drop a newer animation.
				if (animator.equals(fadeAnimator)) {
					fadeAnimator = null;
				}
			}
		});
		fadeAnimator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both specs become EXACTLY size, so the tile is always square no matter what the parent
		// measured.
		super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
	}
}
