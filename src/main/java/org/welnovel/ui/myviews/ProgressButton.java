/*
 * Implements a pill-shaped button that shows either a centered text label or a thin progress bar
 * stacked on top of it, and can cross-fade between them. Callers store the two texts and two sets
 * of colors first, then call setActive to push the matching set onto the label. switchMode chooses
 * which child is visible, and updateProgress sets the filled share of the bar. Progress is drawn
 * in the bar's own onDraw from fields shared with the outer class, so it redraws only when
 * invalidated.
 */
package org.welnovel.ui.myviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

public class ProgressButton extends FrameLayout {

    /**
     * Mode 0 shows the text label and any other value shows the progress bar; only switchMode
     * changes it.
     */
    private int mode = 0;
    private CharSequence activeText, unActiveText;
    private boolean active;
    private AnimatorSet animatorSet;
    private int activeTextColor, unActiveTextColor, activeBGColor, unActiveBGColor, progressColor, progressBGColor;
    /**
     * Filled fraction of the bar, kept within 0 to 1 by updateProgress and read on each draw.
     */
    private float progress = 0;
    private TextView tv;
    private View progressBar;
    private Paint paint = new Paint();
    private GradientDrawable tvBg;

    public ProgressButton(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        tvBg = new GradientDrawable();
        // The color fields still hold their defaults here, so the real background only appears
        // once setBGColor or setActive runs.
        tvBg.setColor(activeBGColor);
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(tvBg);
        tv.setAlpha(1f);
        addView(tv, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        progressBar = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // The full-width track is painted first and the filled part on top of it, both
                // with a corner radius of half the height so each end is round.
                paint.setColor(progressBGColor);
                RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(rect, getMeasuredHeight() / 2, getMeasuredHeight() / 2, paint);
                paint.setColor(progressColor);
                // For example, a bar 200 px wide at progress 0.25 fills a rectangle 50 px wide.
                RectF r = new RectF(0, 0, progress * getMeasuredWidth(),  getMeasuredHeight());
                canvas.drawRoundRect(r, getMeasuredHeight() / 2, getMeasuredHeight() / 2, paint);
            }
        };
        // Hidden at start to match the initial mode 0, where only the text shows.
        progressBar.setAlpha(0f);
        addView(progressBar, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        animatorSet = new AnimatorSet();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the bar after the parent pass so it is exactly 6 dp high when the button is
        // taller than that, and collapses to zero height otherwise; with AT_MOST a plain View
        // takes the whole width offered.
        if (getMeasuredHeight() > AndroidUtilities.dp(6)) {
            progressBar.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(6), MeasureSpec.EXACTLY));
        } else {
            progressBar.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST));
        }
        // Half the label height makes the background a pill, e.g. a 40 px label gets a 20 px
        // radius.
        tvBg.setCornerRadius(tv.getMeasuredHeight() / 2);
    }

    public void switchMode(int mode, boolean animated) {
        if (this.mode == mode) {
            return;
        }
        // Stops a fade still in progress so two animator sets never drive the same alpha values at
        // once.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (animated) {
            animatorSet = new AnimatorSet();
            // The label fades over 200 ms while the bar fades over 100 ms, both toward the
            // visibility the new mode needs.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv, "alpha", mode == 0 ? 1 : 0).setDuration(200),
                    ObjectAnimator.ofFloat(progressBar, "alpha", mode == 0 ? 0 : 1).setDuration(100));
            animatorSet.start();
            // The mode is recorded at once, so getMode returns the target mode even while the fade
            // is still running.
            updateMode(mode);
        } else {
            tv.setAlpha(mode == 0 ? 1 : 0);
            progressBar.setAlpha(mode == 0 ? 0 : 1);
            updateMode(mode);
        }
    }

    private void updateMode(int mode) {
        this.mode = mode;
    }

    public void updateProgress(float progress) {
        // Out-of-range input is clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        // Redraws only on a real change, so repeated identical updates cost nothing.
        if (this.progress != progress) {
            this.progress = progress;
            progressBar.invalidate();
        }
    }

    /**
     * Only stored; the label shows these colors after the next setActive call.
     */
    public void setTextColor(int active, int unActive) {
        this.activeTextColor = active;
        this.unActiveTextColor = unActive;
    }

    public void setBGColor(int active, int unActive) {
        this.activeBGColor = active;
        this.unActiveBGColor = unActive;
        // Unlike text colors, the background is applied at once for the current active state.
        if (this.active) {
            tvBg.setColor(activeBGColor);
        } else {
            tvBg.setColor(unActiveBGColor);
        }
    }

    /**
     * Read in the bar's onDraw; nothing is invalidated here, so the new color shows on the next
     * redraw.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressBGColor(int progressBGColor) {
        this.progressBGColor = progressBGColor;
    }

    /**
     * Only stored, like the text colors; setActive puts the matching text on the label.
     */
    public void setText(CharSequence activeText, CharSequence unActiveText) {
        this.activeText = activeText;
        this.unActiveText = unActiveText;
    }

    /**
     * Swaps background, text color and text together so all three always match the same state.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            tvBg.setColor(activeBGColor);
            tv.setTextColor(activeTextColor);
            tv.setText(activeText);
        } else {
            tvBg.setColor(unActiveBGColor);
            tv.setTextColor(unActiveTextColor);
            tv.setText(unActiveText);
        }
    }

    public int getMode() {
        return mode;
    }

    public boolean isActive() {
        return active;
    }
}
