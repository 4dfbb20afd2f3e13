/*
 * Draws a settings-style row: a one-line label fills the cell, and on the end side (right, or left
 * in RTL) there is either a 20dp badge text or a 28dp round image. The setters choose what shows
 * in that slot and whether a divider is drawn. needDivider is shared by onMeasure, which adds one
 * pixel of height, and onDraw, which draws the line in that pixel. setEnabled dims the label and
 * any visible value, either right away or through animators it hands back to the caller.
 */
package org.welnovel.ui.moment.cells;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class MomPropmtCell extends FrameLayout {
    private TextView textView;
    private TextView valueTextView;
    private BackupImageView valueImageView;
    private boolean needDivider;

    public MomPropmtCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The label spans the whole cell with 17dp side margins, so the badge or image is drawn
        // over its end.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 17, 0, 17, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xffffffff);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setLines(1);
        valueTextView.setMaxLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setBackgroundResource(R.drawable.unread_shape2);
        valueTextView.setGravity(Gravity.CENTER);
        addView(valueTextView, LayoutHelper.createFrame(20, 20, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 17, 0, 17, 0));

        valueImageView = new BackupImageView(context);
        valueImageView.setVisibility(INVISIBLE);
        valueImageView.setRoundRadius(AndroidUtilities.dp(14));
        // The image uses the same end side as the badge, so they share one slot. setText,
        // setTextAndValue and setTextAndIcon each hide the view they do not use.
        addView(valueImageView, LayoutHelper.createFrame(28, 28, (!LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 17, 0, 17, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken exactly from the parent. Height is dp(48), plus one pixel for the
        // divider: at density 2 that is 96px, or 97px with a divider.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextValueColor(int color) {
        valueTextView.setTextColor(color);
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(INVISIBLE);
        valueImageView.setVisibility(INVISIBLE);
        needDivider = divider;
        // onDraw runs only when willNotDraw is false, so rows without a divider skip drawing.
        setWillNotDraw(!needDivider);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueImageView.setVisibility(INVISIBLE);
        // A null value hides the badge; any other string, including an empty one, shows it.
        if (value != null) {
            valueTextView.setText(value);
            valueTextView.setVisibility(VISIBLE);
        } else {
            valueTextView.setVisibility(INVISIBLE);
        }
        needDivider = divider;
        setWillNotDraw(!needDivider);
        requestLayout();
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(INVISIBLE);
        // A resId of 0 hides the image instead of loading a resource.
        if (resId != 0) {
            valueImageView.setVisibility(VISIBLE);
            valueImageView.setImageResource(resId);
        } else {
            valueImageView.setVisibility(INVISIBLE);
        }
        needDivider = divider;
        setWillNotDraw(!needDivider);
    }

    public void setAvatorVisible(boolean isVisible) {
        valueImageView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setAvator(String text, TLRPC.User user, boolean divider) {
        textView.setText(text);
        TLRPC.FileLocation photo = null;
        // photo stays null when any link in the chain is missing, and the AvatarDrawable fills the
        // image. The badge's visibility is left unchanged.
        if (user != null && user.photo != null && user.photo.photo_small != null) {
            photo = user.photo.photo_small;
        }
        AvatarDrawable avatarDrawable = new AvatarDrawable(user, false, true);
        valueImageView.setImage(photo, "50_50", avatarDrawable);
        valueImageView.setVisibility(VISIBLE);
        needDivider = divider;
        setWillNotDraw(!needDivider);
    }

    public void setEnabled(boolean value, ArrayList<Animator> animators) {
        setEnabled(value);
        // With a list, alpha animators are added to it but not started, so the caller must play
        // them. Without a list, alpha is set at once. Either way, hidden value views keep their
        // previous alpha.
        if (animators != null) {
            animators.add(ObjectAnimator.ofFloat(textView, "alpha", value ? 1.0f : 0.5f));
            if (valueTextView.getVisibility() == VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(valueTextView, "alpha", value ? 1.0f : 0.5f));
            }
            if (valueImageView.getVisibility() == VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(valueImageView, "alpha", value ? 1.0f : 0.5f));
            }
        } else {
            textView.setAlpha(value ? 1.0f : 0.5f);
            if (valueTextView.getVisibility() == VISIBLE) {
                valueTextView.setAlpha(value ? 1.0f : 0.5f);
            }
            if (valueImageView.getVisibility() == VISIBLE) {
                valueImageView.setAlpha(value ? 1.0f : 0.5f);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line sits at getHeight() - 1, which is the extra pixel onMeasure added for the
            // divider, and respects horizontal padding.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
