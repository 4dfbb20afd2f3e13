/*
 * Lays out one horizontal row: a single-line ellipsized label taking the spare width, then an
 * accessory icon and a trailing icon, both hidden until given a resource. onMeasure forces the
 * height to minHeight, or 40dp when unset, plus one pixel when a divider is on, and onDraw draws
 * that divider along the bottom edge. The set*AndDivider methods rebind text, icons and the
 * divider flag together and toggle drawing so onDraw runs only when a divider is needed.
 */
package org.welnovel.ui.Cells;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class TextIconCell extends LinearLayout {

    private TextView textView;
    private ImageView iconView;
    private ImageView accessoryIconView;
    private boolean showDivider;
    private int minHeight;

    public TextIconCell(Context context) {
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
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the label take whatever width the two icons leave.
        addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 20, 0, 0, 0));

        accessoryIconView = new ImageView(context);
        accessoryIconView.setScaleType(ImageView.ScaleType.CENTER);
        accessoryIconView.setVisibility(INVISIBLE);
        addView(accessoryIconView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setVisibility(INVISIBLE);
        addView(iconView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));
    }

    /**
     * A resId of 0 hides the icon but keeps its space, so the label width does not change.
     */
    private void setIconResource(int resId) {
        if (resId != 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        } else {
            iconView.setVisibility(INVISIBLE);
        }
    }

    private void setAccessoryIconResource(int resId) {
        if (resId != 0) {
            accessoryIconView.setVisibility(VISIBLE);
            accessoryIconView.setImageResource(resId);
        } else {
            accessoryIconView.setVisibility(INVISIBLE);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * GONE, unlike hideIcon, frees the icon's space so the label grows into it.
     */
    public void hideIconGone() {
        iconView.setVisibility(GONE);
    }

    public void hideIcon() {
        iconView.setVisibility(INVISIBLE);
    }

    /**
     * With an animator list, alpha changes are only queued for the caller to play; without one
     * they apply at once. The icon is touched only while visible, so a hidden icon keeps its
     * previous alpha.
     */
    public void setEnabledAnimated(boolean value, ArrayList<Animator> animators) {
        setEnabled(value);
        if (animators != null) {
            animators.add(ObjectAnimator.ofFloat(textView, "alpha", value ? 1.0f : 0.5f));
            if (iconView.getVisibility() == VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(iconView, "alpha", value ? 1.0f : 0.5f));
            }
        } else {
            textView.setAlpha(value ? 1.0f : 0.5f);
            if (iconView.getVisibility() == VISIBLE) {
                iconView.setAlpha(value ? 1.0f : 0.5f);
            }
        }
    }

    public void setMinHeight(int height) {
        minHeight = height;
        requestLayout();
    }

    public void setTextAndDivider(String text, boolean divider) {
        hideIcon();
        textView.setText(text);
        iconView.setVisibility(INVISIBLE);
        showDivider = divider;
        // LinearLayout skips onDraw while willNotDraw is set, so drawing is enabled only when the
        // divider is shown.
        setWillNotDraw(!divider);
    }

    public void setTextIconAndDivider(String text, int resId, boolean divider) {
        hideIcon();
        textView.setText(text);
        setIconResource(resId);
        showDivider = divider;
        setWillNotDraw(!divider);
    }

    public void setTextValueAndDivider(String title, String value, boolean divider) {
        hideIcon();
        textView.setText(title);
        showDivider = divider;
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * resId goes to the accessory icon and resourceId to the trailing icon; 0 hides either one.
     */
    public void setTextIconsAndDivider(String text, int resId, int resourceId, boolean divider) {
        hideIcon();
        textView.setText(text);
        setIconResource(resourceId);
        setAccessoryIconResource(resId);
        showDivider = divider;
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setTextSize(int size) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setIconColor(int color) {
        iconView.setColorFilter(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDivider) {
            Theme.dividerPaint.setColor(Theme.getColor("key_global_divider"));
            Theme.dividerPaint.setStrokeWidth(AndroidUtilities.dp(1));
            // The line runs from 20dp past the left padding to the right padding, on the bottom
            // edge with a 1dp stroke.
            int currentTextRight = getPaddingLeft() + AndroidUtilities.dp(20);
            canvas.drawLine(currentTextRight, getHeight(), getWidth() - getPaddingRight(), getHeight(), Theme.dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first with the parent's specs, then only the row's own size is
        // overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int minimumHeight = minHeight > 0 ? minHeight : AndroidUtilities.dp(40);
        // The divider adds 1px, not 1dp: with no minHeight on a 3x screen the row is 120 + 1 =
        // 121px.
        setMeasuredDimension(width, minimumHeight + (showDivider ? 1 : 0));
    }
}
