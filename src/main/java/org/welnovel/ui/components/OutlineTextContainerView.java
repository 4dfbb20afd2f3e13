package org.welnovel.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The outline of a text field, laid over it, with its label: inside the field while the field is
 * empty and unfocused, small on the top edge of the outline once the field is selected.
 */
public class OutlineTextContainerView extends View {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "";
    private boolean required;
    private boolean forceUseCenter;
    private boolean animationEnabled = true;
    private boolean focused;
    private boolean error;
    private float selectionProgress;
    private ValueAnimator selectionAnimator;

    public OutlineTextContainerView(Context context) {
        this(context, null);
    }

    public OutlineTextContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        invalidate();
    }

    /**
     * A required field's label ends with an asterisk.
     */
    public void setRequired(boolean value) {
        required = value;
        invalidate();
    }

    /**
     * The label rests at the vertical centre of the field instead of its first line.
     */
    public void setForceUseCenter(boolean value) {
        forceUseCenter = value;
        invalidate();
    }

    /**
     * Off, animateSelection moves the label at once.
     */
    public void setAnimationEnabled(boolean value) {
        animationEnabled = value;
    }

    /**
     * The theme colour while the field has focus, the hint colour otherwise.
     */
    public void updateFocusColor(boolean value) {
        focused = value;
        invalidate();
    }

    /**
     * A field whose text is wrong is drawn in red until the error is cleared.
     */
    public void setError(boolean value) {
        error = value;
        invalidate();
    }

    /**
     * Moves the label: 0 inside the field, 1 on its outline.
     */
    public void animateSelection(float value) {
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
            selectionAnimator = null;
        }
        if (!animationEnabled) {
            selectionProgress = value;
            invalidate();
            return;
        }
        selectionAnimator = ValueAnimator.ofFloat(selectionProgress, value).setDuration(150);
        selectionAnimator.addUpdateListener(animation -> {
            selectionProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        selectionAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = Theme.getColor(error ? "key_red_notice_color" : focused ? Theme.key_themeColor : Theme.key_hintText);
        float stroke = AndroidUtilities.dp(focused || error ? 2 : 1);
        float top = AndroidUtilities.dp(8);
        float radius = AndroidUtilities.dp(6);
        rect.set(stroke / 2, top, getWidth() - stroke / 2, getHeight() - stroke / 2);

        String label = required ? text + " *" : text;
        textPaint.setColor(color);
        textPaint.setTextSize(AndroidUtilities.lerp(AndroidUtilities.dp(16), AndroidUtilities.dp(12), selectionProgress));
        float labelWidth = textPaint.measureText(label);
        float labelLeft = AndroidUtilities.dp(16) - AndroidUtilities.dp(4) * selectionProgress;
        float restY = forceUseCenter ? (top + getHeight()) / 2 : top + AndroidUtilities.dp(24);
        float baseline = AndroidUtilities.lerp(restY - (textPaint.ascent() + textPaint.descent()) / 2,
                top - (textPaint.ascent() + textPaint.descent()) / 2, selectionProgress);

        canvas.save();
        if (selectionProgress > 0 && labelWidth > 0) {
            // The outline leaves a gap where the label sits on it.
            float gap = AndroidUtilities.dp(4) * selectionProgress;
            canvas.clipOutRect(labelLeft - gap, 0, labelLeft + labelWidth + gap, top + stroke);
        }
        outlinePaint.setColor(color);
        outlinePaint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
        canvas.restore();
        canvas.drawText(label, labelLeft, baseline, textPaint);
    }
}
