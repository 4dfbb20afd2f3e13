/*
 * Presents a tab with two layers: a label on a rounded background whose text and colors follow the
 * active flag, and a thin progress bar centered over it. Mode 0 shows the label and hides the bar,
 * and any other mode does the reverse, through alpha and optionally animated. Texts and text
 * colors are only stored until the next setActive call, while background colors apply at once.
 * Each color is 0 until its setter runs.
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

public class TwoStateTabView extends FrameLayout {
    private TextView label;
    private View progressView;
    private int mode;

    private int activeTextColor;
    private int inactiveTextColor;

    private int inactiveBgColor;
    private int activeBgColor;

    private int progressBgColor;
    private int progressColor;

    private CharSequence activeText;
    private CharSequence inactiveText;
    private float progress = 0f;

    private GradientDrawable background;
    private boolean active;

    private Paint paint = new Paint();
    private AnimatorSet animator;

    public TwoStateTabView(Context context) {
        super(context);
        mode = 0;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        background = new GradientDrawable();
        // activeBgColor is still 0 here, so the background stays transparent until
        // setBackgroundColors or setActive sets a color.
        background.setColor(activeBgColor);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setBackground(background);

        label.setAlpha(1f);
        addView(label, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        progressView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(progressBgColor);
                // The track is drawn first and the fill over it, with half the height as corner
                // radius for round ends. At 200 x 18px and progress 0.25 the fill is 50px wide
                // with a 9px radius.
                canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), getMeasuredHeight() / 2, getMeasuredHeight() / 2, paint);

                paint.setColor(progressColor);
                canvas.drawRoundRect(new RectF(0, 0, progress * getMeasuredWidth(), getMeasuredHeight()), getMeasuredHeight() / 2, getMeasuredHeight() / 2, paint);
            }
        };
        // The bar starts hidden to match mode 0, where only the label shows.
        progressView.setAlpha(0f);
        addView(progressView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        animator = new AnimatorSet();
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            background.setColor(activeBgColor);
            label.setTextColor(activeTextColor);
            label.setText(activeText);
        } else {
            background.setColor(inactiveBgColor);
            label.setTextColor(inactiveTextColor);
            label.setText(inactiveText);
        }
    }

    public void setBackgroundColors(int activeBGColor, int unActiveBGColor) {
        this.activeBgColor = activeBGColor;
        this.inactiveBgColor = unActiveBGColor;

        // The color for the current state applies immediately, so no further setActive call is
        // needed.
        if (active)
            background.setColor(activeBGColor);
        else
            background.setColor(unActiveBGColor);
    }

    public void setProgressBgColor(int progressBGColor) {
        this.progressBgColor = progressBGColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * The first text is for the active state and the second for inactive; neither reaches the
     * label until setActive runs.
     */
    public void setTexts(CharSequence text1, CharSequence text2) {
        this.activeText = text1;
        this.inactiveText = text2;
    }

    public void setTextColors(int activeTextColor, int unActiveTextColor) {
        this.activeTextColor = activeTextColor;
        this.inactiveTextColor = unActiveTextColor;
    }

    /**
     * Mode is updated before the fade finishes, so repeating the same mode during the fade returns
     * early. A cancelled fade leaves the alphas partway, and the next fade starts from those
     * current values.
     */
    public void switchMode(int mode, boolean animator) {
        if (this.mode == mode)
            return;

        if (this.animator != null && this.animator.isRunning())
            this.animator.cancel();

        if (animator) {
            this.animator = new AnimatorSet();
            // The label fades over 200 ms and the bar over 100 ms, so in either direction the bar
            // settles first.
            this.animator.playTogether(ObjectAnimator.ofFloat(label, "alpha", mode == 0 ? 1f : 0f).setDuration(200),
                    ObjectAnimator.ofFloat(progressView, "alpha", mode == 0 ? 0 : 1f).setDuration(100));
            this.animator.start();
            this.mode = mode;
        } else {
            label.setAlpha(mode == 0 ? 1f : 0);
            progressView.setAlpha(mode == 0 ? 0 : 1f);
            this.mode = mode;
        }
    }

    public void setProgress(float pro) {
        // Progress is clamped to 0..1, so 1.4 draws a full bar and -0.2 an empty one; the bar
        // redraws only when the clamped value changes.
        if (pro < 0)
            pro = 0f;
        if (pro > 1)
            pro = 1f;

        if (progress != pro) {
            progress = pro;
            progressView.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring after super.onMeasure replaces the wrap-content size: the bar is 6dp high when
        // the view is taller than that, else 0 high. Under AT_MOST a plain View takes the full
        // given width.
        if (getMeasuredHeight() > AndroidUtilities.dp(6))
            progressView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(6), MeasureSpec.EXACTLY));
        else
            progressView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST));
        // Half the label's measured height as radius makes its background a pill, for example 20px
        // for a 40px-tall label.
        background.setCornerRadius(label.getMeasuredHeight() / 2);
    }
}
