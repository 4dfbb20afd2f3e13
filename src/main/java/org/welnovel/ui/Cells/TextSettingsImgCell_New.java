/*
 * Builds a one-row settings cell: a single-line label that takes the spare width, followed by up
 * to two icons on the right, with an optional divider under the row. Each setter (setText,
 * setTextAndIcon, setTextValueIcon and setTextAndValue) first calls resetView, then sets the label
 * and icons and stores the divider flag that both onMeasure and onDraw read. The row height is
 * either an explicit value given through setHeight or a default, plus one pixel when a divider is
 * shown.
 */
package org.welnovel.ui.Cells;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Children sit left to right in this order: label, second icon, main icon. The label has width 0
 * and weight 1, so it takes whatever width the icons leave and ellipsizes at the end.
 */
public class TextSettingsImgCell_New extends LinearLayout {

    private TextView textView;
    private ImageView valueImageView;
    private ImageView valueTwoImageView;
    /**
     * Row height in pixels set through setHeight; 0 or less means the 40dp default in onMeasure.
     */
    private int currentHeight;
    /**
     * Read by both onMeasure, which adds one pixel of height, and onDraw, which draws the line, so
     * the setters keep it in step with setWillNotDraw.
     */
    private boolean needDivider;

    public TextSettingsImgCell_New(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The label's text alignment follows the locale's direction, but the child order is fixed,
        // so the icons stay on the right in RTL too.
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 20f, 0f, 0f, 0f));

        valueTwoImageView = new ImageView(context);
        valueTwoImageView.setScaleType(ImageView.ScaleType.CENTER);
        valueTwoImageView.setVisibility(View.INVISIBLE);
        // Both icons start INVISIBLE, so they keep their measured space until a setter gives them
        // an image.
        addView(valueTwoImageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));

        valueImageView = new ImageView(context);
        valueImageView.setScaleType(ImageView.ScaleType.CENTER);
        valueImageView.setVisibility(View.INVISIBLE);
        addView(valueImageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The measured width comes straight from the spec, and the height ignores the children.
        // For example, with currentHeight 0 and a divider the row is dp(40) + 1 pixels tall; with
        // setHeight(120) and no divider it is exactly 120.
        setMeasuredDimension(width, (currentHeight > 0 ? currentHeight : AndroidUtilities.dp(40)) + (needDivider ? 1 : 0));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setValueImageColorFilter(int color) {
        valueImageView.setColorFilter(color);
    }

    public void resetView() {
        valueImageView.setVisibility(View.INVISIBLE);
    }

    public void setText(String text, boolean divider) {
        resetView();
        textView.setText(text);
        valueImageView.setVisibility(View.INVISIBLE);
        needDivider = divider;
        // setWillNotDraw(true) skips onDraw, so the divider line is only drawn while a divider was
        // requested.
        setWillNotDraw(!divider);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        resetView();
        textView.setText(text);
        needDivider = divider;
        setWillNotDraw(!needDivider);
        requestLayout();
    }

    public void setTextValueIcon(String text, int imageTwoResId, int imageResId, boolean divider) {
        resetView();
        textView.setText(text);
        setValueImage(imageResId);
        setValueTwoImage(imageTwoResId);
        needDivider = divider;
        setWillNotDraw(!needDivider);
        requestLayout();
    }


    private void setValueImage(int imageResId) {
        // A resource id of 0 means no icon; the view is then made INVISIBLE, not GONE, so the
        // layout keeps its slot.
        if (imageResId != 0) {
            valueImageView.setVisibility(VISIBLE);
            valueImageView.setImageResource(imageResId);
        } else {
            valueImageView.setVisibility(INVISIBLE);
        }
    }

    private void setValueTwoImage(int imageResId) {
        if (imageResId != 0) {
            valueTwoImageView.setVisibility(VISIBLE);
            valueTwoImageView.setImageResource(imageResId);
        } else {
            valueTwoImageView.setVisibility(INVISIBLE);
        }
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        resetView();
        textView.setText(text);
        setValueImage(resId);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    /**
     * When an animator list is given, the fade is only queued and the caller has to start it;
     * otherwise the alphas are set at once. Disabled views drop to 0.5 alpha and enabled ones go
     * back to 1.0, and the main icon only changes while it is VISIBLE.
     */
    public void setEnabled(boolean value, ArrayList<Animator> animators) {
        setEnabled(value);
        if (animators != null) {
            animators.add(ObjectAnimator.ofFloat(textView, "alpha", value ? 1.0f : 0.5f));
            if (valueImageView.getVisibility() == VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(valueImageView, "alpha", !value ? 0.5f : 1.0f));
            }
        } else {
            textView.setAlpha(value ? 1.0f : 0.5f);
            if (valueImageView.getVisibility() == VISIBLE) {
                valueImageView.setAlpha(!value ? 0.5f : 1.0f);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            Theme.customDividerPaint.setColor(Theme.getColor("key_global_divider"));
            Theme.customDividerPaint.setStrokeWidth(AndroidUtilities.dp(1f));
            // The line starts 20dp in from the left padding, in line with the label's 20dp start
            // margin, and runs along the bottom edge (y = getHeight()), inside the extra pixel
            // that onMeasure added.
            canvas.drawLine(getPaddingLeft() + AndroidUtilities.dp(20), getHeight(), getWidth() - getPaddingRight(), getHeight(), Theme.customDividerPaint);
        }
    }

    public void hideRightImage() {
        // GONE, unlike the INVISIBLE used elsewhere, removes the icon's slot, so the label and the
        // second icon can use that width. The next setter that calls resetView sets it back to
        // INVISIBLE.
        valueImageView.setVisibility(GONE);
    }

    public void setHeight(int height) {
        currentHeight = height;
        requestLayout();
    }

    /**
     * The size is read in dp, the same unit the constructor uses for the default of 15.
     */
    public void setTextviewSize(int textviewSize) {
        if (textView != null)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textviewSize);
    }
}
