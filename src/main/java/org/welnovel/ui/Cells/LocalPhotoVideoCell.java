/*
 * Renders one thumbnail tile for a local photo or video. An image fills an inner container, and a
 * duration badge, video icon and centered play icon appear only for videos. Either a plain check
 * box or a numbered counter check box marks selection. setData or setDataForBrowsePhoto fill the
 * tile from a PhotoEntry and read hidePlayIcon at that moment, so hidePlayIcon must be called
 * first to affect that bind. setChecked shrinks the inner container and tints the cell background,
 * sharing the animator field with its own listener and with clearAnimation, while onMeasure keeps
 * the tile square or at a set aspect ratio.
 */
package org.welnovel.ui.Cells;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;

public class LocalPhotoVideoCell extends FrameLayout {

	public BackupImageView imageView;
	private FrameLayout videoInfoContainer;
	private ImageView videoIcon;
	private TextView videoTextView;
	private GeneralCheckBox checkBox;
	private CheckBox counterCheckBox;
	private FrameLayout defaultThumbLayout;
	/**
	 * Horizontal gap of 1.5dp, in pixels, that updateFloatCheckBoxPosition keeps between the
	 * sliding counter box and the cell's edges.
	 */
	private int floatMargin;

	private ImageView playIcon;
	private FrameLayout container;
	private View selector;
	private MediaController.PhotoEntry entry;
	/**
	 * The running check animation, or null; its listener compares against this field so the end or
	 * cancel of a superseded animation does nothing.
	 */
	private AnimatorSet animator;

	/**
	 * 0 forces a square, 1 derives the width from height times aspectRatio, and 2 keeps whatever
	 * size the parent gave; any other value behaves like 0.
	 */
	private int sizeMode = 0;
	private float aspectRatio = 1;

	public String filter;

	/**
	 * Also the gap around the inner container that shows the cell's background color once the
	 * container is scaled down on check.
	 */
	private final int padding = AndroidUtilities.dp(1.5f);
	private boolean hidePlayIcon;

	public LocalPhotoVideoCell(Context context) {
		super(context);
		setPadding(padding, padding, padding, padding);

		// Added before container, so it sits beneath it and shows only where the image does not
		// cover it; it stays hidden until enableDefaultThumbLayout.
		defaultThumbLayout = new FrameLayout(context);
		defaultThumbLayout.setVisibility(GONE);
		defaultThumbLayout.setBackgroundColor(Theme.getColor("key_album_photo_default_thumb_layout_bg_color"));
		addView(defaultThumbLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		ImageView defaultThumbLogo = new ImageView(context);
		defaultThumbLogo.setColorFilter(Theme.getColor("key_album_photo_default_thumb_icon_color"));
		defaultThumbLogo.setImageResource(R.drawable.icon_logo);
		defaultThumbLayout.addView(defaultThumbLogo, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

		container = new FrameLayout(context);
		addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		imageView = new BackupImageView(context);
		container.addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		videoInfoContainer = new FrameLayout(context);
		videoInfoContainer.setBackgroundResource(R.drawable.phototime);
		GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(7);
		gd.setColor(Color.parseColor("#7f000000"));
		videoInfoContainer.setBackground(gd);
		videoInfoContainer.setPadding(AndroidUtilities.dp(7f), 0, AndroidUtilities.dp(7f), 0);
		container.addView(videoInfoContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 15, Gravity.END | Gravity.BOTTOM, 0, 0, 5, 5));

		videoIcon = new ImageView(context);
		videoIcon.setVisibility(GONE);
		videoIcon.setImageResource(R.drawable.ic_video);
		container.addView(videoIcon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM, 5, 0, 0, 5));

		videoTextView = new TextView(context);
		videoTextView.setTextColor(0xffffffff);
		videoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		videoInfoContainer.addView(videoTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

		// Children stack in add order, so the touch selector draws over the image, badge and video
		// icon, while the play icon and both check boxes draw above it.
		selector = new View(context);
		selector.setBackground(Theme.getSelectorDrawable(false));
		container.addView(selector, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		playIcon = new ImageView(context);
		playIcon.setImageDrawable(Theme.video_preview_play_drawable);
		container.addView(playIcon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

		checkBox = new GeneralCheckBox(context);
		checkBox.setVisibility(INVISIBLE);
		container.addView(checkBox, LayoutHelper.createFrame(22, 22, Gravity.END | Gravity.TOP, 0, 2, 2, 0));

		counterCheckBox = new CheckBox(context, R.drawable.round_check2);
		counterCheckBox.setDrawBackground(true);
		counterCheckBox.setHasBorder(false);
		counterCheckBox.setSize(22);
		counterCheckBox.setTextSize(AndroidUtilities.dp(14));
		counterCheckBox.setColor(Theme.getColor("key_global_light_color"), Theme.getColor("key_white_black_text_color"));
		// Starts GONE and is shown only by setCheckMode with type 1 or by setDataForBrowsePhoto.
		counterCheckBox.setVisibility(GONE);

		floatMargin = AndroidUtilities.dp(1.5f);
		container.addView(counterCheckBox, LayoutHelper.createFrame(22, 22, Gravity.END | Gravity.TOP, 1.5f, 3.5f, 1.5f, 0));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: in mode 1 with a measured height of 200px and aspectRatio 1.5, the width
		// becomes 300 and the tile is measured again at exactly 300x200; in mode 0 a first pass of
		// 180x200 is redone at 180x180, taking the width as the side.
		if (sizeMode == 2) {
			return;
		}

		if (sizeMode == 1) {
			int width = (int) (getMeasuredHeight() * aspectRatio);
			if (getMeasuredWidth() != width) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
			}
		} else {
			if (getMeasuredWidth() != getMeasuredHeight()) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (Build.VERSION.SDK_INT >= 21) {
			// On API 21 and later, moves the ripple origin of the selector drawable to the touch
			// point so the press effect starts under the finger.
			selector.drawableHotspotChanged(event.getX(), event.getY());
		}
		return super.onTouchEvent(event);
	}

	public void setChecked(final boolean selectMode, final boolean checked, boolean animated) {
		// Hides the plain check box with GONE when selectMode is off, then applies the checked
		// state to it either way.
		checkBox.setVisibility(selectMode ? VISIBLE : GONE);
		setChecked(checked, animated);
	}

	public void setChecked(final boolean checked, boolean animated) {
		checkBox.setChecked(checked, animated);

		// Cancelling fires the old animation's cancel callback, which clears the field, so its end
		// callback then skips the background reset.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (animated) {
			// Checking sets the gray background at once, so the border appears as the container
			// shrinks; unchecking clears it only in onAnimationEnd, so the border stays visible
			// until the container is back at full size.
			if (checked) {
				setBackgroundColor(0xfff5f5f5);
			}
			animator = new AnimatorSet();
			// Animates from the container's current scale to 0.85 when checked or 1.0 when
			// unchecked, over 200 ms.
			animator.playTogether(ObjectAnimator.ofFloat(container, "scaleX", checked ? 0.85f : 1.0f), ObjectAnimator.ofFloat(container, "scaleY", checked ? 0.85f : 1.0f));
			animator.setDuration(200);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Acts only while this listener's animation is still the current one, which
					// filters out animations already replaced or cancelled.
					if (animator != null && animator.equals(animation)) {
						animator = null;
						if (!checked) {
							setBackgroundColor(0);
						}
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					if (animator != null && animator.equals(animation)) {
						animator = null;
					}
				}
			});
			animator.start();
		} else {
			// Without animation, the background and scale jump straight to their final values.
			setBackgroundColor(checked ? 0xfff5f5f5 : 0);
			container.setScaleX(checked ? 0.85f : 1.0f);
			container.setScaleY(checked ? 0.85f : 1.0f);
		}
	}

	@Override
	public void clearAnimation() {
		super.clearAnimation();
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	public void setCheckMode(boolean checkMod, int type) {
		// Type 1 toggles the numbered counter box and any other type toggles the plain check box;
		// hiding uses INVISIBLE, unlike the GONE used by setChecked when selectMode is off.
		if (type == 1) {
			counterCheckBox.setVisibility(checkMod ? VISIBLE : INVISIBLE);
		} else {
			checkBox.setVisibility(checkMod ? VISIBLE : INVISIBLE);
		}
	}

	public void setData(MediaController.PhotoEntry data) {
		// Stored even when null, so getEntry returns exactly what was last passed here or to
		// setDataForBrowsePhoto.
		entry = data;

		if (data == null) {
			// A null entry shows a placeholder image and hides every video overlay.
			imageView.setImageResource(R.drawable.nophotos);
			playIcon.setVisibility(GONE);
			videoInfoContainer.setVisibility(INVISIBLE);
			videoIcon.setVisibility(GONE);
			return;
		}

		if (data.isVideo) {
			videoInfoContainer.setVisibility(VISIBLE);
			playIcon.setVisibility(hidePlayIcon ? GONE : VISIBLE);
			videoIcon.setVisibility(VISIBLE);
			// The duration is split as whole seconds: 125 gives minutes 2 and seconds 125 - 120 =
			// 5, shown as "2:05"; 3600 gives "60:00", since hours are not split out.
			int minutes = data.duration / 60;
			int seconds = data.duration - minutes * 60;
			videoTextView.setText(String.format("%d:%02d", minutes, seconds));
		} else {
			playIcon.setVisibility(GONE);
			videoInfoContainer.setVisibility(INVISIBLE);
			videoIcon.setVisibility(GONE);
		}
		// Loads the entry's thumbnail path with no filter and the theme's no-photo drawable as the
		// third argument.
		imageView.setImage(data.getThumbPath(), null, Theme.noPhotoDrawable);
	}

	public void setDataForBrowsePhoto(MediaController.PhotoEntry data, String filter) {
		entry = data;
		// Unlike setData, this makes the counter box visible, keeps the filter in the public field
		// and passes it to the image load with no fallback drawable.
		counterCheckBox.setVisibility(VISIBLE);
		this.filter = filter;
		if (data.isVideo) {
			videoInfoContainer.setVisibility(VISIBLE);
			playIcon.setVisibility(hidePlayIcon ? GONE : VISIBLE);
			int minutes = data.duration / 60;
			int seconds = data.duration - minutes * 60;
			videoTextView.setText(String.format("%d:%02d", minutes, seconds));
			videoIcon.setVisibility(VISIBLE);
		} else {
			playIcon.setVisibility(GONE);
			videoInfoContainer.setVisibility(INVISIBLE);
			videoIcon.setVisibility(GONE);
		}
		imageView.setImage(data.getThumbPath(), filter, null);
	}

	public void setOnCheckBoxClickListener(View.OnClickListener onClickListener) {
		// One listener serves both boxes, so onClick can tell them apart only by the view it
		// receives.
		if (checkBox != null) {
			checkBox.setOnClickListener(onClickListener);
		}

		if (counterCheckBox != null) {
			counterCheckBox.setOnClickListener(onClickListener);
		}
	}

	public void setCheckedNumber(boolean checked, int num, boolean Animated) {
		if (counterCheckBox != null) {
			// Sets both the number shown and the checked state of the counter box; updateNumber
			// below changes only the number.
			counterCheckBox.setChecked(num, checked, Animated);
		}
	}

	public void updateNumber(int num) {
		if (counterCheckBox != null) {
			counterCheckBox.setNum(num);
		}
	}

	public MediaController.PhotoEntry getEntry() {
		return entry;
	}

	public void setSizeMode(int mode) {
		// Stored only; onMeasure applies it at the next layout pass, which this method does not
		// request.
		sizeMode = mode;
	}

	public void setAspectRatio(float ration) {
		// Used only while sizeMode is 1, and like the mode it takes effect at the next measure.
		aspectRatio = ration;
	}

	public void enableDefaultThumbLayout() {
		defaultThumbLayout.setVisibility(VISIBLE);
	}

	public void hidePlayIcon(boolean hidden) {
		// Read only by setData and setDataForBrowsePhoto, so it affects the play icon from the
		// next data bind on.
		hidePlayIcon = hidden;
	}

	// Keeps the counter check box inside the visible part of the list while the cell is partly scrolled out
	public void updateFloatCheckBoxPosition(int horizontalOffset, int listViewWidth) {
		// Example, with padding and floatMargin both 3px: a list right edge of 1000 and a cell
		// right of 1050 give tx = -(1050 - 1000 - 6) = -44, sliding the box 44px left. A cell
		// right of 1004 gives +2, which is clamped to 0. A large overflow is clamped to
		// -(counterLeft - 6), so the box's left edge stops 6px inside the container.
		int listViewRight = horizontalOffset + listViewWidth;
		float tx = 0;
		if (getRight() > listViewRight) {
			tx = -(getRight() - listViewRight - padding - floatMargin);
			if (tx > 0) {
				tx = 0;
			} else if (tx < -(counterCheckBox.getLeft() - padding - floatMargin)) {
				tx = -(counterCheckBox.getLeft() - padding - floatMargin);
			}
		}

		if (tx != counterCheckBox.getTranslationX()) {
			counterCheckBox.setTranslationX(tx);
		}
	}
}
