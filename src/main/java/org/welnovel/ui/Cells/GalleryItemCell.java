/*
 * A fixed-size gallery tile made of a background image and a small check mark in the bottom-right
 * corner that setCheckVisible shows or hides. The background starts as a packaged image and can be
 * replaced by a drawable, a colour or a bitmap. initAnimators builds 50 ms show and hide animators
 * for the check mark. onMeasure sizes each tile to a third of the screen width minus 30dp, at
 * 174dp high.
 */
package org.welnovel.ui.Cells;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class GalleryItemCell extends FrameLayout {

	private BackupImageView photoView;
	private View checkView;
	private ImageView backgroundView;

	private AnimatorSet hideAnimator;
	private AnimatorSet showAnimator;

	private ObjectAnimator hideTranslateX;
	private ObjectAnimator hideTranslateY;
	private ObjectAnimator hideAlpha;

	private ObjectAnimator showTranslateX;
	private ObjectAnimator showTranslateY;
	private ObjectAnimator showAlpha;

	public GalleryItemCell(Context context) {
		super(context);
		backgroundView = new ImageView(context);
		backgroundView.setImageResource(R.drawable.ic_gallery_background);
		backgroundView.setScaleType(ImageView.ScaleType.CENTER);
		// Centred (gravity 17), 163dp high with 5dp side margins and an 11dp bottom margin; 163 +
		// 11 equals the 174dp tile height set in onMeasure.
		addView(backgroundView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 163, 17, 5, 0, 5, 11));
		checkView = new View(context);
		checkView.setBackgroundResource(R.drawable.icon_chatfiles_gou_y);
		// A 15dp check placed 10dp from the right and 21dp from the bottom, so it sits inside the
		// background's lower corner.
		addView(checkView, LayoutHelper.createFrame(15, 15, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 10, 21));
	}

	private void initAnimators() {
		hideAnimator = new AnimatorSet();
		// Translation values are in pixels; the hide animators end at translation 0 and alpha 0,
		// and the show animators end at translation 1 and alpha 1.
		hideTranslateX = ObjectAnimator.ofFloat(checkView, "translationX", 1.0f, 1.2f, 0.0f);
		hideTranslateX.setDuration(50);
		hideTranslateY = ObjectAnimator.ofFloat(checkView, "translationY", 1.0f, 1.2f, 0.0f);
		hideTranslateY.setDuration(50);
		hideAlpha = ObjectAnimator.ofFloat(checkView, "Alpha", 1.0f, 0.0f);
		hideAlpha.setDuration(50);

		showAnimator = new AnimatorSet();
		showTranslateX = ObjectAnimator.ofFloat(checkView, "translationX", 1.0f, 1.2f, 1.0f);
		showTranslateX.setDuration(50);
		showTranslateY = ObjectAnimator.ofFloat(checkView, "translationY", 1.0f, 1.2f, 1.0f);
		showTranslateY.setDuration(50);
		showAlpha = ObjectAnimator.ofFloat(checkView, "Alpha", 0f, 1.0f);
		showAlpha.setDuration(50);
	}

	public void setBackgroundImage(Drawable drawable) {
		// Clearing the bitmap lets the new background show through instead of the packaged image;
		// setImage draws a bitmap over it again.
		backgroundView.setBackgroundDrawable(drawable);
		backgroundView.setImageBitmap(null);
	}

	public void fillBackground(int color) {
		backgroundView.setBackgroundColor(color);
		backgroundView.setImageBitmap(null);
	}

	public void setCheckVisible(boolean visible) {
		this.checkView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setImage(Bitmap bitmap) {
		backgroundView.setImageBitmap(bitmap);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// three cells per row
		int w = (int) ((AndroidUtilities.getScreenSize().x - AndroidUtilities.dp(30)) / 3.0f);
		// For example, a 1080px screen at density 3 gives (1080 - 90) / 3 = 330px per tile.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(174), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
